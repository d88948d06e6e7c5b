/*
 * Notification center with one tab per entry in the injected UserInfo's getRecentTracks list,
 * where each entry has a type and a hasNew flag. The pager adapter gets that list when the view is
 * created and again on each refresh. Choosing a tab, or resuming, clears the current tab's hasNew
 * flag and redraws every tab's badge from the list. Choosing a tab also sends a TabFeedbackRequest
 * with its type and reports a screen name derived from that type.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.api.implementation.notification.TabFeedbackRequest;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.NotificationTab;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.ui.adapter.TabPagerAdapter;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.SlidingTabFragment;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;

public class NotificationListFragment extends SlidingTabFragment {
    private final UserInfo notifications = KoinJavaComponent.get(UserInfo.class);

    public static NotificationListFragment newInstance() {
        return new NotificationListFragment();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // The adapter is null until onCreateView sets it, so an earlier refresh leaves the tabs
        // unchanged.
        if (viewPager.getAdapter() != null) {
            ((TabPagerAdapter) viewPager.getAdapter()).setTabs(notifications.getRecentTracks());
        }
    }

    @Override
    protected String getScreenName() {
        int currentPosition = viewPager.getCurrentItem();
        // An out-of-range position or an unknown type falls back to the notice name. For example,
        // position 3 with two tabs gives "Notification List Notice".
        if (currentPosition < notifications.getRecentTracks().size()) {
            String type = notifications.getRecentTracks().get(currentPosition).type;
            if (NotificationTab.NotificationTabType.NOTICE.equals(type)) {
                return "Notification List Notice";
            } else if (NotificationTab.NotificationTabType.INFO.equals(type)) {
                return "Notification List Info";
            } else if (NotificationTab.NotificationTabType.FOLLOW.equals(type)) {
                return "Notification List Follow";
            }
        }
        return "Notification List Notice";
    }

    @Override
    protected void onPageChosen(int position) {
        // Positions past the end of the list are ignored, which avoids an index error when the tab
        // list has shrunk.
        if (position < notifications.getRecentTracks().size()) {
            new TabFeedbackRequest().setType(notifications.getRecentTracks().get(position).type).start();
            // The flag is cleared in the shared list, and then every tab's badge is redrawn, not
            // only the chosen one.
            notifications.getRecentTracks().get(position).hasNew = false;
            for (int i = 0; i < notifications.getRecentTracks().size(); i++) {
                slidingTabLayout.setNewBadge(i, notifications.getRecentTracks().get(i).hasNew);
            }
            FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), getScreenName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // No request is made here; the page counts as loaded as soon as it is created.
        finishLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initMessageView(rootView, true, false);
        getHostActivity().getSupportActionBar().setTitle(ResourceIds.StringIds.notification_center);
        // The adapter receives the same list object that the badge code reads and changes.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), getResources().getString(ResourceIds.StringIds.notification_center), notifications.getRecentTracks()));
        BRIVALORMessageView messageView = rootView.findViewById(AppResources.Id.view_need_online);
        messageView.setCustomView(View.inflate(requireContext(), AppResources.Layout2.layout_notification_offline, null));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // selectedPage is the tab that was showing. Its flag is cleared only when the list still
        // has that index.
        if (notifications.getRecentTracks().size() > selectedPage) {
            notifications.getRecentTracks().get(selectedPage).hasNew = false;
        }
        for (int i = 0; i < notifications.getRecentTracks().size(); i++) {
            slidingTabLayout.setNewBadge(i, notifications.getRecentTracks().get(i).hasNew);
        }
    }
}
