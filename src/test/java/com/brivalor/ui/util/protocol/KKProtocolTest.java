package com.brivalor.ui.util.protocol;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.fragment.ThemeStoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** brivalor:// links (V1): a link run in the signed-in app opens the page it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class KKProtocolTest {

    private MainActivity activity;

    @Before
    public void signedIn() {
        PreferenceManager2.getUserSettings().setLoginToken("token");
        KKApp.reInitUser();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment page() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
    }

    @Test
    public void themesLinkOpensTheThemeStore() {
        new KKProtocol(activity).execute("brivalor://themes");
        assertTrue(String.valueOf(page()), page() instanceof ThemeStoreFragment);
    }

    @Test
    public void webWrappedAndAppsFlyerLinks() {
        // The web wrapper is stripped and the rest decoded before the link runs.
        new KKProtocol(activity).execute("https://www.brivalor.com/?protocol=brivalor%3A%2F%2Fthemes");
        assertTrue(String.valueOf(page()), page() instanceof ThemeStoreFragment);

        // An AppsFlyer one-link is left to AppsFlyer: the page stays.
        Fragment before = page();
        new KKProtocol(activity).execute("brivalor://explore?af_dp=x");
        assertTrue(page() == before);
    }
}
