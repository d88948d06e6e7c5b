package com.brivalor.mylibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivalor.badge.model.UserBadgeController;
import com.brivalor.badge.view.FansBadgeListFragment;
import com.brivalor.badge.view.FansBadgeListFragmentTest;
import com.brivalor.ui.SignedInApp;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Badges hub: opened from My Library, it shows the badge tabs the user qualifies for (a new,
 *  non-premium member: fan badges only). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class BadgesFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
        UserBadgeController.clearCache();
    }

    @Test
    public void openedFromLibraryShowsFanBadgeTab() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showMyLibrary();
        ShadowLooper.idleMainLooper();
        MyLibraryFragment library = (MyLibraryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);

        library.onBadgeClick();
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof BadgesFragment);

        TabLayout tabs = page.requireView().findViewById(R.id.tabLayout);
        ViewPager pager = page.requireView().findViewById(R.id.viewpager);
        assertEquals(1, tabs.getTabCount());
        assertEquals(page.getString(com.brivalor.service.R.string.fans_badge), tabs.getTabAt(0).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page.getChildFragmentManager().getFragments().get(0) instanceof FansBadgeListFragment);

    }

    @Test
    public void aPremiumMemberSeesTheEventTabAndTheFanBadgesTheServerReturns() throws Exception {
        java.util.List<String> badgeRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().contains("/badges")) return new MockResponse().setBody("{}");
                badgeRequests.add(request.getPath());
                // no member has an empty id
                if (request.getPath().contains("/users//")) return new MockResponse().setResponseCode(404);
                return new MockResponse().setBody(FansBadgeListFragmentTest.TWO_BADGES);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        activity.showMyLibrary();
        ShadowLooper.idleMainLooper();
        ((MyLibraryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)).onBadgeClick();
        SignedInApp.settle();
        SignedInApp.waitFor(() -> badgeRequests.stream().anyMatch(path -> path.startsWith("/v1/members/ENC5150/badges")));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);

        TabLayout tabs = page.requireView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(page.getString(com.brivalor.service.R.string.event_badge), tabs.getTabAt(1).getText().toString());
        assertTrue(badgeRequests.toString(), badgeRequests.stream().anyMatch(path -> path.startsWith("/v1/members/ENC5150/badges")));
        // the fan badges tab
        tabs.getTabAt(0).select();
        SignedInApp.settle();
        SignedInApp.waitFor(() -> FansBadgeListFragmentTest.rowsShow(((FansBadgeListFragment) page.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FansBadgeListFragment).findFirst().get()).requireView().findViewById(R.id.recycler_view), "Mayday fan"));
        assertTrue(badgeRequests.toString(), badgeRequests.stream().anyMatch(path -> path.startsWith("/v1/users/ENC5150/badges")));
        FansBadgeListFragment fans = (FansBadgeListFragment) page.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FansBadgeListFragment).findFirst().get();
        assertTrue(FansBadgeListFragmentTest.rowsShow(fans.requireView().findViewById(R.id.recycler_view), "Mayday fan"));
    }
}
