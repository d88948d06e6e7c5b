package com.brivalor.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;

import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.util.MediaButtonReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A headset's (or a car kit's) media buttons control the player: the system hands a key to the
 *  receiver the app registers for them (BluetoothController), which hands it to the playback
 *  service, whose media session acts on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MediaButtonTest {
    @Rule
    public final PlayerFixture fixture = new PlayerFixture();
    private final Application app = RuntimeEnvironment.getApplication();

    private void press(int keyCode) throws Exception {
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        app.sendBroadcast(new Intent(key).setComponent(new ComponentName(app, MediaButtonReceiver.class)));
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BRIVALORService.class.getName(), start.getComponent().getClassName());
        // the system hands the running service the start; the service dispatches the key to its
        // session, and the system's session service delivers it (Robolectric's hands nothing on)
        BRIVALORService.instance.onStartCommand(start, 0, 1);
        SystemMediaSession.call("onMediaButton", key, 1, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a pause fades out first
    }

    @Test
    public void headsetButtonsPauseResumeAndSkip() throws Exception {
        KKPlayerMiddle player = fixture.player();
        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        shadowOf(app).clearStartedServices();

        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());
        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals(PlaybackEngine.PlayingStatus.PLAYING, player.getPlayStatus());
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(asList("enc1", "enc2"), fixture.asked());
    }
}
