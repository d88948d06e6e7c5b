package com.brivalor.ui.customUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

/** Screen base: a screen that needs a signed-in user sends a signed-out one to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AppBaseActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static AppBaseActivity open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppBaseActivity.class).putExtras(extras);
        return Robolectric.buildActivity(AppBaseActivity.class, intent).setup().get();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Bundle extras(boolean referral) {
        Bundle extras = new Bundle();
        extras.putString("extra_protocol_url", "brivalor://themes");
        extras.putString("source", "widget");
        if (referral) extras.putBundle("com.google.android.gms.appinvite.REFERRAL_BUNDLE", new Bundle());
        return extras;
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        AppBaseActivity screen = open(extras(false));

        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("widget", login.getStringExtra("source"));
        assertNull(login.getStringExtra("extra_protocol_url")); // a pending link is dropped
        assertTrue(screen.isFinishing());
    }

    @Test
    public void referralKeepsTheLinkAndSignedInUserStays() throws Exception {
        open(extras(true));
        Intent login = started();
        assertEquals("brivalor://themes", login.getStringExtra("extra_protocol_url"));

        SignedInApp.signIn(server);
        AppBaseActivity screen = open(extras(false));
        assertNull(started());
        assertFalse(screen.isFinishing());
    }
}
