package com.brivalor.service.controller;

import static com.brivalor.settings.view.SettingsPages.openSettingsOnline;
import static com.brivalor.settings.view.SettingsPages.page;
import static com.brivalor.settings.view.SettingsPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivalor.login.activity.view.LoginActivityTest;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.object.AdSlotGroup;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.settings.view.SettingsPages;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.activity.SponsoredPremiumActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Sponsor missions: a member whose plan ran out takes the sponsor's mission from a link, goes
 *  through its ads, and the finished mission is reported; the sponsor's theme then downloads and
 *  is the theme Display settings name. The sponsored screen plays the mission's video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SponsorMissionTest {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private String missionAds = "{\"id\":\"a1\",\"slot\":\"android_sponsor2_slot1\",\"content\":\"%sa1.png\"},";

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
                        + String.format(missionAds, server.url("/"))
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
        for (int i = 0; i < 800 && !requests.containsKey(path); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(path + " not requested", requests.get(path));
    }

    /** Signs in online and takes the sponsor's mission from its link. */
    private MainActivity takeMission() throws Exception {
        PreferenceManager2.getUserSettings().setLoginUid("me@example.com");
        PreferenceManager2.getUserSettings().setPasswordMd5("5f4dcc3b");
        MainActivity activity = openSettingsOnline();
        await("/common_options.php");

        new KKProtocol(activity).execute("brivalor://sponsor_trigger_mission");
        await("/v5/mission");
        for (int i = 0; i < 800 && AdvertisementManager.INSTANCE.getMission() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void finishedMissionIsReportedAndItsThemeApplied() throws Exception {
        MainActivity activity = takeMission();
        // the sponsor's ad is watched; the link of its last slot goes on
        new KKProtocol(activity).execute("brivalor://sponsored_premium_v2_goto_next_slot");
        await("/v5/session/m1");
        assertTrue(requests.get("/v5/session/m1"), requests.get("/v5/session/m1").contains("kkid="));

        for (int i = 0; i < 800 && PreferenceManager2.getUserScopedStoreN().getThemeTitle().isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        tap(activity, R.string.settings_display);
        SettingsPages.entry(activity, R.string.theme_store_title);
        assertNotNull("sponsor's theme not named", SettingsPages.find(page(activity).requireView(), "Ocean"));
    }

    @Test
    public void sponsoredScreenPlaysTheMissionsVideoWithItsCountdown() throws Exception {
        missionAds = "{\"id\":\"a3\",\"slot\":\"android_sponsor2_slot3\",\"impression_url\":\"%sad.mp4\",\"click_url\":\"brivalor://sponsor_done\"},";
        takeMission();
        // the user listens: the app's player, made for the signed-in member, runs the playback service
        BRIVALORService.getPlayer();
        for (int i = 0; i < 800 && !BRIVALORService.isRunningState(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        // the screen's own intent opens it on the sponsor's first slot; its button starts the video
        Intent intent = new Intent(KKApp.get(), SponsoredPremiumActivity.class).putExtra("slot", AdSlotGroup.AdSlotName.SLOT_2);
        SponsoredPremiumActivity screen = Robolectric.buildActivity(SponsoredPremiumActivity.class, intent).setup().get();
        TextView watch = screen.findViewById(R.id.button_action);
        assertEquals(screen.getString(R.string.watch_now), watch.getText().toString());
        assertFalse(screen.findViewById(R.id.button_action2).isShown());
        watch.performClick();
        ShadowLooper.idleMainLooper();

        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.video_view));
        assertEquals(server.url("/ad.mp4").toString(), video.getVideoURIString());
        // the device's player has the 30 s video ready
        video.setDuration(30000);
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        TextView countdown = screen.findViewById(R.id.label_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("30", countdown.getText().toString());

        // the sponsor's link shows, tappable, only after the skip delay (15 s)
        TextView more = screen.findViewById(R.id.label_more);
        assertFalse(more.isShown());
        VideoView videoView = screen.findViewById(R.id.video_view);
        videoView.seekTo(16000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(more.isShown());
        assertEquals(screen.getString(R.string.learn_more), more.getText().toString());
        assertTrue(more.getWidth() > 0 && more.hasOnClickListeners());
        // the video ends: its view leaves the screen
        video.getOnCompletionListener().onCompletion(null);
        assertFalse(videoView.isShown());
    }
}
