package com.brivalor.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;

import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.service.controller.MediaNotificationController;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The media notification shows what plays, and its buttons control the player: they go to the
 *  player widget's receiver, which hands them to the action service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MediaNotificationTest {
    @Rule
    public final PlayerFixture fixture = new PlayerFixture();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The notification as the system shows it, once the system's session service has told the
     *  notification's controller the session's metadata and it shows the title. */
    private Notification notification(String title) throws Exception {
        Field field = MediaNotificationController.class.getDeclaredField("mediaController");
        field.setAccessible(true);
        SystemMediaSession.publishMetadata((MediaControllerCompat) field.get(null));
        for (int i = 0; i < 20; i++) { // the artwork loads first
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SignedInApp.waitFor(() -> title.contentEquals(shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE)));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private void tap(Notification shown, int label) throws Exception {
        PendingIntent button = null;
        for (Notification.Action action : shown.actions) {
            if (app.getString(label).contentEquals(action.title)) button = action.actionIntent;
        }
        button.send();
        ShadowLooper.idleMainLooper();
        // the receiver enqueued it for the action service; the job system then runs it
        // (Robolectric runs no jobs, so the test hands the service the work)
        assertNotNull(((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(MediaJobIntentService.JOB_ID));
        Robolectric.buildService(MediaJobIntentService.class).create().get().onHandleWork(new Intent()
                .putExtra(MediaJobIntentService.MEDIA_ACTION_KEY, shadowOf(button).getSavedIntent().getAction()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a pause fades out first
    }

    @Test
    public void notificationShowsThePlayingTrackAndItsButtonsControlThePlayer() throws Exception {
        KKPlayerMiddle player = fixture.player();
        player.setTrackListAndPlay(PlayerFixture.tracks(3), new PlayParams(1, "", "Mine"), null);
        fixture.asked();
        Notification shown = notification("Song 1");
        assertEquals("Song 1", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        tap(shown, R.string.acc_button_play_pause);
        assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());
        tap(notification("Song 1"), R.string.acc_button_next);
        assertEquals(asList("enc1", "enc2"), fixture.asked());
        assertEquals("Song 2", notification("Song 2").extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
