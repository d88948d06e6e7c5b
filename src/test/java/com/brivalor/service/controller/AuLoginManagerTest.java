package com.brivalor.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brivalor.ui.StartedApp;
import com.brivalor.ui.customUI.LoginWithAUButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The au ID button: with the au SDK stand-in (no au service) no token ever arrives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class AuLoginManagerTest {

    @Test
    public void auButtonClickStartsTokenFetchButNeverSignsIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicks = {0};
        LoginWithAUButton button = new LoginWithAUButton(activity);
        button.setControllers(activity, AuLoginManager.INSTANCE);
        button.setAuButtonCallback(() -> clicks[0]++);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicks[0]);

        // The same fetch the button makes: without an au ID service no token is ever handed out.
        final String[] token = {null};
        AuLoginManager.INSTANCE.fetchAuthToken(activity, t -> token[0] = "token:" + t);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, token[0]);
        AuLoginManager.INSTANCE.logout();
    }

    @Test
    public void permissionsCountAsGrantedOnlyWhenAllAreHeld() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AuLoginManager.PermissionChecker.INSTANCE.hasAllPermissions(app, Collections.emptyList()));
        assertFalse(AuLoginManager.PermissionChecker.INSTANCE.hasAllPermissions(app,
                Arrays.asList(Manifest.permission.READ_PHONE_STATE)));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(AuLoginManager.PermissionChecker.INSTANCE.hasAllPermissions(app,
                Arrays.asList(Manifest.permission.READ_PHONE_STATE)));
        assertFalse(AuLoginManager.PermissionChecker.INSTANCE.hasAllPermissions(app,
                Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS)));
    }
}
