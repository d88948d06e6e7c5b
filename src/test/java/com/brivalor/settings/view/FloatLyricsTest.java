package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.brivalor.service.FloatLyricsService;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import okhttp3.mockwebserver.MockWebServer;

/** Floating lyrics, switched on and off in the display settings: the lyrics window's service starts and stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class FloatLyricsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void theDisplaySettingsSwitchStartsAndStopsTheFloatingLyrics() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = openSettings(server);
        tap(activity, R.string.settings_display);
        shadowOf(app).clearStartedServices(); // the sign-in's member started the player's service
        tap(activity, R.string.float_lyrics);

        // the start request reaches the lyrics service through its action; the system then runs it
        Intent start = shadowOf(app).getNextStartedService();
        ResolveInfo resolved = app.getPackageManager().resolveService(start, 0);
        assertEquals(FloatLyricsService.class.getName(), resolved.serviceInfo.name);
        FloatLyricsService lyrics = Robolectric.buildService(FloatLyricsService.class, start).create().startCommand(0, 1).get();
        assertTrue(FloatLyricsService.isRunning());
        assertEquals(app.getString(R.string.float_lyrics),
                shadowOf(shadowOf(lyrics).getLastForegroundNotification()).getContentTitle());

        tap(activity, R.string.float_lyrics); // off: the stop request goes out as a broadcast
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(lyrics).isStoppedBySelf());
    }
}
