package com.brivalor.fanclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The fan club's member info page, opened by its own intent: it loads the club's address, hands
 *  the page the session it asks for, and reads the membership again when the page reports a
 *  changed profile or moves on to another of the club's pages (not for another site's). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class FanClubWebActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (paths) {
                    paths.add(request.getPath().replaceAll("\\?.*", ""));
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"data\":{\"role\":\"FAN\"}}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        System.clearProperty("brivalor.pandora.llave");
        server.shutdown();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private int membershipReads() {
        synchronized (paths) {
            int count = 0;
            for (String path : paths) if (path.equals("/v1/clubs/a1/me")) count++;
            return count;
        }
    }

    private static void callBridge(Object bridge, String name, String argument) throws Exception {
        Method method = bridge.getClass().getDeclaredMethod(name, String.class);
        method.setAccessible(true);
        method.invoke(bridge, argument);
    }

    @Test
    public void loadsClubPageAndAnswersItsBridge() throws Exception {
        // the key the device's kkid is sealed with
        System.setProperty("brivalor.pandora.llave", "test-llave");
        SignedInApp.signIn(server);
        String page = FanClubWebActivity.Companion.getMemberInfoEditUrl("a1");
        Intent intent = new Intent(KKApp.get(), FanClubWebActivity.class)
                .putExtra(FanClubWebActivity.EXTRA_URL, page)
                .putExtra(FanClubWebActivity.EXTRA_TITLE, "Member info")
                .putExtra(FanClubWebActivity.EXTRA_CLUB_ID, "a1");
        FanClubWebActivity activity = Robolectric.buildActivity(FanClubWebActivity.class, intent).setup().get();
        settle();

        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        SignedInApp.waitFor(() -> shadow.getLastLoadedUrl().startsWith(server.url("/club/a1/member-info-edit").toString()));
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(server.url("/club/a1/member-info-edit").toString()));

        Object bridge = shadow.getJavascriptInterface("external");
        callBridge(bridge, "getToken", "{\"requestId\":\"r7\"}");
        settle();
        SignedInApp.waitFor(() -> shadow.getLastEvaluatedJavascript().startsWith("window.NativeBridge._onNativeResponse(\"r7\""));
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.NativeBridge._onNativeResponse(\"r7\", {\"sid\":"));
        assertTrue(js, js.contains("\"userToken\":"));

        callBridge(bridge, "userProfileChange", "{}");
        settle();
        SignedInApp.waitFor(() -> membershipReads() == 1);
        assertEquals(1, membershipReads());

        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, server.url("/club/a1/appeal/list").toString());
        settle();
        SignedInApp.waitFor(() -> membershipReads() == 2);
        assertEquals(2, membershipReads());
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/club/a1");
        settle();
        assertEquals(2, membershipReads());
    }
}
