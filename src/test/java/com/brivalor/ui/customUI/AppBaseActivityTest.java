package com.brivalor.ui.customUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screen base: a screen that needs a signed-in user sends a signed-out one to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AppBaseActivityTest {

    /** The login token is kept in process-wide preferences, so each test says who is signed in. */
    private static void signIn(String token) {
        PreferenceManager2.getUserSettings().setLoginToken(token);
        KKApp.reInitUser();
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
        signIn("");
        AppBaseActivity screen = open(extras(false));

        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("widget", login.getStringExtra("source"));
        assertNull(login.getStringExtra("extra_protocol_url")); // a pending link is dropped
        assertTrue(screen.isFinishing());
    }

    @Test
    public void referralKeepsTheLinkAndSignedInUserStays() {
        signIn("");
        open(extras(true));
        Intent login = started();
        assertEquals("brivalor://themes", login.getStringExtra("extra_protocol_url"));

        signIn("token");
        AppBaseActivity screen = open(extras(false));
        assertNull(started());
        assertFalse(screen.isFinishing());
    }
}
