package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivalor.discover.DiscoverFragment;
import com.brivalor.lanrivex.LanriVexFragment;
import com.brivalor.mylibrary.view.MyLibraryFragment;
import com.brivalor.recognition.RecognitionFragment;
import com.brivalor.search.SearchFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.settings.view.MoreSettingsFragment;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

/** The main tab shell: a signed-in user gets the tab bar at the bottom, each tab shows its page above
 *  it, the toolbar's menu opens settings, and the intents the app sends to it are
 *  acted on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class MainActivityTest {

    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void signedIn() throws Exception {
        SignedInApp.signIn(server);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private Fragment page() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
    }

    /** Taps a tab as a user does, after the tab bar's debounce has passed. */
    private Fragment tap(int tabId) {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(tabId).performClick();
        return page();
    }

    private void tapMenu(int itemId) {
        Toolbar toolbar = page().requireView().findViewById(com.tortenia.brivalor.android.R.id.toolbar);
        toolbar.getMenu().findItem(itemId).getActionView().performClick();
    }

    @Test
    public void tabsShowTheirPages() {
        assertTrue(tap(ResourceIds.ViewIds.tab_discover) instanceof DiscoverFragment);
        assertTrue(tap(ResourceIds.ViewIds.tab_listen_with) instanceof LanriVexFragment);
        assertTrue(tap(ResourceIds.ViewIds.tab_search) instanceof SearchFragment);
        assertTrue(tap(ResourceIds.ViewIds.tab_my) instanceof MyLibraryFragment);
    }

    @Test
    public void menuOpensSettings() {
        tap(ResourceIds.ViewIds.tab_my);
        tapMenu(AppResources.Id.menu_more_settings);
        assertTrue(String.valueOf(page()), page() instanceof MoreSettingsFragment);
    }

    @Test
    public void intentsSentToTheScreenAreActedOn() {
        // The media notification's content intent expands the now-playing sheet.
        controller.newIntent(new Intent(MainActivity.ACTION_SHOW_NOW_PLAYING));
        ShadowLooper.idleMainLooper();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(activity.findViewById(com.tortenia.brivalor.android.R.id.fragment_nowplaying)).getState());

        // The recognition shortcut opens recognition; sign-up success opens the Search tab.
        controller.newIntent(new Intent(MainActivity.ACTION_MUSIC_RECOGNITION));
        assertTrue(String.valueOf(page()), page() instanceof RecognitionFragment);
        controller.newIntent(new Intent(MainActivity.ACTION_SEARCH));
        assertTrue(String.valueOf(page()), page() instanceof SearchFragment);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void tabBarStandsAtTheBottomAndThePageBetweenToolbarAndNowPlayingStrip() {
        ShadowLooper.idleMainLooper();
        Rect window = onScreen(activity.findViewById(android.R.id.content));
        Rect tabs = onScreen(activity.findViewById(R.id.layout_tab_navigation));
        Rect toolbar = onScreen(activity.findViewById(R.id.toolbar));
        Rect page = onScreen(activity.findViewById(R.id.sub_fragment));
        // the page ends above the collapsed now-playing strip, which ends at the tab bar
        int strip = onScreen(activity.findViewById(R.id.fragment_nowplaying)).top;
        assertEquals(window.bottom, tabs.bottom);
        assertEquals(tabs.top, onScreen(activity.findViewById(R.id.layout_main_coordinator)).bottom);
        assertTrue(tabs.height() > 0 && tabs.width() == window.width());
        assertTrue(page.top >= toolbar.bottom && page.bottom == strip && page.height() > 0);

        activity.showDiscover();
        View shown = page().getView();
        ShadowLooper.idleMainLooper();
        page = onScreen(activity.findViewById(R.id.sub_fragment));
        assertTrue(page.contains(onScreen(shown)) && shown.getHeight() > 0 && page.bottom == strip);
    }

    @Test
    public void collapsedNowPlayingPanelShowsItsMiniBarBelowThePageAndExpandedCoversIt() {
        ShadowLooper.idleMainLooper();
        View sheet = activity.findViewById(R.id.fragment_nowplaying);
        View bar = sheet.findViewById(R.id.layout_navigation_bar);
        int parentHeight = ((View) sheet.getParent()).getHeight();
        // collapsed, the sheet shows its mini bar below the page
        assertTrue(bar.getHeight() + " px", bar.getHeight() > 0);
        assertEquals(parentHeight - bar.getHeight(), sheet.getTop());

        // the panel's tap area fills the shown strip, and a tap there expands it over the page
        View drag = sheet.findViewById(R.id.layout_navigation_drag);
        assertEquals(new Rect(onScreen(sheet).left, onScreen(sheet).top, onScreen(sheet).right, onScreen(sheet).top + bar.getHeight()), onScreen(drag));
        drag.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(MainActivity.isNowPlayingExpanded);
        assertTrue(onScreen(sheet).top <= onScreen(activity.findViewById(R.id.sub_fragment)).top);
    }
}
