package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertTrue;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.ThemeStoreFragment;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

/** Display and theme settings: reached from Settings, its entries open the appearance page and the theme store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class DisplaySettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void entriesOpenAppearanceAndThemeStore() throws Exception {
        MainActivity activity = openSettings(server);
        tap(activity, R.string.settings_display);
        assertTrue(page(activity) instanceof DisplaySettingsFragment);

        tap(activity, R.string.dark_mode_title);
        assertTrue(page(activity) instanceof AppearanceSettingsFragment);

        activity.getSupportFragmentManager().popBackStackImmediate();
        tap(activity, R.string.theme_store_title);
        assertTrue(page(activity) instanceof ThemeStoreFragment);
    }
}
