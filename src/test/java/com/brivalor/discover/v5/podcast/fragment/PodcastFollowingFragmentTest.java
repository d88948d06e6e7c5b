package com.brivalor.discover.v5.podcast.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.mylibrary.view.MyLibraryFragmentTest;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** My Library's followed podcasts: the row opens the page of the channels the user follows, as the
 *  server lists them; when the server refuses the list, the page says there are none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PodcastFollowingFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new ArrayList<>();
    private MockResponse followings = new MockResponse().setResponseCode(500).setBody("{}");

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request.getPath());
                }
                if (request.getPath().startsWith("/v1/me/followings/count")) {
                    return new MockResponse().setBody("{\"data\":2}");
                }
                if (request.getPath().startsWith("/v1/me/followings")) {
                    return followings;
                }
                if (request.getPath().startsWith("/v1/profile/5150")) {
                    // The member's profile, which My Library loads: its intro registers the device.
                    return new MockResponse().setBody("{\"data\":{\"user_info\":{\"bio\":{\"msno\":5150,\"encrypted_msno\":\"ENC5150\","
                            + "\"nickname\":\"Me\",\"intro\":\"hi\",\"user_photo_info\":{\"url\":\"http://img/me.jpg\"},\"theme\":{\"color\":\"ff8800\"}}},"
                            + "\"assets\":{}}}");
                }
                return new MockResponse().setBody("{}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A signed-in user on a registered device, with podcasts on: My Library shows the row. */
    private Fragment openFollowedPodcasts() throws Exception {
        SignedInApp.signIn(server);
        PreferenceManager2.getPodcastPreferences().setShowPodcast(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        settle();

        Fragment library = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findRow(library, "2") != null);
        View row = MyLibraryFragmentTest.findRow(library, "2");
        assertNotNull(row);
        MyLibraryFragmentTest.clickRow(row);
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    @Test
    public void followedChannelsAreListed() throws Exception {
        followings = new MockResponse().setBody("{\"data\":[{\"id\":\"ch1\",\"title\":\"Morning talk\"},{\"id\":\"ch2\",\"title\":\"Night news\"}],"
                + "\"paging\":{\"offset\":\"\"}}");
        Fragment page = openFollowedPodcasts();
        SignedInApp.waitFor(() -> MyLibraryFragmentTest.findRow(page, "Morning talk") != null && MyLibraryFragmentTest.findRow(page, "Night news") != null);

        assertTrue(page instanceof PodcastFollowingFragment);
        RecyclerView list = page.requireView().findViewById(R.id.view_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(MyLibraryFragmentTest.findRow(page, "Morning talk"));
        assertNotNull(MyLibraryFragmentTest.findRow(page, "Night news"));
        synchronized (requests) {
            assertTrue(requests.toString(), requests.stream().anyMatch(path -> path.startsWith("/v1/me/followings?")));
        }
    }

    @Test
    public void refusedListSaysThereAreNoChannels() throws Exception {
        Fragment page = openFollowedPodcasts();
        SignedInApp.waitFor(() -> page.requireView().findViewById(R.id.view_message).getVisibility() == View.VISIBLE);

        assertTrue(page instanceof PodcastFollowingFragment);
        View message = page.requireView().findViewById(R.id.view_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertNotNull(MyLibraryFragmentTest.findText(message, page.getString(R.string.empty_podcast_followed_view_title)));
    }
}
