package com.brivalor.api.implementation.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivalor.api.base.ApiErrorCode;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Offline licence: the licence answer of the login host reaches the app, and a refusal stays a refusal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MacLicenseApiTest {
    private final MockWebServer server = new MockWebServer();
    /** The login's server: the member signs in through the app's login before the test's requests. */
    private final MockWebServer login = new MockWebServer();
    private MacLicenseApi.MacLicenseResult result;
    private Integer errorCode;

    @Before
    public void setUp() throws Exception {
        System.setProperty("brivalor.pandora.llave", "test-llave");
        SignedInApp.signIn(login);
        SignedInApp.settle();
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(login);
        server.shutdown();
    }

    private void requestLicence(MockResponse answer) throws InterruptedException {
        result = null;
        errorCode = null;
        server.enqueue(answer);
        new MacLicenseApi()
                .setSuccessListener(r -> result = r)
                .setErrorListener((code, message) -> errorCode = code)
                .start();
        for (int i = 0; i < 800 && result == null && errorCode == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void licenceAnswerReachesTheApp() throws Exception {
        requestLicence(new MockResponse().setBody(
                "{\"status\":0,\"content_key\":\"ck-1\",\"now_time\":1700000000,\"due_time\":1702592000}"));

        RecordedRequest request = server.takeRequest(20, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().startsWith("/mac_lic_get.php?"));
        assertTrue(request.getPath(), request.getPath().contains("&kkid="));
        assertTrue(request.getPath(), request.getPath().contains("&sid="));
        assertEquals(0, result.status);
        assertEquals("ck-1", result.contentKey);
        assertEquals(Long.valueOf(1702592000L), result.dueTime);
    }

    @Test
    public void refusedOrFailedLicenceIsNeverAGrant() throws Exception {
        // the server refuses: the refusal code comes through, with no content key
        requestLicence(new MockResponse().setBody("{\"status\":-2,\"err_msg\":\"device limit\"}"));
        assertEquals(MacLicenseApi.ERROR_CODE_2, result.status);
        assertNull(result.contentKey);
        assertEquals("device limit", result.errorMessage);

        // the server is down: an error, no result
        requestLicence(new MockResponse().setResponseCode(500));
        assertNull(result);
        assertEquals(Integer.valueOf(ApiErrorCode.ERROR_UNKNOWN), errorCode);

        // an answer that cannot be read: a parse error, no result
        requestLicence(new MockResponse().setBody("<html>gateway</html>"));
        assertNull(result);
        assertEquals(Integer.valueOf(ApiErrorCode.ERROR_PARSE), errorCode);
    }
}
