package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivalor.discover.DiscoverFragment;
import com.brivalor.mylibrary.view.MyLibraryFragment;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.tortenia.brivalor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The main tab shell: a signed-in user gets the tab bar at the bottom, and each tab shows its page above it. */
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

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void tabBarStandsAtTheBottomAndThePageBetweenToolbarAndTabBar() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Rect window = onScreen(activity.findViewById(android.R.id.content));
        Rect tabs = onScreen(activity.findViewById(R.id.layout_tab_navigation));
        Rect toolbar = onScreen(activity.findViewById(R.id.toolbar));
        Rect page = onScreen(activity.findViewById(R.id.sub_fragment));
        assertEquals(window.bottom, tabs.bottom);
        assertTrue(tabs.height() > 0 && tabs.width() == window.width());
        assertTrue(page.top >= toolbar.bottom && page.bottom == tabs.top && page.height() > 0);

        activity.showDiscover();
        View shown = page(activity).getView();
        ShadowLooper.idleMainLooper();
        page = onScreen(activity.findViewById(R.id.sub_fragment));
        assertTrue(page.contains(onScreen(shown)) && shown.getHeight() > 0 && page.bottom == tabs.top);
    }
}
