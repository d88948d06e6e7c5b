package com.brivalor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.LoginController;
import com.brivalor.three.more.artist.view.ArtistInfoFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** My Library > Subscribing: the people and artists the user follows, each in a row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SubscribingFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static Fragment page(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aFollowedArtistsRowOpensTheArtistsPageAndSendsNoFollow() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath());
                String path = request.getPath();
                // the user's profile, which the app stores at sign-in, and its encrypted id
                if (path.startsWith("/v1/profile/5150?")) {
                    return SignedInApp.json("{\"data\":{\"user_info\":{\"bio\":{\"msno\":5150,\"encrypted_msno\":\"ENC5150\",\"nickname\":\"Kim\"}}}}");
                }
                if (path.startsWith("/v3/encrypt")) return SignedInApp.json("{\"status\":{\"type\":\"OK\"},\"data\":{\"encryptId\":\"ENC5150\"}}");
                if (path.startsWith("/v3/users/ENC5150/following?")) {
                    return SignedInApp.json("{\"data\":["
                            + "{\"type\":\"user\",\"id\":\"encU1\",\"name\":\"Amy\",\"avatar_url\":\"http://img/u.jpg\",\"followers\":12,\"relationship\":\"following\"},"
                            + "{\"type\":\"artist\",\"id\":\"encA1\",\"name\":\"The Band\",\"cover_url\":\"http://img/a.jpg\",\"available\":true,\"followers\":3400,\"relationship\":\"following\"}"
                            + "],\"paging\":{}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_my));
        SignedInApp.settle();
        SignedInApp.touch(page(activity).requireView().findViewById(R.id.button_subscribing));
        SignedInApp.waitFor(() -> page(activity) instanceof SubscribingFragment
                && SignedInApp.find(page(activity).requireView(), "The Band") != null);
        RecyclerView list = page(activity).requireView().findViewById(R.id.recyclerview);
        assertNotNull(SignedInApp.find(list, "Amy"));
        View band = SignedInApp.find(list, "The Band");
        assertNotNull(band);

        // the row is one line of cover, name and switch, not a column
        View row = list.findContainingItemView(band);
        float dp = row.getResources().getDisplayMetrics().density;
        assertTrue(row.getHeight() / dp + " dp", row.getHeight() > 0 && row.getHeight() / dp <= 96);
        requests.clear();
        SignedInApp.touch(band);
        SignedInApp.waitFor(() -> page(activity) instanceof ArtistInfoFragment);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof ArtistInfoFragment);
        assertEquals("encA1", page(activity).requireArguments().getString("artist_id_encrypted"));
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.contains("/me/following")));

        // back from the artist's page, no status banner under the list
        activity.onBackPressed();
        SignedInApp.waitFor(() -> page(activity) instanceof SubscribingFragment);
        assertFalse(page(activity).requireView().findViewById(R.id.view_special_status_message).isShown());
    }

    /** Sixty followed over two pages (fifty, then ten after the next link's "after=50"): dragged to its end and past it,
     *  the list asks the second page once and nothing after it, shows each followed person once and then the count
     *  of all sixty; back from a followed person's page, it asks nothing more at its end. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theFollowingListAsksEachPageOnceAndEndsWithItsCount() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/profile/5150?")) {
                    return SignedInApp.json("{\"data\":{\"user_info\":{\"bio\":{\"msno\":5150,\"encrypted_msno\":\"ENC5150\",\"nickname\":\"Kim\"}}}}");
                }
                if (path.startsWith("/v3/encrypt")) return SignedInApp.json("{\"status\":{\"type\":\"OK\"},\"data\":{\"encryptId\":\"ENC5150\"}}");
                if (!path.startsWith("/v3/users/ENC5150/following?")) return new MockResponse().setResponseCode(404);
                requests.add(path);
                boolean second = path.contains("after=50");
                StringBuilder rows = new StringBuilder();
                for (int i = second ? 51 : 1; i <= (second ? 60 : 50); i++) {
                    rows.append(rows.length() > 0 ? "," : "").append("{\"type\":\"user\",\"id\":\"encU").append(i)
                            .append("\",\"name\":\"Fan ").append(i).append("\",\"followers\":1,\"relationship\":\"following\"}");
                }
                return SignedInApp.json("{\"data\":[" + rows + "],\"paging\":{"
                        + (second ? "" : "\"next\":\"https://api.example/v3/users/ENC5150/following?limit=50&after=50\"") + "}}");
            }
        });
        MainActivity activity = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_my));
        SignedInApp.settle();
        SignedInApp.touch(page(activity).requireView().findViewById(R.id.button_subscribing));
        SignedInApp.waitFor(() -> page(activity) instanceof SubscribingFragment && SignedInApp.find(page(activity).requireView(), "Fan 1") != null);
        SignedInApp.settle();
        assertTrue(requests.toString(), !requests.isEmpty() && requests.stream().allMatch(r -> r.contains("after=0&")));
        requests.clear();
        RecyclerView list = page(activity).requireView().findViewById(R.id.recyclerview);
        String count = activity.getResources().getQuantityString(ResourceIds.PluralIds.users_count, 60, 60);
        for (int drag = 0; drag < 20 && SignedInApp.find(list, count) == null; drag++) {
            SignedInApp.drag(list, -600);
        }
        // on past the end, as a finger does
        for (int drag = 0; drag < 5; drag++) {
            SignedInApp.drag(list, -600);
        }
        View footer = SignedInApp.find(list, count);
        assertTrue(requests.toString(), footer != null && footer.isShown());
        for (int i = 51; i <= 60; i++) {
            int shown = 0;
            for (int row = 0; row < list.getChildCount(); row++) {
                shown += SignedInApp.find(list.getChildAt(row), "Fan " + i) != null ? 1 : 0;
            }
            assertEquals("Fan " + i, 1, shown);
        }
        assertEquals(61, list.getAdapter().getItemCount());
        assertEquals(requests.toString(), 1, requests.size());
        assertTrue(requests.toString(), requests.get(0).contains("after=50&"));

        // back from a followed person's page, the list still asks nothing more at its end
        SignedInApp.touch(list.findContainingItemView(SignedInApp.find(list, "Fan 60")));
        SignedInApp.waitFor(() -> !(page(activity) instanceof SubscribingFragment));
        activity.onBackPressed();
        SignedInApp.waitFor(() -> page(activity) instanceof SubscribingFragment);
        RecyclerView again = page(activity).requireView().findViewById(R.id.recyclerview);
        for (int drag = 0; drag < 5; drag++) {
            SignedInApp.drag(again, -600);
        }
        assertEquals(requests.toString(), 1, requests.size());
        assertTrue(SignedInApp.find(again, count) != null && SignedInApp.find(again, count).isShown());
        assertFalse(page(activity).requireView().findViewById(R.id.view_special_status_message).isShown());
    }

    /** Opened offline, while the app's own login (its start's, with the stored sign-in) waits on a server out of
     *  reach, the list shows its refused first page's banner; when that login fails, the offline banner, whose OK,
     *  touched, hides it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void openedOfflineTheListShowsItsBannersAndOkHidesTheOfflineOne() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/v1/profile/5150?")
                        ? SignedInApp.json("{\"data\":{\"user_info\":{\"bio\":{\"msno\":5150,\"encrypted_msno\":\"ENC5150\",\"nickname\":\"Kim\"}}}}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        MainActivity online = SignedInApp.open(server);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(online.findViewById(ResourceIds.ViewIds.tab_my));
        SignedInApp.waitFor(() -> KKApp.getUserDatabase().getProfile() != null);
        // out of reach from now on; the login is cut off only once the test lets it go
        CountDownLatch loginEnds = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("login")) loginEnds.await(20, TimeUnit.SECONDS);
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
        RuntimeEnvironment.getApplication().onTerminate();
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_my));
        SignedInApp.settle();
        SignedInApp.touch(page(activity).requireView().findViewById(R.id.button_subscribing));
        SignedInApp.waitFor(() -> page(activity) instanceof SubscribingFragment);
        View banner = page(activity).requireView().findViewById(R.id.view_special_status_message);
        String refused = activity.getString(ResourceIds.Strings.special_status_error_content);
        SignedInApp.waitFor(() -> SignedInApp.find(banner, refused).isShown());
        assertTrue(SignedInApp.find(banner, refused).isShown());

        loginEnds.countDown();
        SignedInApp.waitFor(() -> !LoginController.INSTANCE.isLoginRunning());
        SignedInApp.settle();
        assertTrue(SignedInApp.find(banner, activity.getString(ResourceIds.Strings.special_status_offline_content)).isShown());
        SignedInApp.touch(SignedInApp.find(banner, activity.getString(ResourceIds.Strings.special_status_offline_button)));
        assertFalse(banner.isShown());
    }
}
