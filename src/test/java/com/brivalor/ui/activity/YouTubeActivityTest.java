package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.google.android.youtube.player.YouTubePlayerView;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockWebServer;

/** YouTube playback: with a video id the player is set up behind a loading dialog, which goes away
 *  when the player cannot start; without a video id the screen closes at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class YouTubeActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    /** A YouTube link opens the web player, whose page (an asset) tells it when it is ready; the
     *  player then hands the page the link's video. */
    @Test
    public void theLinkPlaysTheVideoInTheWebPlayersPage() throws Exception {
        MainActivity main = SignedInApp.open(server);
        new KKProtocol(main).execute("brivalor://youtube/abc123");
        ShadowLooper.idleMainLooper();
        // on the phone's network, the user takes the extra fees
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        YouTubeWebviewActivity activity = Robolectric.buildActivity(YouTubeWebviewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        String page = shadowOf(webView).getLastLoadedUrl().replace("file:///android_asset/", "");
        String script = new String(activity.getAssets().open(page).readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(script.contains("\"ytd-frame:onPlayerReady\"") && script.contains("function loadVideo("));

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "ytd-frame:onPlayerReady");
        assertEquals("javascript:loadVideo('abc123');", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void playerOpensForVideoIdAndLoadingEndsWhenPlayerFails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeActivity.class).putExtra("videoId", "abc123");
        YouTubeActivity activity = Robolectric.buildActivity(YouTubeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.findViewById(android.R.id.content) != null);
        assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof YouTubePlayerView);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());

        YouTubeActivity noVideo = Robolectric.buildActivity(YouTubeActivity.class).setup().get();
        assertTrue(noVideo.isFinishing());
    }
}
