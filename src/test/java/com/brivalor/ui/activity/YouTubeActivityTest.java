package com.brivalor.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.brivalor.ui.StartedApp;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** YouTube playback: with a video id the player is set up behind a loading dialog, which goes away
 *  when the player cannot start; without a video id the screen closes at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class YouTubeActivityTest {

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
