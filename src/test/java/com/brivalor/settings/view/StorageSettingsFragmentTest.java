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

/** Storage settings: reached from Settings, the auto-remove switch flips the stored option each tap
 *  (the cache size page: CacheSizePageTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class StorageSettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    @Test
    public void autoRemoveSwitchFlipsStoredOption() throws Exception {
        MainActivity activity = openSettings(server);
        tap(activity, R.string.settings_storage);
        assertTrue(page(activity) instanceof StorageSettingsFragment);
        boolean before = PreferenceManager2.getUserScopedStoreN().isAutoRemovePodcastDownload();

        tap(activity, R.string.auto_remove_podcast_download_title);
        assertEquals(!before, PreferenceManager2.getUserScopedStoreN().isAutoRemovePodcastDownload());
        tap(activity, R.string.auto_remove_podcast_download_title);
        assertEquals(before, PreferenceManager2.getUserScopedStoreN().isAutoRemovePodcastDownload());
    }
}
