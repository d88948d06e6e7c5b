package com.brivalor.widget;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivalor.service.MediaJobIntentService;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The home-screen player widget shows what plays, and its buttons control the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PlayerWidgetTest {
    private PlayerFixture fixture;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    private int widgetId;

    @Before
    public void placeWidget() throws Exception {
        fixture = new PlayerFixture();
        widgetId = shadowOf(widgets).createWidget(PlayerWidget.class, R.layout.widget_small);
        Bundle size = new Bundle(); // the room the launcher gives it
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110);
        widgets.updateAppWidgetOptions(widgetId, size);
    }

    @After
    public void stopServer() throws Exception {
        fixture.shutdown();
    }

    private View button(int id) {
        return shadowOf(widgets).getViewFor(widgetId).findViewById(id);
    }

    private void tap(int id) {
        button(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void widgetShowsThePlayingTrackAndItsButtonsControlThePlayer() throws Exception {
        KKPlayerMiddle player = fixture.player();
        player.setTrackListAndPlay(PlayerFixture.tracks(4), new PlayParams(1, "", "Mine"), null);
        assertEquals(asList("enc1"), fixture.asked());
        TextView title = shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.label_track_album_name);
        assertEquals("Song 1", title.getText().toString());
        assertEquals(app.getString(R.string.acc_button_pause), button(R.id.button_play_pause).getContentDescription());

        tap(R.id.button_shuffle);
        assertTrue(player.isShuffling());
        assertEquals(app.getString(R.string.acc_button_shuffle_on), button(R.id.button_shuffle).getContentDescription());

        tap(R.id.button_repeat); // off -> the whole list
        assertEquals(2, player.getRepeatMode());
        assertEquals(app.getString(R.string.acc_button_repeat_on), button(R.id.button_repeat).getContentDescription());
        tap(R.id.button_repeat); // -> the track
        assertEquals(1, player.getRepeatMode());
        assertEquals(app.getString(R.string.acc_button_repeat_single), button(R.id.button_repeat).getContentDescription());

        // next and previous run in the action service (MediaJobIntentServiceTest)
        tap(R.id.button_next);
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(MediaJobIntentService.JOB_ID);
        assertEquals(MediaJobIntentService.class.getName(), job.getService().getClassName());
    }

    /** What the older 4x2 widget last handed the home screen (it updates by its provider's name,
     *  which Robolectric's widget manager does not apply). */
    private View smallWidget() {
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(
                new android.content.Intent("com.brivalor.widget.track_info_changed").setPackage(app.getPackageName()))) {
            if (receiver instanceof KKSmallPlayerWidget) {
                return ((KKSmallPlayerWidget) receiver).remoteViews.apply(app, new android.widget.FrameLayout(app));
            }
        }
        throw new AssertionError("no 4x2 widget");
    }

    @Test
    public void olderSmallWidgetShowsThePlayingTrackAndItsButtonsControlThePlayer() throws Exception {
        shadowOf(widgets).createWidget(KKSmallPlayerWidget.class, R.layout.brivalor_widget_4x2);
        KKPlayerMiddle player = fixture.player();
        player.setTrackListAndPlay(PlayerFixture.tracks(4), new PlayParams(1, "", "Mine"), null);
        assertEquals(asList("enc1"), fixture.asked());
        View widget = smallWidget();
        assertEquals("Song 1", ((TextView) widget.findViewById(R.id.label_track_album_name)).getText().toString());
        assertEquals(app.getString(R.string.acc_button_pause), widget.findViewById(R.id.button_play_pause).getContentDescription());

        widget.findViewById(R.id.button_shuffle).performClick(); // handled by the player widget's receiver
        ShadowLooper.idleMainLooper();
        assertTrue(player.isShuffling());
        assertEquals(app.getString(R.string.acc_button_shuffle_on), smallWidget().findViewById(R.id.button_shuffle).getContentDescription());
    }
}
