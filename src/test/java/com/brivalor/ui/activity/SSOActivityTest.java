package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;


import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** SSO for another app: the other app's request reaches SSOActivity, which answers at once that
 *  the user has to sign in to BRIVALOR first; for a signed-in user it signs in with the stored
 *  account and opens the authorize page with the other app's request and the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SSOActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static Intent request() {
        return new Intent("com.brivalor.sso")
                .putExtra("client_id", "partner").putExtra("redirect_uri", "partner://done")
                .putExtra("state", "s1").putExtra("scope", "all");
    }

    @Test
    public void aSignedOutUserIsAskedToSignInFirst() {
        PreferenceManager2.getUserSettings().setLoginToken("");
        KKApp.reInitUser();
        Intent request = request();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request, 0);
        assertEquals(SSOActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);

        SSOActivity activity = Robolectric.buildActivity(SSOActivity.class, request).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("needToLoginBRIVALOR", false));
    }

    @Test
    public void aSignedInUserIsSignedInAndSentToTheAuthorizePage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        // A sign-in before this start stored its account; the app ends and starts again.
        SignedInApp.signIn(server);
        RuntimeEnvironment.getApplication().onTerminate();
        RuntimeEnvironment.getApplication().onCreate();
        int before = server.getRequestCount();

        SSOActivity activity = Robolectric.buildActivity(SSOActivity.class, request()).setup().get();
        RecordedRequest login = server.takeRequest(10, TimeUnit.SECONDS);
        for (int taken = 1; login != null && (taken <= before || !login.getPath().startsWith("/v1/login")); taken++) {
            login = server.takeRequest(10, TimeUnit.SECONDS);
        }
        assertTrue(login.getPath().startsWith("/v1/login"));
        Intent browse = null;
        for (int i = 0; i < 800 && browse == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            browse = shadowOf(activity).getNextStartedActivity();
        }
        Uri page = browse.getData() != null ? browse.getData() : Uri.parse(browse.getStringExtra("extra_uri"));
        assertEquals("/oauth2/authorize", page.getPath());
        assertEquals("partner", page.getQueryParameter("client_id"));
        assertEquals("partner://done", page.getQueryParameter("redirect_uri"));
        assertEquals("SID0123456789abcdef", page.getQueryParameter("sid"));
        assertTrue(activity.isFinishing());
    }
}
