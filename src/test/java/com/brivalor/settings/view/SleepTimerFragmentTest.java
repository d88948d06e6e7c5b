package com.brivalor.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.controller.SleepTimerController;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Sleep timer: the user picks hours and minutes, starts the countdown, and it ends or is stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SleepTimerFragmentTest {

    private View open() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SleepTimerFragment fragment = new SleepTimerFragment();
        FragmentSwitcher.replaceFragment(activity.getSupportFragmentManager(), fragment);
        ShadowLooper.idleMainLooper();
        return fragment.requireView();
    }

    @After
    public void stopTimer() {
        SleepTimerController.stop();
    }

    @Test
    public void startedTimerCountsDownAndEnds() {
        View view = open();
        ((NumberPicker) view.findViewById(R.id.number_picker_hour)).setValue(1);
        ((NumberPicker) view.findViewById(R.id.number_picker_minute)).setValue(30);
        view.findViewById(R.id.button_confirm).performClick();

        TextView countdown = view.findViewById(R.id.label_countdown_display);
        assertTrue(SleepTimerController.isRunning);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("1:30:00", countdown.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.layout_time_picker).getVisibility());
        assertEquals(5400, PreferenceManager2.getUserScopedStoreN().getSleepTimerDuration());

        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("0:5[89]:\\d\\d"));

        ShadowLooper.idleMainLooper(60, TimeUnit.MINUTES);
        assertFalse(SleepTimerController.isRunning);
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_time_picker).getVisibility());
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void stopRestoresSavedDurationAndZeroStartsNothing() {
        View view = open();
        NumberPicker hour = view.findViewById(R.id.number_picker_hour);
        NumberPicker minute = view.findViewById(R.id.number_picker_minute);
        View button = view.findViewById(R.id.button_confirm);

        hour.setValue(2);
        minute.setValue(5);
        button.performClick();
        hour.setValue(0);
        minute.setValue(0);
        button.performClick(); // stop
        assertFalse(SleepTimerController.isRunning);
        assertEquals(2, hour.getValue());
        assertEquals(5, minute.getValue());

        hour.setValue(0);
        minute.setValue(0);
        button.performClick(); // zero: saved, but no timer
        assertFalse(SleepTimerController.isRunning);
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_time_picker).getVisibility());
        assertEquals(0, PreferenceManager2.getUserScopedStoreN().getSleepTimerDuration());
    }

    @Test
    public void endOfTimerPausesThePlayer() throws Exception {
        View view = open();
        PlayerFixture fixture = new PlayerFixture();
        try {
            KKPlayerMiddle player = fixture.player();
            player.setTrackListAndPlay(PlayerFixture.tracks(2), new PlayParams(1, "", "Mine"), null);
            fixture.asked();
            ((NumberPicker) view.findViewById(R.id.number_picker_hour)).setValue(0);
            ((NumberPicker) view.findViewById(R.id.number_picker_minute)).setValue(1);
            view.findViewById(R.id.button_confirm).performClick();
            assertEquals(PlaybackEngine.PlayingStatus.PLAYING, player.getPlayStatus());

            ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
            assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());
        } finally {
            fixture.shutdown();
        }
    }
}
