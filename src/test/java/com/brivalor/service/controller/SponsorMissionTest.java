package com.brivalor.service.controller;

import static com.brivalor.settings.view.SettingsPages.openSettingsOnline;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivalor.login.activity.view.LoginActivityTest;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.settings.view.SettingsPages;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Sponsor missions: a member whose plan ran out takes the sponsor's mission from a link, goes
 *  through its ads, and the finished mission is reported; the sponsor's theme then downloads and
 *  is the theme Display settings name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SponsorMissionTest {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> requests = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        SettingsPages.serveThemes(server, request -> {
            String path = request.getRequestUrl().encodedPath();
            requests.put(path, request.getRequestUrl().query() + " " + request.getBody().readUtf8());
            if (path.startsWith("/v1/login")) {
                // signed in, paid plan run out (status 1, sub-status 3)
                return new MockResponse().setBody(LoginActivityTest.loginAnswer(1).replaceFirst("\\{", "{\"sub_status\":3,"));
            } else if (path.endsWith("/common_options.php")) {
                return new MockResponse().setBody("{\"data\":{\"sponsor\":{\"is_support_user\":true,\"minimum_support_version\":1}}}");
            } else if (path.equals("/v5/mission")) {
                return new MockResponse().setBody("{\"data\":{\"bonus_tickets\":3,\"available_tickets\":2,\"mission\":{"
                        + "\"session_id\":\"m1\",\"skipped\":false,\"media\":{\"advertisement\":["
                        + "{\"id\":\"a1\",\"slot\":\"android_sponsor2_slot1\",\"content\":\"" + server.url("/") + "a1.png\"},"
                        + "{\"id\":\"a5\",\"slot\":\"android_sponsor2_slot5\",\"theme_id\":\"t7\"}]}}}}");
            } else if (path.equals("/v5/session/m1")) {
                return new MockResponse().setBody("{\"data\":{\"session_id\":\"m1\",\"bonus_tickets\":4,\"available_tickets\":1}}");
            }
            return null;
        });
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private void await(String path) throws InterruptedException {
        for (int i = 0; i < 200 && !requests.containsKey(path); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(path + " not requested", requests.get(path));
    }

    @Test
    public void finishedMissionIsReportedAndItsThemeApplied() throws Exception {
        PreferenceManager2.getUserSettings().setLoginUid("me@example.com");
        PreferenceManager2.getUserSettings().setPasswordMd5("5f4dcc3b");
        MainActivity activity = openSettingsOnline();
        await("/common_options.php");

        new KKProtocol(activity).execute("brivalor://sponsor_trigger_mission");
        await("/v5/mission");
        for (int i = 0; i < 200 && AdvertisementManager.INSTANCE.getMission() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // the sponsor's ad is watched; the link of its last slot goes on
        new KKProtocol(activity).execute("brivalor://sponsored_premium_v2_goto_next_slot");
        await("/v5/session/m1");
        assertTrue(requests.get("/v5/session/m1"), requests.get("/v5/session/m1").contains("kkid="));

        for (int i = 0; i < 200 && PreferenceManager2.getUserScopedStoreN().getThemeTitle().isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        tap(activity, R.string.settings_display);
        SettingsPages.entry(activity, R.string.theme_store_title);
        assertNotNull("sponsor's theme not named", SettingsPages.find(page(activity).requireView(), "Ocean"));
    }
}
