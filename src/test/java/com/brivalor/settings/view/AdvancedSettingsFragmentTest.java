package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.entry;
import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivalor.service.preferences.UserPreferences;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.TextFragment;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

/** Advanced settings: hidden until the version text is tapped seven times, then listed in
 *  Settings; its follow-play entry flips the stored option. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AdvancedSettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void versionTapsUnlockAdvancedPage() throws Exception {
        MainActivity activity = openSettings(server);
        assertNull(entry(activity, R.string.advanced_settings));
        tap(activity, R.string.settings_about);
        tap(activity, R.string.setting_version);
        TextFragment text = (TextFragment) page(activity);
        for (int i = 0; i < 7; i++) {
            text.getView().findViewById(R.id.label_description).performClick();
        }
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof MoreSettingsFragment);

        tap(activity, R.string.advanced_settings);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof AdvancedSettingsFragment);
        UserPreferences prefs = KoinJavaComponent.get(UserPreferences.class);
        boolean before = prefs.isFollowPlayIndicator();
        tap(activity, R.string.enable_follow_play_indicator);
        assertEquals(!before, prefs.isFollowPlayIndicator());
    }
}
