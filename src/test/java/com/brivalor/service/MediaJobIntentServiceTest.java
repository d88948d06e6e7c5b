package com.brivalor.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.StartedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The action service runs the widget's and the media notification's next, previous, play/pause and
 *  stop on the player. The job system hands it the work the widget enqueued (PlayerWidgetTest);
 *  Robolectric runs no jobs, so the test hands the same work to the service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MediaJobIntentServiceTest {
    @Rule
    public final PlayerFixture fixture = new PlayerFixture();

    private static void run(MediaJobIntentService service, String action) {
        service.onHandleWork(new Intent().putExtra(MediaJobIntentService.MEDIA_ACTION_KEY, action));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void widgetAndNotificationActionsReachThePlayer() throws Exception {
        KKPlayerMiddle player = fixture.player();
        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        MediaJobIntentService service = Robolectric.buildService(MediaJobIntentService.class).create().get();

        run(service, "com.brivalor.widget.next");
        fixture.asked();
        run(service, "com.brivalor.widget.prev");
        assertEquals(asList("enc1", "enc2", "enc1"), fixture.asked());

        run(service, "com.brivalor.widget.play_pause");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pause fades out first
        assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());
        run(service, "com.brivalor.widget.play_pause");
        assertEquals(PlaybackEngine.PlayingStatus.PLAYING, player.getPlayStatus());

        run(service, "com.brivalor.widget.stop_player");
        assertEquals(PlaybackEngine.PlayingStatus.STOPPED, player.getPlayStatus());
    }
}
