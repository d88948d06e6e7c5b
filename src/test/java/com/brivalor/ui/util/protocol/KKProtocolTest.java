package com.brivalor.ui.util.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.brivalor.discover.DiscoverFragment;
import com.brivalor.library.media.PlaybackEngine;
import com.brivalor.recognition.RecognitionFragment;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.PlayerFixture;
import com.brivalor.service.controller.AppsFlyerController;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.ThemeStoreFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

/** brivalor:// links (V1): a link run in the signed-in app opens the page it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class KKProtocolTest {

    private MainActivity activity;
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.pandora.llave");
        SignedInApp.close(server);
    }

    @Before
    public void signedIn() throws Exception {
        System.setProperty("brivalor.pandora.llave", "test-llave"); // the device key; the themes page asks the server online
        activity = SignedInApp.open(server);
        // The link comes later than the tab bar's debounce after the start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private Fragment page() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
    }

    @Test
    public void aPushedPageStaysOpen() {
        new KKProtocol(activity).execute("brivalor://themes");
        assertTrue(String.valueOf(page()), page() instanceof ThemeStoreFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void routesOpenTheirScreens() {
        new KKProtocol(activity).execute("brivalor://audio_recognition");
        assertTrue(String.valueOf(page()), page() instanceof RecognitionFragment);

        new KKProtocol(activity).execute("brivalor://show_nowplaying");
        ShadowLooper.idleMainLooper();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(activity.findViewById(com.tortenia.brivalor.android.R.id.fragment_nowplaying)).getState());

        // The charts route opens Discover at its charts page (400).
        new KKProtocol(activity).execute("brivalor://charts");
        assertTrue(String.valueOf(page()), page() instanceof DiscoverFragment);
        assertEquals(400, page().requireArguments().getInt("init_type"));
    }

    @Test
    public void webWrappedAndAppsFlyerLinks() throws Exception {
        // The web wrapper is stripped and the rest decoded before the link runs.
        new KKProtocol(activity).execute("https://www.brivalor.com/?protocol=brivalor%3A%2F%2Fthemes");
        assertTrue(page() instanceof ThemeStoreFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();

        // An AppsFlyer one-link is left to AppsFlyer: the page stays.
        Fragment before = page();
        new KKProtocol(activity).execute("brivalor://explore?af_dp=x");
        assertTrue(page() == before);

        // The deep link AppsFlyer resolves runs as a link in the signed-in screen in front.
        AppsFlyerController.INSTANCE.onDeepLinking(new DeepLinkResult(
                DeepLink.AFInAppEventType(new JSONObject().put("deep_link_value", "brivalor://audio_recognition")), null));
        assertTrue(String.valueOf(page()), page() instanceof RecognitionFragment);
    }

    @Test
    public void thePausePlaybackLinkPausesTheSongThatPlays() throws Exception {
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000); // the device has room for the player's cache
        KKPlayerMiddle player = BRIVALORService.getPlayer();
        player.setTrackListAndPlay(PlayerFixture.tracks(2), new PlayParams(1, "", "Mine"), null);
        SignedInApp.settle();
        assertEquals(PlaybackEngine.PlayingStatus.PLAYING, player.getPlayStatus());
        int playing = player.getCurrentIndex();

        new KKProtocol(activity).execute("brivalor://playctrl_pause");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a pause fades out first
        assertEquals(PlaybackEngine.PlayingStatus.PAUSED, player.getPlayStatus());
        assertEquals(playing, player.getCurrentIndex()); // the same song, not the next
    }
}
