package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.entry;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import app.audio2.AudioQuality;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

/** Audio quality: once signed in, Playback settings open the audio quality page, which lists the
 *  qualities the sign-in's options allow, and a picked quality is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AudioQualitySettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        System.setProperty("brivalor.pandora.llave", "test-llave");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    @Test
    public void pickedQualityIsStored() throws Exception {
        MainActivity activity = SettingsPages.openSettings(server, "{\"status\":{\"type\":\"OK\"},\"data\":{\"audio_quality_options_v3\":["
                + "{\"quality\":\"128k\",\"enabled\":true,\"offline_expired_at\":0},"
                + "{\"quality\":\"320k\",\"enabled\":true,\"offline_expired_at\":0}]}}");

        tap(activity, R.string.settings_playback);
        tap(activity, R.string.audio_quality);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof AudioQualitySettingsFragment);
        View high = entry(activity, R.string.audio_quality_320k);
        assertNotNull("320k not listed", high);
        tap(activity, R.string.audio_quality_320k);
        assertTrue(PreferenceManager2.getUserScopedStoreN().getWifiAudioQuality() == AudioQuality.TYPE_320K
                || PreferenceManager2.getUserScopedStoreN().getCellularAudioQuality() == AudioQuality.TYPE_320K);
    }

    /** At a phone's size the Wi-Fi qualities show below the cellular ones (a 20 dp space between), and one touched is
     *  the Wi-Fi quality, its row showing the check mark. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aWifiQualityTouchedIsTheWifiQuality() throws Exception {
        MainActivity activity = SettingsPages.openSettings(server, "{\"status\":{\"type\":\"OK\"},\"data\":{\"audio_quality_options_v3\":["
                + "{\"quality\":\"128k\",\"enabled\":true,\"offline_expired_at\":0},"
                + "{\"quality\":\"320k\",\"enabled\":true,\"offline_expired_at\":0}]}}");
        tap(activity, R.string.settings_playback);
        tap(activity, R.string.audio_quality);
        ViewGroup list = page(activity).requireView().findViewById(R.id.layout_container);
        View wifiHigh = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SignedInApp.find(list.getChildAt(i), activity.getString(R.string.audio_quality_320k)) != null) wifiHigh = list.getChildAt(i);
        }
        SignedInApp.touch(wifiHigh);
        assertEquals(AudioQuality.TYPE_320K, PreferenceManager2.getUserScopedStoreN().getWifiAudioQuality());
        View check = wifiHigh.findViewById(R.id.image_check);
        SignedInApp.waitFor(() -> check.isShown() && check.getWidth() > 0 && check.getHeight() > 0);
        assertTrue(check.getWidth() + "x" + check.getHeight() + " shown " + check.isShown(), check.isShown() && check.getWidth() > 0 && check.getHeight() > 0);
    }
}
