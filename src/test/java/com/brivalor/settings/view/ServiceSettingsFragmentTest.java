package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertNotNull;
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

/** Service settings: reached from Settings, the help page lists its FAQ link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ServiceSettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void helpPageListsFaq() throws Exception {
        MainActivity activity = openSettings(server);
        tap(activity, R.string.settings_help);

        assertTrue(page(activity) instanceof ServiceSettingsFragment);
        assertNotNull(SettingsPages.entry(activity, R.string.setting_faq));
    }
}
