package com.brivalor.mylibrary.view;

import static com.brivalor.ui.SignedInApp.json;
import static com.brivalor.ui.SignedInApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.badge.model.UserBadgeController;
import com.brivalor.badge.view.FansBadgeListFragment;
import com.brivalor.badge.view.FansBadgeListFragmentTest;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** My Library's badge row: the signed-in member's fan badges, as the server lists them; a tap on
 *  one opens the badges page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LibraryBadgeRowTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
        UserBadgeController.clearCache();
    }

    @Test
    public void badgeRowShowsTheServersBadgesAndOpensTheBadgesPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/profile/5150")) {
                    return json("{\"data\":{\"user_info\":{\"bio\":{\"msno\":5150,\"encrypted_msno\":\"ENC5150\",\"nickname\":\"Ann\",\"user_photo_info\":{\"url\":\"http://img/5150.jpg\"},\"share_url\":\"http://share/5150\",\"theme\":{\"color\":\"ff8800\"}}},\"assets\":{}}}");
                }
                if (path.startsWith("/v1/users/ENC5150/badges")) return json(FansBadgeListFragmentTest.TWO_BADGES);
                return new MockResponse().setResponseCode(404);
            }
        });
        MainActivity activity = SignedInApp.open(server);
        activity.showMyLibrary();
        settle();

        RecyclerView row = activity.findViewById(R.id.recycler_view_badge);
        SignedInApp.waitFor(() -> row.getChildCount() == 3);
        // the two badges, and the next one to earn
        assertEquals(3, row.getChildCount());
        row.getChildAt(0).performClick();
        settle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(page), page instanceof BadgesFragment);
        // the fan badges tab
        ((TabLayout) page.requireView().findViewById(R.id.tabLayout)).getTabAt(0).select();
        settle();
        SignedInApp.waitFor(() -> FansBadgeListFragmentTest.rowsShow(((FansBadgeListFragment) page.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FansBadgeListFragment).findFirst().get()).requireView().findViewById(R.id.recycler_view), "Mayday fan"));
        FansBadgeListFragment fans = (FansBadgeListFragment) page.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FansBadgeListFragment).findFirst().get();
        // the list is laid out with its rows
        RecyclerView list = fans.requireView().findViewById(R.id.recycler_view);
        SignedInApp.waitFor(() -> SignedInApp.find(list, "Mayday fan") != null);
        View badge = SignedInApp.find(list, "Mayday fan");
        assertTrue(list.getHeight() + " px", list.getHeight() > 0 && badge != null && badge.getHeight() > 0);
    }
}
