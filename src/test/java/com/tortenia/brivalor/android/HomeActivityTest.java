package com.tortenia.brivalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.service.controller.LoginController;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.three.more.album.view.AlbumInfoFragmentTest;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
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
        System.clearProperty("brivalor.pandora.llave");
        SignedInApp.close(server);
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
    public void nextStartGoesOnlineWithTheStoredAccountAndAnAlbumLinkPlays() throws Exception {
        List<String> tickets = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/encrypt/album")) return SignedInApp.json("{\"data\":[{\"id\":42,\"encrypt_id\":\"abcdefghijklmnopqr\"}]}");
                if (path.startsWith("/v1/album/abcdefghijklmnopqr")) return SignedInApp.json("{\"data\":{\"album\":" + AlbumInfoFragmentTest.ALBUM + ",\"songs\":[" + AlbumInfoFragmentTest.SONG + "]}}");
                if (path.startsWith("/v2/song")) return SignedInApp.json("{\"data\":{\"songs\":[]}}");
                if (path.startsWith("/v1/ticket")) tickets.add(request.getBody().readUtf8());
                return new MockResponse().setResponseCode(404);
            }
        });
        // the player's cache needs room on the device, and the ticket its device key
        ShadowStatFs.registerStats("/data", 100000, 50000, 50000);
        System.setProperty("brivalor.pandora.llave", "test-llave");
        // A sign-in before this start stored its account; the launcher opens the main screen.
        signInAndRestart();
        int before = server.getRequestCount();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        RecordedRequest login = server.takeRequest(20, TimeUnit.SECONDS);
        for (int skipped = 1; login != null && (skipped <= before || !login.getPath().startsWith("/v1/login")); skipped++) {
            login = server.takeRequest(20, TimeUnit.SECONDS);
        }
        assertNotNull("no login after the restart", login);
        String body = login.getBody().readUtf8();
        assertTrue(body, body.contains("uid=me%40example.com") && body.contains("passwd=5f4dcc3b"));
        SignedInApp.waitFor(LoginController.INSTANCE::isLoggedIn);

        new KKProtocol(main).execute("brivalor://album/abcdefghijklmnopqr?e=0");
        SignedInApp.waitFor(() -> AlbumInfoFragmentTest.shows(main.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.recyclerview), "First light"));
        main.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.button_shuffle).performClick();
        SignedInApp.waitFor(() -> !tickets.isEmpty());
        assertTrue(tickets.toString(), tickets.stream().anyMatch(ticket -> ticket.contains("\"song_id\":\"s501\"")));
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

    @Test
    public void theTestEnvironmentExtraLeavesAReleaseBuildOnProduction() {
        launchedScreen(new Intent().putExtra("test_environment", "staging"));

        assertEquals("production", PreferenceManager2.getServerPreferences().getEnvironment().getId());
    }
}
