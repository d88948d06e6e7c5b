/*
 * Loads the visitors of the channel id passed as "msno" through ChannelVisitorsApi and shows them
 * through PeopleAdapter. Each UserProfile is wrapped in a ClickableUserProfileItem whose click
 * opens that user's ProfileFragment. When "msno" is present, the layout has pull-to-refresh, which
 * reloads the list. Without "msno", a plain list is used with MyBoxUserClickListener handling row
 * taps.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivalor.api.implementation.lanrivex.ChannelVisitorsApi;
import com.brivalor.profile2.ProfileFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.UserProfile;
import com.brivalor.service.util.SessionErrorHelper;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.PeopleAdapter;
import com.brivalor.ui.customUI.BaseListFragment;
import com.brivalor.ui.listItem.ClickableUserProfileItem;
import com.brivalor.ui.listener.MyBoxUserClickListener;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.AppResources;

import app.api.ApiCallbacks;

import java.util.ArrayList;

public class LanriVexUserListFragment extends BaseListFragment {
    /**
     * Replaced wholesale by bindItems. It is null until the first successful load.
     */
    private ArrayList<ClickableUserProfileItem> items;
    private ChannelVisitorsApi request;
    private SwipeRefreshLayout swipeRefreshLayout;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadUsers();
        }
    };

    /**
     * Cancels the previous request first, so only the latest result is bound.
     */
    private void loadUsers() {
        if (request != null) {
            request.cancelRequest();
        }
        request = new ChannelVisitorsApi()
                .setChannelId(getArguments().getLong("msno"))
                .setSuccessListener(new ApiCallbacks.SuccessCallback<ArrayList<UserProfile>>() {
                    @Override
                    public void onSuccess(ArrayList<UserProfile> list) {
                        bindItems(list);
                        finishLoading();
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int i, @org.jetbrains.annotations.Nullable String s) {
                        // Codes -101 and -107 also show the session dialog. The failure shows for
                        // every code.
                        if (i == -101 || i == -107) {
                            SessionErrorHelper.createShowDialogRunnable().run();
                        }
                        onLoadFailed();
                    }
                })
                .startWithUser(LanriVexUserListFragment.this);
    }

    /**
     * No arguments are set here. Callers must call setArguments, since onCreateView and
     * refreshContent read getArguments() without a null check.
     */
    public static LanriVexUserListFragment newInstance() {
        return new LanriVexUserListFragment();
    }

    @Override
    public void loadData() {
        onDataUpdated();
        loadUsers();
    }

    @Override
    protected void refreshContent() {
        getListView().setAdapter(new PeopleAdapter(getHostActivity(), items));
        // swipeRefreshLayout is only assigned when "msno" is present, so it is touched only under
        // the same condition.
        if (getArguments().containsKey("msno")) {
            swipeRefreshLayout.setRefreshing(false);
        }
        super.refreshContent();
    }

    /**
     * Builds a fresh list on each call. An empty input gives an empty list. Each click listener
     * captures its own loop user, so every row opens the matching profile.
     */
    public void bindItems(ArrayList<UserProfile> userProfiles) {
        items = new ArrayList<>();

        for (UserProfile user : userProfiles) {
            ClickableUserProfileItem item = new ClickableUserProfileItem();
            item.item = user;
            item.extras.putLong("msno", user.userId);
            item.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentSwitcher.replaceFragment(getParentFragmentManager(), ProfileFragment.newInstance(user.userId, user.displayName, user.avatarUrl));
                }
            };
            items.add(item);
        }

        finishLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;

        // The layout depends on whether "msno" was passed: with swipe refresh if it was, the plain
        // list if not.
        if (getArguments().containsKey("msno")) {
            v = inflater.inflate(AppResources.Layout2.fragment_listview_with_swipe_refresh, container, false);
        } else {
            v = inflater.inflate(AppResources.Layout2.fragment_listview, container, false);
        }

        initViews(v, true, true);

        if (getArguments().containsKey("msno")) {
            swipeRefreshLayout = v.findViewById(AppResources.Id.layout_swipe_refresh);
            swipeRefreshLayout.setColorSchemeResources(ResourceIds.ColorRes.brivalor_stdblue_hc_60);
            swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(AppResources.DimenIds.sliding_tab_height), getResources().getDimensionPixelSize(AppResources.DimenIds.sliding_tab_height) * 2);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
        } else {
            // Without a channel id, row taps go to MyBoxUserClickListener instead of the per-item
            // listeners.
            getListView().setOnItemClickListener(new MyBoxUserClickListener(getHostActivity()));
        }

        getHostActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        KKApp.apiFacade.cancelAll(this);
    }

    @Override
    public String toString() {
        // Identifier string for this instance. A missing or non-positive "msno" yields just the
        // class name. Example: msno 42 yields the class name followed by "_42".
        if (getArguments() == null || getArguments().getLong("msno", -1) <= 0) {
            return getClass().getName();
        }
        return String.format("%s_%s", getClass().getName(), getArguments().getLong("msno"));
    }
}
