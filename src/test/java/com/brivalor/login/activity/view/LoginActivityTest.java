package com.brivalor.login.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalor.login.child.prelogin.view.PreLoginFragment;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.WebViewActivity;
import com.tortenia.brivalor.android.AppResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The login screen: opens on the pre-login page, whose sign-in button leads to the login page. */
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

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void signInButtonStandsOnScreenWithItsWordAndOpensTheLoginPage() {
        LoginActivity activity = start(new Intent());
        View root = activity.getWindow().getDecorView();
        TextView login = root.findViewById(AppResources.Id.button_login);
        Rect box = onScreen(login);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertTrue(login.getWidth() > 0 && login.getHeight() > 0 && onScreen(root).contains(box));
        assertEquals("Log in", login.getText().toString());
        for (int other : new int[] {AppResources.Id.button_sign_up, AppResources.Id.button_guest_login}) {
            assertFalse(Rect.intersects(box, onScreen(root.findViewById(other))));
        }

        login.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("extra_uri").contains("/auth/v2/authorize"));
    }
}
