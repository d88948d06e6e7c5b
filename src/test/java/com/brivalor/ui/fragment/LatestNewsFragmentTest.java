package com.brivalor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.R;
import com.tortenia.brivalor.android.databinding.WebviewBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Latest news: an article opens in the in-app web page; only the app's own hosts get web storage,
 *  and the share button shows once the page reports a share address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LatestNewsFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static WebView openArticle(MainActivity activity, LatestNewsFragment fragment) throws Exception {
        FragmentSwitcher.replaceFragment(activity.getSupportFragmentManager(), fragment);
        WebView web = WebviewBinding.bind(fragment.requireView()).webview;
        for (int i = 0; i < 400 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return web;
    }

    @Test
    public void articleLoadsAndOnlyOwnHostsGetStorageAndShare() throws Exception {
        for (int i = 0; i < 10; i++) server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        LatestNewsFragment news = (LatestNewsFragment) new LatestNewsFragment.Builder().setUrl("https://news.brivalor.com/story/1").build();
        WebView web = openArticle(activity, news);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://news.brivalor.com/story/1"));
        assertTrue(web.getSettings().getDomStorageEnabled());

        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method report = bridge.getClass().getDeclaredMethod("getShareUrlFromWeb", String.class);
        report.setAccessible(true);
        android.view.MenuItem share = WebviewBinding.bind(news.requireView()).toolbar.getMenu().findItem(R.id.menu_share);
        report.invoke(bridge, "https://share.brivalor.com/s/1");
        ShadowLooper.idleMainLooper();
        assertTrue(share.isVisible());
        report.invoke(bridge, "false");
        ShadowLooper.idleMainLooper();
        assertFalse(share.isVisible());

        LatestNewsFragment other = (LatestNewsFragment) new LatestNewsFragment.Builder().setUrl("https://news.other.example/brivalor.com/").build();
        web = openArticle(activity, other);
        assertEquals(false, web.getSettings().getDomStorageEnabled());
    }
}
