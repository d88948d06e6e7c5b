package com.brivalor.video.view;

import static com.brivalor.ui.SignedInApp.find;
import static com.brivalor.ui.SignedInApp.json;
import static com.brivalor.ui.SignedInApp.touch;
import static com.brivalor.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Video page: a video link opens it with the video's title and its related playlists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "w411dp-h891dp")
public class YouTubeWebFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    /** The link asks for the video; the page shows its title and a related playlist, whose touch
     *  opens that playlist's page. */
    @Test
    public void theLinkOpensTheVideoWithItsRelatedPlaylist() throws Exception {
        String video = ("{\"data\":{\"id\":\"vid42\",\"title\":\"Live at Budokan\",\"subtitle\":\"The Band\","
                + "\"youtube\":{\"id\":\"yt42\"},\"playlists\":[{\"id\":\"pl7\",\"title\":\"Band Essentials\","
                + "\"cover_url\":\"\",\"user\":{\"name\":\"Editor\"}}]}}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/v1/video/vid42") ? json(video) : new MockResponse().setResponseCode(404);
            }
        });
        MainActivity main = SignedInApp.open(server);
        new KKProtocol(main).execute("brivalor://video/vid42");
        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith("/v1/video/"));
        assertNotNull("no request for the video", request);
        assertTrue(request.getPath(), request.getPath().startsWith("/v1/video/vid42"));

        waitFor(() -> find(main.getWindow().getDecorView(), "Band Essentials").isShown());
        assertNotNull(find(main.getWindow().getDecorView(), "Live at Budokan"));
        View playlist = find(main.getWindow().getDecorView(), "Band Essentials");
        assertTrue(playlist.isShown());

        touch(playlist);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment) instanceof UserTrackListFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment) instanceof UserTrackListFragment);
    }
}
