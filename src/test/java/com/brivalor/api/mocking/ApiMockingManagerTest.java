package com.brivalor.api.mocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.brivalor.api.implementation.config.MacLicenseApi;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.google.gson.Gson;
import com.tortenia.brivalor.android.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** API mocking: with the local mock server on, a request matching a route gets the route's canned
 *  answer instead of going to its host, or to the app's server that brivalor.api.url names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ApiMockingManagerTest {

    private static ApiMockingEntity route(String url, Map<String, String> params, String body) {
        MatchConditionEntity condition = new MatchConditionEntity();
        condition.setUrl(url);
        condition.setGetParameterMap(new HashMap<>(params));
        ResponseEntity response = new ResponseEntity();
        response.setBody(body);
        return new ApiMockingEntity(condition, response);
    }

    private final MockWebServer login = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(login);
        ApiMockingManager.close();
        ApiMockingMatcher.update(new ArrayList<>());
    }

    @Test
    public void mockedRequestReachesTheMockServerWhileTheServerSettingIsSet() throws Exception {
        // The member signs in through the app's login, on its own server, which stays the app's
        // server (brivalor.api.url).
        SignedInApp.signIn(login);
        SignedInApp.settle();
        ArrayList<ApiMockingEntity> routes = new ArrayList<>();
        routes.add(route(".*/other.php", new HashMap<>(), "{}"));
        routes.add(route(".*/mac_lic_get.php", new HashMap<>(), "{\"status\":0,\"content_key\":\"mocked-key\"}"));
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getExternalFilesDir(null), "api_mocking.json").toPath(),
                new Gson().toJson(new ApiMockingFileEntity(routes)).getBytes(StandardCharsets.UTF_8));
        // the mocking intent that the launcher takes
        Robolectric.buildActivity(HomeActivity.class, new Intent("com.brivalor.mock").putExtra("api_mocking_enabled", true)).setup();
        SignedInApp.waitFor(() -> ApiMockingManager.started);
        System.setProperty("brivalor.pandora.llave", "test-llave");

        final MacLicenseApi.MacLicenseResult[] result = {null};
        new MacLicenseApi().setSuccessListener(r -> result[0] = r).start();
        SignedInApp.waitFor(() -> result[0] != null);

        assertEquals("mocked-key", result[0].contentKey);
    }

    @Test
    public void routeChoiceFollowsUrlAndParameters() {
        Map<String, String> albumSeven = new HashMap<>();
        albumSeven.put("album", "7");
        ArrayList<ApiMockingEntity> routes = new ArrayList<>();
        routes.add(route("https://ds\\.example/album\\.php", albumSeven, "seven"));
        routes.add(route("https://ds\\.example/album\\.php", new HashMap<>(), "any"));
        ApiMockingMatcher.update(routes);

        Map<String, String> request = new HashMap<>();
        request.put("album", "7");
        request.put("lang", "en");
        assertEquals(0, ApiMockingMatcher.findMatchIndex("https://ds.example/album.php", request));
        request.put("album", "8");
        assertEquals(1, ApiMockingMatcher.findMatchIndex("https://ds.example/album.php", request));
        // the pattern must match the whole url
        assertEquals(ApiMockingMatcher.NO_MATCH, ApiMockingMatcher.findMatchIndex("https://ds.example/album.php/x", request));
        assertTrue(ApiMockingMatcher.findMatchIndex("https://ds.example/artist.php", request) < 0);
    }
}
