package com.tortenia.brivalor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: the app starts, and the launcher routes on the stored login token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class HomeActivityTest {

    private String launchedScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWithoutTokenAndMainWithOne() {
        // The preferences object outlives a test's app in this JVM, so the test clears the token.
        PreferenceManager2.getUserSettings().setAccessToken(null);
        assertEquals(LoginActivity.class.getName(), launchedScreen());

        PreferenceManager2.getUserSettings().setAccessToken("token");
        assertEquals(MainActivity.class.getName(), launchedScreen());
    }
}
