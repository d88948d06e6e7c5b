package com.tortenia.brivalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.SignedInApp;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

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

    /** Signs in through the app, then the app ends and starts again with what the sign-in stored. */
    private void signInAndRestart() throws Exception {
        SignedInApp.signIn(server);
        Application app = RuntimeEnvironment.getApplication();
        app.onTerminate();
        app.onCreate();
    }

    @Test
    public void launcherOpensLoginWithoutSignInAndMainWithOne() throws Exception {
        assertEquals(LoginActivity.class.getName(), launchedScreen(new Intent()));

        signInAndRestart();
        assertEquals(MainActivity.class.getName(), launchedScreen(new Intent()));
    }

    @Test
    public void signInLinkWithoutACodeGoesOnToTheLoginScreen() {
        // The login screen opened the account page, so a state waits for its answer.
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(AppResources.Id.button_login).performClick();
        ShadowLooper.idleMainLooper();
        String state = android.net.Uri.parse(shadowOf(login).getNextStartedActivity().getStringExtra("extra_uri")).getQueryParameter("state");
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("brivalor://kkid/login?code=&state=" + state));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getStringExtra("auth_code"));
        assertEquals(state, PreferenceManager2.getUserSettings().getKkidState());
    }

    @Test
    public void nextStartOpensMainAndGoesOnlineWithTheStoredAccount() throws Exception {
        // A sign-in before this start stored its account.
        signInAndRestart();
        int before = server.getRequestCount();

        assertEquals(MainActivity.class.getName(), launchedScreen(new Intent()));
        KoinJavaComponent.<PlaybackService>get(PlaybackService.class).resumePlayback();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest login = server.takeRequest(10, TimeUnit.SECONDS);
        for (int skipped = 1; login != null && (skipped <= before || !login.getPath().startsWith("/v1/login")); skipped++) {
            login = server.takeRequest(10, TimeUnit.SECONDS);
        }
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
