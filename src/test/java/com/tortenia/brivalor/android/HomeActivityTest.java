package com.tortenia.brivalor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.BRIVALORApp;
import com.brivalor.ui.activity.MainActivity;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: the app starts, and the launcher routes on the stored login token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeActivityTest.StartedApp.class)
public class HomeActivityTest {

    /** The app as a device starts it: Android installs the manifest's start-up providers (Firebase,
     *  Facebook) before Application.onCreate, which Robolectric does not. */
    public static class StartedApp extends BRIVALORApp {
        @Override
        public void onCreate() {
            Robolectric.setupContentProvider(FirebaseInitProvider.class,
                    "com.tortenia.brivalor.android.firebaseinitprovider");
            Robolectric.setupContentProvider(FacebookInitProvider.class,
                    "com.tortenia.brivalor.android.FacebookInitProvider");
            super.onCreate();
        }
    }

    private String launchedScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWithoutTokenAndMainWithOne() {
        assertEquals(LoginActivity.class.getName(), launchedScreen());

        PreferenceManager2.getUserSettings().setAccessToken("token");
        assertEquals(MainActivity.class.getName(), launchedScreen());
    }
}
