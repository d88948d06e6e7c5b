package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertTrue;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

/** Settings home: the settings entry opens the list, its entries open their pages, and back returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MoreSettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        MainActivity activity = openSettings(server);
        assertTrue(page(activity) instanceof MoreSettingsFragment);

        tap(activity, R.string.settings_playback);
        assertTrue(page(activity) instanceof PlaybackSettingsFragment);

        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(page(activity) instanceof MoreSettingsFragment);
        tap(activity, R.string.settings_about);
        assertTrue(page(activity) instanceof AboutSettingsFragment);
    }
}
