package com.brivalor.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/** AppsFlyer links: AppsFlyer's deep link waits until the app listens and the user is signed in, then arrives once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AppsFlyerControllerTest {

    private static final AppsFlyerController AF = AppsFlyerController.INSTANCE;
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static DeepLinkResult linkTo(String value) throws Exception {
        return new DeepLinkResult(DeepLink.AFInAppEventType(new JSONObject().put("deep_link_value", value)), null);
    }

    @Test
    public void deepLinkArrivesOnceListenedToBySignedInUser() throws Exception {
        List<String> opened = new ArrayList<>();
        AF.unregisterListener();
        AF.setDeepLink("");

        AF.onDeepLinking(linkTo("brivalor://themes"));      // nobody listens yet
        AF.registerListener(opened::add);                    // signed out: still waits
        assertTrue(opened.isEmpty());

        SignedInApp.signIn(server);
        AF.performDeeplink();
        AF.performDeeplink();
        assertEquals(Collections.singletonList("brivalor://themes"), opened);
        AF.unregisterListener();
    }

    @Test
    public void recognisesOneLinksAndKeepsAPendingLinkOverAnEmptyOne() throws Exception {
        assertTrue(AF.isAppsFlyerLink("https://brivalor.onelink.me/Ab1/x"));
        assertTrue(AF.isAppsFlyerLink("https://www.brivalor.com/?af_dp=brivalor%3A%2F%2Fthemes"));
        assertFalse(AF.isAppsFlyerLink("brivalor://themes"));

        AF.unregisterListener();
        AF.setDeepLink("brivalor://explore");
        AF.onDeepLinking(linkTo(""));
        assertEquals("brivalor://explore", AF.getDeepLink());
        AF.setDeepLink("");
    }
}
