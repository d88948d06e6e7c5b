package com.brivalor.ui.activity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.brivalor.discover.DiscoverFragment;
import com.brivalor.mylibrary.view.MyLibraryFragment;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The main tab shell: a signed-in user gets the tabs, and each tab shows its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MainActivityTest {

    private static Fragment page(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
    }

    @Test
    public void tabsShowTheirPages() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.showDiscover();
        assertTrue(page(activity) instanceof DiscoverFragment);
        activity.showMyLibrary();
        assertTrue(page(activity) instanceof MyLibraryFragment);
    }
}
