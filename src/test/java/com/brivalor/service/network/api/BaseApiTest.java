package com.brivalor.service.network.api;

import static org.junit.Assert.assertEquals;

import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Legacy API bases: a web link is resolved through the server's redirect, and a legacy answer's
 *  status maps to the legacy codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class BaseApiTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void redirectIsFollowedOnlyToAnotherPage() throws Exception {
        String link = server.url("/go/promo").toString();

        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "https://shop.example/plan?x=1"));
        assertEquals("https://shop.example/plan?x=1", BaseApi.resolveRedirect(link));

        // a redirect to the same page (only the scheme changes) keeps the link
        server.enqueue(new MockResponse().setResponseCode(301)
                .setHeader("Location", "https://" + server.getHostName() + ":" + server.getPort() + "/go/promo"));
        assertEquals(link, BaseApi.resolveRedirect(link));

        // no redirect keeps the link
        server.enqueue(new MockResponse().setBody("ok"));
        assertEquals(link, BaseApi.resolveRedirect(link));
    }

    @Test
    public void legacyAnswerStatusMapsToCodes() {
        ConcertApi api = new ConcertApi(org.robolectric.RuntimeEnvironment.getApplication(), null, null);
        assertEquals(ConcertApi.ConcertErrorCode.ERROR_EXPIRED,
                api.parseData("{\"status\":{\"type\":\"RuntimeError\",\"subtype\":\"ConcertExpire\",\"message\":\"over\"}}"));
        assertEquals("over", api.getErrorMessage());
        assertEquals(-102, api.parseData("{\"status\":{\"type\":\"Error\",\"message\":\"no\"}}"));
        assertEquals(-103, api.parseData("not json"));
    }
}
