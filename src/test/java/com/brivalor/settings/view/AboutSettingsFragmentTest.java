package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertTrue;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.TextFragment;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

/** About: reached from Settings, the version entry opens the version text page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AboutSettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void versionEntryOpensVersionText() throws Exception {
        MainActivity activity = openSettings(server);
        tap(activity, R.string.settings_about);
        assertTrue(page(activity) instanceof AboutSettingsFragment);

        tap(activity, R.string.setting_version);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof TextFragment);
    }
}
