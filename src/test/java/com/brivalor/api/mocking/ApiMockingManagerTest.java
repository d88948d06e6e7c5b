package com.brivalor.api.mocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivalor.api.implementation.config.MacLicenseApi;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** API mocking: with the local mock server on, a request matching a route gets the route's canned
 *  answer instead of going to its host. */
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

    @After
    public void tearDown() {
        ApiMockingManager.close();
        ApiMockingMatcher.update(new ArrayList<>());
    }

    @Test
    public void matchingRequestGetsCannedAnswer() throws Exception {
        // The member signs in through the app's login, on its own server.
        MockWebServer login = new MockWebServer();
        SignedInApp.signIn(login);
        SignedInApp.settle();
        SignedInApp.close(login);
        ArrayList<ApiMockingEntity> routes = new ArrayList<>();
        routes.add(route(".*/other.php", new HashMap<>(), "{}"));
        routes.add(route(".*/mac_lic_get.php", new HashMap<>(), "{\"status\":0,\"content_key\":\"mocked-key\"}"));
        ApiMockingMatcher.update(routes);
        ApiMockingManager.start();
        for (int i = 0; i < 1000 && !ApiMockingManager.started; i++) Thread.sleep(20);
        System.setProperty("brivalor.pandora.llave", "test-llave");

        final MacLicenseApi.MacLicenseResult[] result = {null};
        new MacLicenseApi().setSuccessListener(r -> result[0] = r).start();
        for (int i = 0; i < 800 && result[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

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
