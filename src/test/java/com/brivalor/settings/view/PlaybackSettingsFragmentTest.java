package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.openSettings;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivalor.service.preferences.PreferenceManager2;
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

/** Playback settings: reached from Settings, a switch entry flips the stored playback option each tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PlaybackSettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void volumeNormalizationSwitchFlipsStoredOption() throws Exception {
        MainActivity activity = openSettings(server);
        tap(activity, R.string.settings_playback);
        assertTrue(page(activity) instanceof PlaybackSettingsFragment);
        boolean before = PreferenceManager2.getUserScopedStoreN().isVolumeNormalization();

        tap(activity, R.string.volume_normalization);
        assertEquals(!before, PreferenceManager2.getUserScopedStoreN().isVolumeNormalization());
        tap(activity, R.string.volume_normalization);
        assertEquals(before, PreferenceManager2.getUserScopedStoreN().isVolumeNormalization());
    }
}
