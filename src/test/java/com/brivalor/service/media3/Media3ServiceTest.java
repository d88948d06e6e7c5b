package com.brivalor.service.media3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;

import com.brivalor.service.PlayerFixture;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.ui.StartedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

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
}
