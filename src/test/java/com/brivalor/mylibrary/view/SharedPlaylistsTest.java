package com.brivalor.mylibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** My Library's shared playlists: the playlists the user published, from the server; the edit
 *  page deletes the chosen ones there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SharedPlaylistsTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile boolean deleted;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    @Test
    public void sharedPlaylistsAreListedAndOneIsDeleted() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().replaceAll("\\?.*", "");
                String query = request.getPath() + " " + request.getBody().readUtf8();
                requests.add(path + " " + query);
                if (path.equals("/v1/playlists/list") && query.contains("type=userforpublishing")) {
                    return json("{\"data\":{\"offset\":\"\",\"playlists\":["
                            + (deleted ? "" : "{\"id\":\"sp1\",\"title\":\"Summer share\",\"user\":{\"id\":5150,\"name\":\"Me\"}},")
                            + "{\"id\":\"sp2\",\"title\":\"Winter share\",\"user\":{\"id\":5150,\"name\":\"Me\"}}]}}");
                }
                if (path.equals("/user_playlist_delete.php")) {
                    deleted = true;
                    return json("{}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);

        activity.showMyLibrary();
        settle();
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.shared_playlists)));
        settle();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findRow(page(activity), "Summer share") != null
                && MyLibraryFragmentTest.findRow(page(activity), "Winter share") != null);
        Fragment shared = page(activity);
        assertTrue(String.valueOf(shared), shared instanceof MyCollectionFragment2);
        assertNotNull(MyLibraryFragmentTest.findRow(shared, "Summer share"));
        assertNotNull(MyLibraryFragmentTest.findRow(shared, "Winter share"));

        // the edit page: choose one and delete it
        ((androidx.recyclerview.widget.RecyclerView) shared.requireView().findViewById(R.id.view_recycler)).scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        shared.requireView().findViewById(R.id.button_edit).performClick();
        settle();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findRow(page(activity), "Summer share") != null);
        Fragment edit = page(activity);
        assertTrue(String.valueOf(edit), edit instanceof DeleteSharedPlaylistFragment);
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(edit, "Summer share"));
        edit.requireView().findViewById(R.id.button_confirm).performClick();
        settle();
        SignedInApp.waitFor(() -> page(activity) instanceof MyCollectionFragment2 && MyLibraryFragmentTest.findRow(page(activity), "Summer share") == null
                && MyLibraryFragmentTest.findRow(page(activity), "Winter share") != null);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/user_playlist_delete.php") && r.contains("playlist_ids=sp1")));

        Fragment back = page(activity);
        assertTrue(String.valueOf(back), back instanceof MyCollectionFragment2);
        assertNull(MyLibraryFragmentTest.findRow(back, "Summer share"));
        assertNotNull(MyLibraryFragmentTest.findRow(back, "Winter share"));
    }

    /** At a phone's size, Shared playlists shows its header (the title and the edit button) and, below it
     *  on the first screen, the first of three shared playlists, which a touch opens. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theFirstSharedPlaylistShowsUnderTheHeaderAndOpensByTouch() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().replaceAll("\\?.*", "");
                return path.equals("/v1/playlists/list") && request.getPath().contains("type=userforpublishing") ? json("{\"data\":{\"offset\":\"\",\"playlists\":["
                        + "{\"id\":\"sp1\",\"title\":\"Summer share\",\"user\":{\"id\":5150,\"name\":\"Me\"}},"
                        + "{\"id\":\"sp2\",\"title\":\"Winter share\",\"user\":{\"id\":5150,\"name\":\"Me\"}},"
                        + "{\"id\":\"sp3\",\"title\":\"Spring share\",\"user\":{\"id\":5150,\"name\":\"Me\"}}]}}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_my));
        SignedInApp.settle();
        MyLibraryFragmentTest.touchRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.shared_playlists)));
        SignedInApp.waitFor(() -> page(activity) instanceof MyCollectionFragment2
                && SignedInApp.find(page(activity).requireView(), "Summer share") != null);
        RecyclerView list = page(activity).requireView().findViewById(R.id.view_recycler);
        assertTrue(list.findViewById(R.id.button_edit).isShown());
        View first = SignedInApp.find(list, "Summer share");
        assertNotNull(first);
        int[] listAt = new int[2], firstAt = new int[2];
        list.getLocationInWindow(listAt);
        first.getLocationInWindow(firstAt);
        int bottom = Math.min(listAt[1] + list.getHeight(), list.getRootView().getHeight());
        assertTrue(firstAt[1] + " to " + (firstAt[1] + first.getHeight()) + " of " + listAt[1] + " to " + bottom,
                first.isShown() && firstAt[1] >= listAt[1] && firstAt[1] + first.getHeight() <= bottom);
        // dragged to the end: the footer is as high as its count line, not as the list
        SignedInApp.drag(list, -600);
        View footer = list.findContainingItemView(SignedInApp.find(list, activity.getResources().getQuantityString(ResourceIds.PluralIds.playlist_count, 3, 3)));
        assertTrue(footer.getHeight() + " px", footer.isShown() && footer.getHeight() < 100 * activity.getResources().getDisplayMetrics().density);
        SignedInApp.touch(list.findContainingItemView(first));
        SignedInApp.waitFor(() -> page(activity) instanceof UserTrackListFragment);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof UserTrackListFragment);
        assertEquals("sp1", page(activity).requireArguments().getString(UserTrackListFragment.BUNDLE_PLAYLIST_ID));
    }

    /** A first page whose answer carries the next offset ("p2") is followed by the second page, asked with
     *  that offset once; dragged to the end, the list shows its rows, each once, and then the count of all five. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSecondPageOfSharedPlaylistsFollowsTheFirst() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/v1/playlists/list") || !request.getPath().contains("type=userforpublishing")) {
                    return new MockResponse().setResponseCode(404);
                }
                requests.add(request.getPath());
                String row = "{\"id\":\"sp%d\",\"title\":\"Share %d\",\"user\":{\"id\":5150,\"name\":\"Me\"}}";
                return request.getPath().contains("offset=p2")
                        ? json("{\"data\":{\"offset\":\"\",\"playlists\":[" + String.format(row + "," + row, 4, 4, 5, 5) + "]}}")
                        : json("{\"data\":{\"offset\":\"p2\",\"playlists\":[" + String.format(row + "," + row + "," + row, 1, 1, 2, 2, 3, 3) + "]}}");
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_my));
        SignedInApp.settle();
        MyLibraryFragmentTest.touchRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.shared_playlists)));
        SignedInApp.waitFor(() -> page(activity) instanceof MyCollectionFragment2 && SignedInApp.find(page(activity).requireView(), "Share 1") != null);
        RecyclerView list = page(activity).requireView().findViewById(R.id.view_recycler);
        String count = activity.getResources().getQuantityString(ResourceIds.PluralIds.playlist_count, 5, 5);
        // the second page may come while the list is dragged: its rows then lie below, and the next drag reaches the end
        for (int drag = 0; drag < 10 && SignedInApp.find(list, count) == null; drag++) {
            SignedInApp.drag(list, -600);
        }
        View footer = SignedInApp.find(list, count);
        assertTrue(requests.toString(), footer != null && footer.isShown());
        for (int i = 1; i <= 5; i++) {
            int shown = 0;
            for (int row = 0; row < list.getChildCount(); row++) {
                shown += SignedInApp.find(list.getChildAt(row), "Share " + i) != null ? 1 : 0;
            }
            assertEquals("Share " + i, 1, shown);
        }
        assertEquals(requests.toString(), 2, requests.size());
        assertTrue(requests.toString(), !requests.get(0).contains("offset=p2") && requests.get(1).contains("offset=p2"));
    }

    /** With no shared playlists (the server's list empty), the page shows the empty view's title and icon. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void noSharedPlaylistsShowTheEmptyViewsTitleAndIcon() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/v1/playlists/list") && request.getPath().contains("type=userforpublishing")
                        ? json("{\"data\":{\"offset\":\"\",\"playlists\":[]}}") : new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_my));
        SignedInApp.settle();
        MyLibraryFragmentTest.touchRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.shared_playlists)));
        String title = activity.getString(R.string.empty_shared_playlist_view_title);
        SignedInApp.waitFor(() -> page(activity) instanceof MyCollectionFragment2 && SignedInApp.find(page(activity).requireView(), title) != null);
        assertTrue(SignedInApp.find(page(activity).requireView(), title).isShown());
        View icon = page(activity).requireView().findViewById(R.id.view_icon);
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
    }

    /** The server refuses the shared playlists: the page says so, with no loading mask left over it. */
    @Test
    public void refusedSharedPlaylistsShowTheLoadingError() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(request.getPath().startsWith("/v1/playlists/list") ? 500 : 404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_my));
        SignedInApp.settle();
        MyLibraryFragmentTest.touchRow(MyLibraryFragmentTest.findRow(page(activity), activity.getString(R.string.shared_playlists)));
        String error = activity.getString(ResourceIds.StringIds.loading_error);
        SignedInApp.waitFor(() -> page(activity) instanceof MyCollectionFragment2 && SignedInApp.find(page(activity).requireView(), error) != null);
        assertTrue(SignedInApp.find(page(activity).requireView(), error).isShown());
        assertEquals(View.GONE, page(activity).requireView().findViewById(R.id.loading_mask).getVisibility());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
