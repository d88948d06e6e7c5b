package com.tortenia.brivalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.login.activity.view.LoginActivityTest;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The start: the app starts, and the launcher routes on the stored sign-in; its test extras set
 *  the test settings they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class HomeActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private String launchedScreen(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWithoutSignInAndMainWithOne() {
        assertEquals(LoginActivity.class.getName(), launchedScreen(new Intent()));

        PreferenceManager2.getUserSettings().setLoginToken("SID0123456789abcdef");
        assertEquals(MainActivity.class.getName(), launchedScreen(new Intent()));
    }

    @Test
    public void signInLinkWithoutACodeGoesOnToTheLoginScreen() {
        // The account page was opened, so a state waits for its answer.
        PreferenceManager2.getUserSettings().setKkidState("S1");
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("brivalor://kkid/login?code=&state=S1"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getStringExtra("auth_code"));
        assertEquals("S1", PreferenceManager2.getUserSettings().getKkidState());
    }

    @Test
    public void nextStartOpensMainAndGoesOnlineWithTheStoredAccount() throws Exception {
        // What a sign-in stored before this start.
        PreferenceManager2.getUserSettings().setLoginToken("SID0123456789abcdef");
        PreferenceManager2.getUserSettings().setLoginUid("me@example.com");
        PreferenceManager2.getUserSettings().setPasswordMd5("5f4dcc3b");
        server.enqueue(new MockResponse().setBody(LoginActivityTest.loginAnswer(2)));
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());

        assertEquals(MainActivity.class.getName(), launchedScreen(new Intent()));
        KoinJavaComponent.<PlaybackService>get(PlaybackService.class).resumePlayback();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest login = server.takeRequest(10, TimeUnit.SECONDS);
        String body = login.getBody().readUtf8();
        assertTrue(login.getPath(), login.getPath().startsWith("/v1/login"));
        assertTrue(body, body.contains("uid=me%40example.com") && body.contains("passwd=5f4dcc3b"));
    }

    @Test
    public void testExtrasSetTheTestSettingsTheyName() {
        launchedScreen(new Intent().putExtra("visitor_variant", "Series_7")
                .putExtra("auto_test_variant", true).putExtra("monkey_test_variant", true));

        SharedPreferences tools = RuntimeEnvironment.getApplication().getSharedPreferences("pref_tools", Context.MODE_PRIVATE);
        assertTrue(tools.getBoolean("key_visitor", false));
        assertEquals("Series_7", tools.getString("key_visitor_series", ""));
        assertTrue(tools.getBoolean("key_auto_test", false));
        assertTrue(tools.getBoolean("key_monkey_test", false));
    }
}
