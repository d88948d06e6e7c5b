package com.brivalor.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivalor.api.base.cipher.CipherProvider;
import com.brivalor.api.implementation.config.MacLicenseApi;
import com.brivalor.service.controller.DeviceParamProvider;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Callback API client: a request goes out signed with the common parameters and the session,
 *  server status types become the app's error codes, and a request needing login is held back
 *  while offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ApiRequestTest {
    private final MockWebServer server = new MockWebServer();
    /** The login's server, for the tests whose member signs in through the app's login. */
    private final MockWebServer login = new MockWebServer();
    private Object outcome;

    @Before
    public void setUp() throws Exception {
        System.setProperty("brivalor.pandora.llave", "test-llave");
        server.start();
    }

    /** The member signs in; the requests that follow go to the test's server. */
    private void signIn() throws Exception {
        SignedInApp.signIn(login);
        SignedInApp.settle();
        System.setProperty("brivalor.api.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(login);
        server.shutdown();
    }

    private MacLicenseApi send(String body) throws InterruptedException {
        outcome = null;
        if (body != null) server.enqueue(new MockResponse().setBody(body));
        MacLicenseApi api = new MacLicenseApi()
                .setSuccessListener(r -> outcome = r)
                .setErrorListener((code, message) -> outcome = code)
                .setMessageListener(message -> outcome = message);
        api.start();
        for (int i = 0; i < 800 && outcome == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return api;
    }

    @Test
    public void requestIsSignedAndAnswered() throws Exception {
        signIn();
        send("{\"status\":0,\"content_key\":\"k\"}");

        HttpUrl url = server.takeRequest(20, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("j", url.queryParameter("of"));
        assertEquals("kc1", url.queryParameter("oenc"));
        assertNotNull(url.queryParameter("ver"));
        assertNotNull(url.queryParameter("os"));
        assertNotNull(url.queryParameter("sid"));
        assertTrue(outcome instanceof MacLicenseApi.MacLicenseResult);
    }

    @Test
    public void eachRequestCarriesTheCommonParametersOnce() throws Exception {
        signIn();
        send("{\"status\":0}");
        // The client is set up again (as each app start does) before the next request.
        KKApp.apiFacade.setHandler(new DeviceParamProvider(RuntimeEnvironment.getApplication()), new CipherProvider());
        send("{\"status\":0}");

        server.takeRequest(20, TimeUnit.SECONDS);
        HttpUrl url = server.takeRequest(20, TimeUnit.SECONDS).getRequestUrl();
        for (String name : new String[] {"enc", "ver", "os", "lang", "resolution", "of"}) {
            assertEquals(name, 1, url.queryParameterValues(name).size());
        }
    }

    @Test
    public void serverStatusTypesBecomeErrorCodes() throws Exception {
        signIn();
        send("{\"status\":{\"type\":\"AuthenticationError\",\"message\":\"expired sid\"}}");
        assertEquals(ApiErrorCode.ERROR_AUTHENTICATION, outcome);
        send("{\"status\":{\"type\":\"ServiceError\"}}");
        assertEquals(ApiErrorCode.ERROR_SERVICE, outcome);
        send("{\"status\":{\"type\":\"SomethingNew\"}}");
        assertEquals(ApiErrorCode.ERROR_UNKNOWN, outcome);
    }

    @Test
    public void offlineRequestIsHeldBack() throws Exception {
        // No one signed in: the app is offline.
        System.setProperty("brivalor.api.url", server.url("/").toString());

        MacLicenseApi api = send(null);

        assertTrue(String.valueOf(outcome), String.valueOf(outcome).contains("Api required online"));
        assertFalse(api.isRunning());
        assertEquals(0, server.getRequestCount());
    }
}
