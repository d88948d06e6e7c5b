package auth.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivalor.api.implementation.oauth2.DeviceCodeApi;
import com.brivalor.api.implementation.oauth2.OAuth2TokenApiBase;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Device-code login: the device asks for a code to show, then trades the code for a token; a
 *  code not yet confirmed is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class DeviceAuthManagerTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 800 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void codeIsShownThenTradedForATokenAndAnUnconfirmedCodeIsRefused() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"device_code\":\"D1\",\"user_code\":\"U-42\",\"expires_in\":600,\"interval\":5}"));
        server.enqueue(new MockResponse().setBody("{\"error\":\"authorization_pending\"}"));
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"A1\",\"refresh_token\":\"R1\",\"expires_in\":3600}"));
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        DeviceAuthManager manager = new DeviceAuthManager();
        manager.setListener(new DeviceAuthManager.Listener() {
            @Override
            public void onDeviceCodeReceived(OAuth2TokenApiBase.TokenResponse token) {
                events.add("token " + token.getAccessToken() + " " + token.getRefreshToken());
            }

            @Override
            public void onDeviceCodeFailed(String deviceCode) {
                events.add("refused " + deviceCode);
            }

            @Override
            public void onTokenReceived(DeviceCodeApi.ApiResult result) {
                events.add("code " + result.getDeviceCode() + " " + result.getUserCode() + " " + result.getInterval());
            }

            @Override
            public void onTokenFailed() {
                events.add("no code");
            }
        });

        manager.requestToken();
        await(1);
        RecordedRequest codeRequest = server.takeRequest(20, TimeUnit.SECONDS);
        assertTrue(codeRequest.getPath(), codeRequest.getPath().startsWith("/oauth2/device/code"));
        assertTrue(codeRequest.getBody().readUtf8().contains("scope=user_profile"));

        manager.requestDeviceCode("D1");
        await(2);
        manager.requestDeviceCode("D1");
        await(3);
        RecordedRequest tokenRequest = server.takeRequest(20, TimeUnit.SECONDS);
        assertTrue(tokenRequest.getPath().startsWith("/oauth2/token"));
        assertTrue(tokenRequest.getBody().readUtf8().contains("code=D1"));

        assertEquals(List.of("code D1 U-42 5", "refused D1", "token A1 R1"), events);
    }
}
