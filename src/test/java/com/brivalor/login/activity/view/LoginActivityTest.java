package com.brivalor.login.activity.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.brivalor.login.child.prelogin.view.PreLoginFragment;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The login screen: opens on the pre-login page, or routes on the sign-up state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LoginActivityTest {

    private LoginActivity start(Intent intent) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Fragment page(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(AppResources.Id.sub_fragment);
    }

    @Test
    public void opensOnPreLoginPageFullscreen() {
        LoginActivity activity = start(new Intent());
        assertTrue(page(activity) instanceof PreLoginFragment);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
