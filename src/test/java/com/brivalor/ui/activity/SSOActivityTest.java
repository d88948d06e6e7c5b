package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** SSO for another app: the other app's request reaches SSOActivity, which answers at once that
 *  the user has to sign in to BRIVALOR first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class SSOActivityTest {

    @Test
    public void aSignedOutUserIsAskedToSignInFirst() {
        PreferenceManager2.getUserSettings().setLoginToken("");
        KKApp.reInitUser();
        Intent request = new Intent("com.brivalor.sso")
                .putExtra("client_id", "partner").putExtra("redirect_uri", "partner://done")
                .putExtra("state", "s1").putExtra("scope", "all");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request, 0);
        assertEquals(SSOActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);

        SSOActivity activity = Robolectric.buildActivity(SSOActivity.class, request).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("needToLoginBRIVALOR", false));
    }
}
