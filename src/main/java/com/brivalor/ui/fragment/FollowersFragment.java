/*
 * Shows a paged list of followers for the user id passed as "msno", with pull-to-refresh and a
 * load-more footer. One FollowListApi is built in onCreate and reused for every page. refresh
 * restarts it from cursor 0 and sets isLoading, so the next success replaces the list. loadMore
 * continues from the cursor the previous page returned. Each success appends to users, records
 * hasMore and the next cursor, and toggles the load-more footer. refreshContent then rebuilds the
 * adapter over users and fills the count footer.
 */
package com.brivalor.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivalor.api.implementation.lanrivex.FollowListApi;
import com.brivalor.library.internal.widget.OnLoadMoreListener;
import com.brivalor.profile2.ProfileFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.FollowingInfo;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.PeopleWithFollowerAdapter;
import com.brivalor.ui.customUI.BaseListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.AppResources;

import app.api.ApiCallbacks;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class FollowersFragment extends BaseListFragment {
    /**
     * Backing list shared with every adapter built in refreshContent. It is appended on each page,
     * cleared on the first success after a refresh, and cleared on any error.
     */
    private final ArrayList<FollowingInfo> users = new ArrayList<FollowingInfo>();
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getScreenName();
            refresh();
        }
    };
    private final OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            getScreenName();
            loadMore();
        }
    };
    /**
     * Set by refresh so the next success clears users before adding. Reset on that success or on
     * error.
     */
    private boolean isLoading;
    private boolean hasMore;
    /**
     * Cursor taken from the last result's getUntil and passed to setUntil for the next page. 0
     * means the first page.
     */
    private int offset;
    private FollowListApi request;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView countLabel;

    /**
     * Called after each page and once in onCreateView. Before the first page arrives hasMore is
     * false, so no load-more row is shown.
     */
    private void updateLoadMoreState() {
        if (hasMore) {
            getListView().setLoadMore(loadMoreListener);
        } else {
            getListView().removeLoadMore();
        }
    }

    /**
     * Does nothing once hasMore is false. Example: if the first page returned until 20 with
     * hasMore true, this restarts the shared request with setUntil(20).
     */
    private void loadMore() {
        if (hasMore) {
            KKApp.apiFacade.cancelAll(request);
            request.setUntil(offset).startWithUser(this);
        }
    }

    /**
     * Only builds the request and never starts it. It must run, as onCreate does, before refresh
     * or loadMore, which both dereference request.
     */
    private void requestFollowers() {
        request = new FollowListApi()
                .setUserId(getArguments().getLong("msno"))
                .setSuccessListener(new ApiCallbacks.SuccessCallback<FollowListApi.FollowerListResult>() {
                    @Override
                    public void onSuccess(FollowListApi.FollowerListResult followerListResult) {
                        // Drops the old rows once, so the first page after a refresh replaces the
                        // list rather than appending to it.
                        if (isLoading) {
                            users.clear();
                            isLoading = false;
                        }
                        users.addAll(followerListResult.getFollowers());
                        hasMore = followerListResult.getHasMore();
                        offset = followerListResult.getUntil();
                        updateLoadMoreState();
                        finishLoading();
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {
                        // Resets paging, empties the list and hides the count footer. This relies
                        // on countLabel having been set in onCreateView.
                        hasMore = false;
                        isLoading = false;
                        users.clear();
                        countLabel.setVisibility(View.GONE);
                        onLoadFailed();
                    }
                });
    }

    /**
     * "msno" is read as the user id for the request and for the self check. "nickname" only feeds
     * the empty-view text.
     */
    public static FollowersFragment newInstance(long msno, String nick) {
        Bundle args = new Bundle();
        args.putLong("msno", msno);
        args.putString("nickname", nick);
        FollowersFragment fragment = new FollowersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cancels outstanding calls on the shared request, then restarts it from cursor 0.
     */
    private void refresh() {
        isLoading = true;
        KKApp.apiFacade.cancelAll(request);
        request.setUntil(0).startWithUser(this);
    }

    private void updateCount() {
        // The count is shown only when every page is loaded and the list is non-empty. Example: 3
        // users with hasMore false gives the plural string for 3. While more pages remain the
        // label is blank, because users.size() is still partial.
        if (hasMore || users.isEmpty()) {
            countLabel.setText("");
        } else {
            countLabel.setText(getResources().getQuantityString(ResourceIds.PluralIds.users_count, users.size(), users.size()));
        }
    }

    @Override
    public void loadData() {
        onDataUpdated();
        refresh();
    }

    @Override
    protected void refreshContent() {
        // A new adapter is created each time over the same users list, and the pull-to-refresh
        // spinner is stopped.
        getListView().setAdapter(new PeopleWithFollowerAdapter(getHostActivity(), users));
        swipeRefreshLayout.setRefreshing(false);
        super.refreshContent();
        updateCount();
    }

    @Override
    protected String getDefaultScreenName() {
        // Compares the argument with userInfo.getExpireTime() to pick the screen name.
        // onCreateView uses the same comparison for isSelf.
        if (getArguments().getLong("msno") == userInfo.getExpireTime()) {
            return "People Me Followers";
        } else {
            return "People DJ Followers";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestFollowers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.Layout2.fragment_listview_with_swipe_refresh, container, false);
        initViews(v, true, true);

        // isSelf decides which empty-view texts are set below.
        boolean isSelf = getArguments().getLong("msno") == userInfo.getExpireTime();
        getHostActivity().getSupportActionBar().setTitle(ResourceIds.StringIds.subscribers);

        if (isSelf) {
            ((BRIVALORMessageView) v.findViewById(AppResources.Id.view_empty)).setMultiTextView(getString(ResourceIds.StringIds.empty_subscriber), getString(ResourceIds.StringIds.empty_subscriber_info));
        } else {
            String nickname = getArguments().getString("nickname");
            // For another user, the nickname is formatted into the message when one was passed.
            // Otherwise the generic empty text is used.
            if (!TextUtils.isEmpty(nickname)) {
                ((BRIVALORMessageView) v.findViewById(AppResources.Id.view_empty)).setMultiTextView(String.format(getString(ResourceIds.StringIds.empty_subscriber_others), nickname), "");
            } else {
                ((BRIVALORMessageView) v.findViewById(AppResources.Id.view_empty)).setMultiTextView(getString(ResourceIds.StringIds.empty_subscriber), "");
            }
        }
        getListView().setEmptyView(v.findViewById(AppResources.Id.view_empty));
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("UnsafeOptInUsageWarning")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The count footer added below is reported by ListView with id -1, so taps on it
                // are ignored.
                if (id == -1) {
                    return;
                }

                FollowingInfo user = (FollowingInfo) getListView().getAdapter().getItem(position);

                // Entries without a name do not open a profile.
                if (TextUtils.isEmpty(user.getName())) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putLong("msno", user.getId());
                bundle.putString("title", user.getName());
                FragmentSwitcher.replaceFragmentWithArgs(getParentFragmentManager(), new ProfileFragment(), bundle);
            }
        });
        updateLoadMoreState();
        View footerView = View.inflate(requireContext(), AppResources.Layout2.listview_footer_count_title, null);
        countLabel = footerView.findViewById(AppResources.Id.label_title);
        // The footer holds the count label that updateCount fills.
        getListView().addFooterView(footerView);

        swipeRefreshLayout = v.findViewById(AppResources.Id.layout_swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(ResourceIds.ColorRes.brivalor_stdblue_hc_60);
        // The spinner starts one tab height down and ends at twice that. Example: with a 48px tab
        // it travels from 48 to 96.
        swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(AppResources.DimenIds.sliding_tab_height), getResources().getDimensionPixelSize(AppResources.DimenIds.sliding_tab_height) * 2);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels every call started with startWithUser(this), including the shared follower
        // request.
        KKApp.apiFacade.cancelAll(this);
    }
}
