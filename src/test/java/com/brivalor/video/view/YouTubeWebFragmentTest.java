package com.brivalor.video.view;

import static com.brivalor.ui.SignedInApp.find;
import static com.brivalor.ui.SignedInApp.json;
import static com.brivalor.ui.SignedInApp.touch;
import static com.brivalor.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.media.PlayParams;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import com.tortenia.brivalor.android.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Video page: a video link opens it in the now-playing sheet with the video's title and its related playlists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class, qualifiers = "w411dp-h891dp")
public class YouTubeWebFragmentTest {
    private static final String VIDEO = "{\"data\":{\"id\":\"vid42\",\"title\":\"Live at Budokan\",\"subtitle\":\"The Band\","
            + "\"youtube\":{\"id\":\"yt42\"},\"playlists\":[{\"id\":\"pl7\",\"title\":\"Band Essentials\","
            + "\"cover_url\":\"\",\"user\":{\"name\":\"Editor\"}}]}}";
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
        System.clearProperty("brivalor.pandora.llave");
    }

    /** At a phone's size: the link asks for the video, which opens as the full player with its
     *  title and a related playlist. The playlist touched minimizes the video to its navigation bar
     *  above the tab bar and opens the playlist's page, whose first song is touched where it lies;
     *  the navigation bar touched brings the full player back; its minimize button touched minimizes it
     *  again, and the bar's close button touched removes the video. */
    @Test
    public void theLinkOpensTheVideoWithItsRelatedPlaylist() throws Exception {
        String playlist = "{\"data\":{\"playlists\":[{\"id\":\"pl7\",\"status\":\"ONLINE\",\"title\":\"Band Essentials\",\"collectable\":true,"
                + "\"user\":{\"id\":9,\"name\":\"Editor\"},\"songs\":[" + AlbumInfoFragmentTest.SONG + "]}]}}";
        List<String> requests = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path.startsWith("/v1/ticket") ? path + " " + request.getBody().readUtf8() : path);
                if (path.startsWith("/v1/video/vid42")) return json(VIDEO);
                if (path.startsWith("/v1/playlists?") && path.contains("playlist_ids=pl7")) return json(playlist);
                if (path.startsWith("/v1/encrypt/song")) return json("{\"data\":[{\"id\":501,\"encrypt_id\":\"s501\"}]}");
                if (path.startsWith("/v2/song")) return json("{\"data\":{\"songs\":[{\"song_id\":\"s501\",\"raw_song_id\":501,\"song_name\":\"First light\","
                        + "\"raw_album_id\":42,\"song_is_auth\":true,\"album_photo_info\":{\"url\":\"\"},\"artist_photo_info\":{\"url\":\"\"}}]}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        // a song touched streams: the player's cache has room and the ticket its device key
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        System.setProperty("brivalor.pandora.llave", "test-llave");
        MainActivity main = SignedInApp.open(server);
        View window = main.getWindow().getDecorView();
        new KKProtocol(main).execute("brivalor://video/vid42");
        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith("/v1/video/"));
        assertNotNull("no request for the video", request);
        assertTrue(request.getPath(), request.getPath().startsWith("/v1/video/vid42"));

        waitFor(() -> find(window, "Band Essentials").isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(find(window, "Live at Budokan"));
        View videoPage = main.getSupportFragmentManager().findFragmentById(R.id.fragment_video_nowplaying).requireView();
        View player = videoPage.findViewById(R.id.view_click_mask);
        View navigationBar = videoPage.findViewById(R.id.layout_nowplaying_navigation_bar);
        Rect tabs = onScreen(main.findViewById(R.id.layout_tab_navigation));
        // opened, the full player over the pages
        assertTrue(onScreen(player) + " " + tabs, player.isShown() && !navigationBar.isShown() && player.getHeight() > 0 && onScreen(player).bottom < tabs.top);
        View related = find(window, "Band Essentials");
        assertTrue(related.isShown());

        touch(related);
        waitFor(() -> find(page(main).requireView(), "First light").isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(String.valueOf(page(main)), page(main) instanceof UserTrackListFragment);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/v1/playlists?") && r.contains("playlist_ids=pl7")));
        // the video minimized to its navigation bar, just above the tab bar
        Rect bar = onScreen(navigationBar);
        float dp = main.getResources().getDisplayMetrics().density;
        assertTrue(bar + " " + tabs, navigationBar.isShown() && bar.bottom == tabs.top && bar.height() == Math.round(48 * dp));
        // the playlist's first song lies on its page above the bar, and a touch there streams it
        View song = find(page(main).requireView(), "First light");
        while (!(song.getParent() instanceof RecyclerView)) song = (View) song.getParent();
        Rect row = onScreen(song);
        assertTrue(row + " " + bar, row.height() > 0 && row.top >= onScreen(page(main).requireView()).top && row.bottom <= bar.top);
        touch(song);
        waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("/v1/ticket") && r.contains("s501")));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/v1/ticket") && r.contains("s501")));

        assertTrue(navigationBar.isShown());
        touch(navigationBar);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(onScreen(player) + " " + tabs, player.isShown() && !navigationBar.isShown() && onScreen(player).bottom < tabs.top);
        // the control bar, shown by a touch on the player, has the video's name after its minimize button, not inside it
        TextView name = videoPage.findViewById(R.id.label_playlist);
        if (!name.isShown()) touch(player);
        ShadowLooper.idleMainLooper();
        Rect nameAt = onScreen(name), minimizeAt = onScreen(videoPage.findViewById(R.id.button_minimize));
        assertTrue(nameAt + " " + minimizeAt, name.isShown() && name.length() > 0 && nameAt.width() > 0 && !Rect.intersects(nameAt, minimizeAt));

        // the player's minimize button, a finger's size, minimizes it to the bar above the tab bar
        minimize(videoPage);
        assertTrue(onScreen(navigationBar) + " " + tabs, navigationBar.isShown() && onScreen(navigationBar).bottom == tabs.top && navigationBar.getHeight() == Math.round(48 * dp));
        // the bar's close button, a finger's size within its strip, stops the video and removes its page
        View close = videoPage.findViewById(R.id.btn_close_video_nowplaying_bar);
        Rect closeAt = onScreen(close), strip = onScreen(navigationBar);
        assertTrue(closeAt + " " + strip, close.isShown() && closeAt.width() == Math.round(48 * dp) && closeAt.height() == Math.round(48 * dp) && strip.contains(closeAt));
        touch(close);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_video_nowplaying));
        assertFalse(navigationBar.isShown());
    }

    /** At a phone's size, with a song playing and the music player's sheet opened by a touch on its
     *  strip: the link opens the video as the full player with no navigation bar over it, and its
     *  minimize button touched minimizes it to its bar above the tab bar. */
    @Test
    public void theLinkOpensTheVideoOverTheOpenMusicPlayer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/v1/video/vid42") ? json(VIDEO) : new MockResponse().setResponseCode(404);
            }
        });
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        System.setProperty("brivalor.pandora.llave", "test-llave");
        MainActivity main = SignedInApp.open(server);
        BRIVALORService.getPlayer().setTrackListAndPlay(PlayerFixture.tracks(1), new PlayParams(1, "", "Mine"), null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(main.findViewById(R.id.fragment_nowplaying).findViewById(R.id.label_navigation_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(main.findViewById(R.id.fragment_nowplaying)).getState());

        new KKProtocol(main).execute("brivalor://video/vid42");
        waitFor(() -> find(main.getWindow().getDecorView(), "Band Essentials").isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View videoPage = main.getSupportFragmentManager().findFragmentById(R.id.fragment_video_nowplaying).requireView();
        View navigationBar = videoPage.findViewById(R.id.layout_nowplaying_navigation_bar);
        View player = videoPage.findViewById(R.id.view_click_mask);
        assertTrue(onScreen(player) + " " + onScreen(navigationBar), player.isShown() && !navigationBar.isShown());

        minimize(videoPage);
        Rect tabs = onScreen(main.findViewById(R.id.layout_tab_navigation));
        assertTrue(onScreen(navigationBar) + " " + tabs, navigationBar.isShown() && onScreen(navigationBar).bottom == tabs.top);
    }

    /** At a phone's size: the full player's full-screen button shows in portrait, at least 48 dp,
     *  and touched asks for landscape; touched again once the screen has turned, portrait. After each
     *  turn the video that played shows as the full player with neither its navigation bar nor Retry,
     *  and its minimize button touched minimizes it to its bar, which shows alone (no control bar
     *  under it) after the screen is turned to landscape and back. */
    @Test
    public void theFullScreenButtonTurnsTheVideoToLandscape() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/v1/video/vid42") ? json(VIDEO) : new MockResponse().setResponseCode(404);
            }
        });
        SignedInApp.signIn(server);
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        new KKProtocol(main).execute("brivalor://video/vid42");
        waitFor(() -> find(main.getWindow().getDecorView(), "Band Essentials").isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View videoPage = main.getSupportFragmentManager().findFragmentById(R.id.fragment_video_nowplaying).requireView();
        View button = videoPage.findViewById(R.id.button_switch_full_screen);
        fullScreen(button, videoPage);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        turn(shell, "+land");
        fullPlayerAlone(videoPage);
        fullScreen(button, videoPage);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        turn(shell, "+port");
        fullPlayerAlone(videoPage);
        minimize(videoPage);
        View navigationBar = videoPage.findViewById(R.id.layout_nowplaying_navigation_bar);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(main.findViewById(R.id.fragment_nowplaying)).getState());
        assertTrue(onScreen(navigationBar).toString(), navigationBar.isShown());
        // the minimized video turned and back shows its bar alone, without the player's control bar under it
        turn(shell, "+land");
        turn(shell, "+port");
        View controls = videoPage.findViewById(R.id.view_control_bar);
        assertTrue(onScreen(navigationBar) + (controls.isShown() ? ", controls " + onScreen(controls) : ""), navigationBar.isShown() && !controls.isShown());
    }

    /** The system turns the screen; the main screen takes the turn itself. */
    private static void turn(ActivityController<MainActivity> shell, String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        shell.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The full player shows without the minimized video's navigation bar or a Retry message. */
    private static void fullPlayerAlone(View videoPage) {
        View player = videoPage.findViewById(R.id.view_click_mask), navigationBar = videoPage.findViewById(R.id.layout_nowplaying_navigation_bar);
        View retry = videoPage.findViewById(R.id.button_retry);
        assertTrue("player " + onScreen(player) + (navigationBar.isShown() ? ", bar " + onScreen(navigationBar) : "") + (retry != null && retry.isShown() ? ", Retry " + onScreen(retry) : ""),
                player.isShown() && !navigationBar.isShown() && (retry == null || !retry.isShown()));
    }

    /** Touches the full player's full-screen button, at least 48 dp and within the window, where it
     *  shows (the player touched first where its control bar is down). */
    private static void fullScreen(View button, View videoPage) {
        if (!button.isShown()) touch(videoPage.findViewById(R.id.view_click_mask));
        float dp = button.getResources().getDisplayMetrics().density;
        Rect window = onScreen(button.getRootView());
        assertTrue(onScreen(button) + " " + window, button.isShown() && button.getWidth() >= Math.round(48 * dp) && button.getHeight() >= Math.round(48 * dp) && window.contains(onScreen(button)));
        touch(button);
    }

    /** Touches the full player's minimize button, at least 48 dp, where it shows (the player touched
     *  first where its control bar is down). */
    private static void minimize(View videoPage) {
        View button = videoPage.findViewById(R.id.button_minimize);
        if (!button.isShown()) touch(videoPage.findViewById(R.id.view_click_mask));
        ShadowLooper.idleMainLooper();
        float dp = videoPage.getResources().getDisplayMetrics().density;
        assertTrue(onScreen(button).toString(), button.isShown() && button.getWidth() >= Math.round(48 * dp) && button.getHeight() >= Math.round(48 * dp));
        touch(button);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
