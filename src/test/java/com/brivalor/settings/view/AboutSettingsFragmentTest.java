package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertTrue;

import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.TextFragment;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About: reached from Settings, the version entry opens the version text page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AboutSettingsFragmentTest {

    @Test
    public void versionEntryOpensVersionText() {
        MainActivity activity = openSettings();
        tap(activity, R.string.settings_about);
        assertTrue(page(activity) instanceof AboutSettingsFragment);

        tap(activity, R.string.setting_version);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof TextFragment);
    }
}
