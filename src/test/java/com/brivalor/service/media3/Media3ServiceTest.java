package com.brivalor.service.media3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.media3.session.legacy.MediaSessionCompat;

import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.SystemMediaSession;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.StartedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** With Media3 switched on in the debug tools, the media3 service hosts the player, and a media
 *  controller is made on its session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class Media3ServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Media3Toggle media3 = KoinJavaComponent.get(Media3Toggle.class);
    {
        // what the debug tools' Media3 switch does; the app then starts again, as it asks, and the
        // member signs in on it
        media3.applyEnabled(app, true);
    }
    @Rule
    public final PlayerFixture fixture = new PlayerFixture();

    @Test
    public void media3ServiceHostsThePlayerAndHandsOutItsSession() throws Exception {
        KKPlayerMiddle player = fixture.player();
        ShadowLooper.idleMainLooper();
        boolean bound = false;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            bound |= intent.getComponent() != null && intent.getComponent().getClassName().equals(BRIVALORMediaService.class.getName());
        }
        assertTrue(bound);

        MediaControllerCompat controller = media3.getMediaController(app);
        assertNotNull(controller);
        assertEquals(BRIVALORMediaService.getSessionToken(), controller.getSessionToken());
        assertNotNull(player);
    }

    @Test
    public void aControllersPausePausesTheSongAndStaysOnItAndItsPlayResumesIt() throws Exception {
        KKPlayerMiddle player = fixture.player();
        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        assertEquals(asList("enc1"), fixture.asked());

        // a car's pause reaches the media3 session through its platform session
        Method compat = androidx.media3.session.MediaSession.class.getDeclaredMethod("getSessionCompat");
        compat.setAccessible(true);
        Field sessions = androidx.media3.session.MediaSession.class.getDeclaredField("SESSION_ID_TO_SESSION_MAP");
        sessions.setAccessible(true);
        Object session = ((Map<?, ?>) sessions.get(null)).values().iterator().next();
        MediaSession platform = (MediaSession) ((MediaSessionCompat) compat.invoke(session)).getMediaSession();
        SystemMediaSession.callOn(platform, "onPause");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a pause fades out first

        assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());
        assertEquals(asList("enc1"), fixture.asked());

        // its play resumes the same song and leaves the repeat mode as it was
        SystemMediaSession.callOn(platform, "onPlay");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(PlaybackEngine.PlayingStatus.PLAYING, player.getPlayStatus());
        assertEquals(0, player.getRepeatCount());
        assertEquals(asList("enc1"), fixture.asked());
    }
}
