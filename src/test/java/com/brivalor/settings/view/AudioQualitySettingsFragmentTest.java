package com.brivalor.settings.view;

import static com.brivalor.settings.view.SettingsPages.entry;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.audio2.AudioQuality;

import com.brivalor.login.activity.view.LoginActivityTest;
import com.brivalor.payment.PaymentFragment;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Audio quality: once signed in, Playback settings open the audio quality page, which lists the
 *  qualities the sign-in's options allow, and a picked quality is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AudioQualitySettingsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.startsWith("/v1/login")) {
                    return new MockResponse().setBody(LoginActivityTest.loginAnswer(2));
                } else if (path.equals("/common_options.php")) {
                    return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{\"audio_quality_options_v3\":["
                            + "{\"quality\":\"128k\",\"enabled\":true,\"offline_expired_at\":0},"
                            + "{\"quality\":\"320k\",\"enabled\":true,\"offline_expired_at\":0}]}}");
                }
                return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{}}");
            }
        });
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
        PreferenceManager2.getUserSettings().setLoginUid("me@example.com");
        PreferenceManager2.getUserSettings().setPasswordMd5("5f4dcc3b");
        MainActivity activity = SettingsPages.openSettings();
        // The membership card signs in with the stored account first.
        activity.findViewById(R.id.layout_membership).performClick();
        page(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fragment shown = null;
        for (int i = 0; i < 800 && !(shown instanceof PaymentFragment); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown = page(activity);
        }
        activity.getSupportFragmentManager().popBackStackImmediate();

        tap(activity, R.string.settings_playback);
        tap(activity, R.string.audio_quality);
        assertTrue(String.valueOf(page(activity)), page(activity) instanceof AudioQualitySettingsFragment);
        View high = entry(activity, R.string.audio_quality_320k);
        assertNotNull("320k not listed", high);
        tap(activity, R.string.audio_quality_320k);
        assertTrue(PreferenceManager2.getUserScopedStoreN().getWifiAudioQuality() == AudioQuality.TYPE_320K
                || PreferenceManager2.getUserScopedStoreN().getCellularAudioQuality() == AudioQuality.TYPE_320K);
    }
}
