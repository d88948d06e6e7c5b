package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivalor.discover.DiscoverFragment;
import com.brivalor.settings.view.SettingsPages;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.fragment.ThemeStoreFragment;
import com.brivalor.ui.util.protocol.KKProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

/** The in-app web page: a link to the member page opens it in the app's web view, and a brivalor
 *  link followed in the page runs in the app and closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class WebViewActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.pandora.llave");
        SignedInApp.close(server);
    }

    @Test
    public void memberPageOpensAndItsAppLinksRunInTheApp() throws Exception {
        MainActivity main = SignedInApp.open(server);
        new KKProtocol(main).execute("brivalor://my_account");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView web = page.getViewBinding().webView;
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/member.php"));

        // A brivalor link followed in the page runs in the app, and the page closes.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "brivalor://show_nowplaying"));
        assertTrue(page.isFinishing());
        Intent nowPlaying = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), nowPlaying.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_SHOW_NOW_PLAYING, nowPlaying.getAction());
    }

    @Test
    public void appLinkInThePageOpensItsPageOnTheMainScreen() throws Exception {
        MainActivity main = followInThePage("brivalor://themes");
        assertTrue(String.valueOf(SettingsPages.page(main)), SettingsPages.page(main) instanceof ThemeStoreFragment);
    }

    @Test
    public void chartsLinkInThePageOpensDiscoverChartsOnTheMainScreen() throws Exception {
        MainActivity main = followInThePage("brivalor://charts");
        assertTrue(String.valueOf(SettingsPages.page(main)), SettingsPages.page(main) instanceof DiscoverFragment);
        assertEquals(400, SettingsPages.page(main).requireArguments().getInt("init_type"));
    }

    /** Opens the member page from the main screen, follows the link in it (the page closes and hands
     *  the link to the main screen) and gives the main screen the hand-over. */
    private MainActivity followInThePage(String link) throws Exception {
        System.setProperty("brivalor.pandora.llave", "test-llave"); // the device key; the themes page asks the server online
        SignedInApp.signIn(server);
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        new KKProtocol(main).execute("brivalor://my_account");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = page.getViewBinding().webView;

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertTrue(page.isFinishing());
        Intent toMain = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        shell.newIntent(toMain);
        return main;
    }
}
