package com.brivalor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.StartedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The playback service: the player starts it, and its media session tells the lock screen, a
 *  watch or a car what plays and whether it is paused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class BRIVALORServiceTest {
    @Rule
    public final PlayerFixture fixture = new PlayerFixture();
    private final Application app = RuntimeEnvironment.getApplication();

    private int sessionState() {
        ShadowLooper.idleMainLooper();
        return new MediaControllerCompat(app, BRIVALORService.instance.getSessionToken()).getPlaybackState().getState();
    }

    @Test
    public void playerStartsItsServiceAndTheSessionFollowsPauseAndResume() throws Exception {
        KKPlayerMiddle player = fixture.player();
        ShadowLooper.idleMainLooper();
        boolean bound = false;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            bound |= intent.getComponent() != null && intent.getComponent().getClassName().equals(BRIVALORService.class.getName());
        }
        assertTrue(bound);
        assertTrue(BRIVALORService.isRunningState());

        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState());

        player.pause(); // the now playing's pause button
        assertEquals(PlaybackStateCompat.STATE_PAUSED, sessionState());
        player.play();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState());
    }
}
