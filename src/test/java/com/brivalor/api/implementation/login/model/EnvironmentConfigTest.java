package com.brivalor.api.implementation.login.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Environment endpoints: the login response's endpoint set replaces the defaults, only https
 *  hosts are taken, and the local-server setting sends an endpoint's path to that server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentConfigTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    @Test
    public void endpointFromLoginResponseIsCalledOnLocalServer() throws Exception {
        EnvironmentConfig config = new Gson().fromJson("{\"name\":\"staging\",\"env\":\"staging\",\"endpoint\":"
                + "{\"ds_url\":\"https://api-ds.staging.example\",\"member_url\":\"https://member.staging.example\"}}",
                EnvironmentConfig.class);
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());

        String url = EnvironmentConfig.localUrl(config.getEndpoint().getDsUrl() + "/v1/charts?lang=en");
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();

        assertEquals(200, response.code());
        assertEquals("/v1/charts?lang=en", server.takeRequest(20, TimeUnit.SECONDS).getPath());
        assertEquals("staging", config.getEnv());
        assertEquals("https://member.staging.example", config.getEndpoint().getMemberUrl());
    }

    @Test
    public void unsafeOrMissingHostsFallBackToDefaults() {
        EnvironmentConfig config = new Gson().fromJson("{\"endpoint\":{\"login_url\":\"http://api-login.evil.example\","
                + "\"ds_url\":null,\"id-broker_url\":\"https://broker.example\",\"api-yours_url\":\"https://yours.example/\"}}",
                EnvironmentConfig.class);

        assertEquals("https://api-login.service.example", config.getEndpoint().getLoginUrl());
        assertEquals("https://api-ds.service.example", config.getEndpoint().getDsUrl());
        assertEquals("https://broker.example", config.getEndpoint().getIdBrokerUrl());
        assertEquals("https://yours.example/", config.getEndpoint().getYoursUrl());
        assertEquals("https://api-cpl.service.example", config.getEndpoint().getCplUrl());
        assertEquals(EnvironmentConfig.ENV_PRODUCTION, config.getEnv());
    }

    @Test
    public void localUrlKeepsPathAndQueryOnly() {
        assertEquals("https://api-ds.service.example/a?b=1", EnvironmentConfig.localUrl("https://api-ds.service.example/a?b=1"));
        System.setProperty("brivalor.api.url", "http://localhost:8080/");
        assertEquals("http://localhost:8080/a?b=1", EnvironmentConfig.localUrl("https://api-ds.service.example/a?b=1"));
        assertEquals("http://localhost:8080", EnvironmentConfig.localUrl("https://api-ds.service.example"));
        assertEquals("not a url", EnvironmentConfig.localUrl("not a url"));
    }
}
