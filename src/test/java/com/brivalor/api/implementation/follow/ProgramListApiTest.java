package com.brivalor.api.implementation.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/** Program list: the upcoming and on-air programs of the server's reply reach the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ProgramListApiTest {
    private final MockWebServer server = new MockWebServer();
    /** The login's server: the member signs in through the app's login before the test's requests. */
    private final MockWebServer login = new MockWebServer();
    private ProgramListApi.ProgramListResult result;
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

    @Test
    public void upcomingProgramWithoutSubscribeParamsIsKept() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"up_coming\":["
                + "{\"type\":\"Concert\",\"event_id\":7,\"title\":\"Live\",\"timestamp\":90},"
                + "{\"type\":\"People\",\"event_id\":8,\"title\":\"Talk\",\"timestamp\":90,\"is_subscribed\":true,"
                + "\"subscribe_params\":{\"type\":\"event\",\"id\":8}}],\"on_air\":[]}}"));
        new ProgramListApi()
                .setTerritory("TW")
                .setSuccessListener(r -> result = r)
                .setErrorListener((code, message) -> errorCode = code)
                .start();
        for (int i = 0; i < 800 && result == null && errorCode == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(server.takeRequest(20, TimeUnit.SECONDS).getPath().startsWith("/v1/program"));
        assertNull(errorCode);
        assertEquals(2, result.upcomingPrograms.size());
        assertEquals("Live", result.upcomingPrograms.get(0).title);
        assertNull(result.upcomingPrograms.get(0).subscribeParams);
        assertNotNull(result.upcomingPrograms.get(1).subscribeParams);
        assertTrue(result.upcomingPrograms.get(1).subscribeParams.enabled);
    }
}
