/*
 * Base class for search screens built on the track list. In onCreate it reads the query, title and
 * screen name from the fragment arguments. In onCreateView it attaches a CardAdapter over the
 * shared items list, and later calls to createAdapter return that same adapter. On loadData with a
 * non-empty query it cancels any pending searchRequest and passes the query to the
 * onQuerySubmitted hook, which does nothing here; an empty query goes straight to finishLoading.
 * refreshContent pushes items into the attached adapter, and updateEmptyView chooses intro or
 * no-result text based on the query and the user's online state.
 */
package com.brivalor.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.behavior.UserBehaviorData;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.search.SearchApi;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.ui.adapter.CardAdapter;
import com.brivalor.ui.adapter.TrackAdapter2;
import com.brivalor.ui.customUI.TrackListFragment;
import com.brivalor.ui.listItem.ListItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public abstract class BaseSearchFragment extends TrackListFragment {
    /**
     * The list handed to CardAdapter in onCreateView; if the field is replaced, the adapter only
     * sees the new list when refreshContent calls setItems.
     */
    protected ArrayList<ListItem> items = new ArrayList<>();
    /**
     * Search still running, cancelled by loadData and onPause; it stays null unless a subclass
     * assigns it.
     */
    protected SearchApi searchRequest;
    protected String title = "";
    protected String query = "";
    /**
     * Returned by getScreenName; it is empty when the "screen_name" argument is missing.
     */
    protected String screenName3 = "";
    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);

    private void readArguments() {
        Bundle data = getArguments();
        if (data != null) {
            // Missing keys default to the empty string, so query is never null from here and the
            // isEmpty check in loadData holds.
            query = data.getString("query", "");
            title = data.getString("title", "");
            screenName3 = data.getString("screen_name", "");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // With no query no request is made; finishLoading ends the loading state so the empty view
        // can show the intro text.
        if (!query.isEmpty()) {
            onDataUpdated();
            scrollToTop();
            // A local copy is checked and cancelled so an earlier search still running is stopped
            // before the new query is submitted.
            ApiRequest request = searchRequest;
            if (request != null)
                request.cancel();
            onQuerySubmitted(query);
        } else {
            finishLoading();
        }
    }

    /**
     * Hook with an empty default; nothing is searched unless a subclass overrides it.
     */
    protected void onQuerySubmitted(String query) {

    }

    @Override
    protected void refreshContent() {
        // This guard is needed because the method can run before onCreateView, for example from
        // onConfigurationChanged. The cast assumes the CardAdapter that onCreateView attaches.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            ((CardAdapter) recyclerView.getAdapter()).setItems(items);
        }
        super.refreshContent();
    }

    @Override
    protected String getPageName() {
        return "Search";
    }

    @Override
    protected String getScreenName() {
        return screenName3;
    }

    @Override
    protected String getDefaultScreenName() {
        return "Search";
    }

    @Override
    protected void notifyScrolled(int lastVisible) {
    }

    @Override
    protected void onPrepare() {

    }

    /**
     * Reuse the adapter already attached to the list so the shared items stay bound. The cast
     * relies on onCreateView installing a CardAdapter.
     */
    @Override
    protected TrackAdapter2 createAdapter() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            return (CardAdapter) recyclerView.getAdapter();
        }
        return super.createAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview_search;
    }

    @Override
    protected void updateTrackCount() {
    }

    @Override
    protected HistoryItem getHistoryType() {
        return null;
    }

    @Override
    protected PlayParams getMediaSource() {
        // Tags playback started from this list as coming from search, carrying the current query
        // with search type "direct".
        UserBehaviorData behaviorData = new UserBehaviorData("search", "Search", "song", "")
                .setSearchTerm(query).setSearchType("direct");
        return createMediaSource().withBehaviorData(behaviorData);
    }

    @Override
    protected String getScreenName2() {
        return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // items is set at declaration, so in practice this re-renders the list after every
        // configuration change.
        if (items != null) {
            refreshContent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // Arguments are read here, before onCreateView runs, so title is ready when the action bar
        // title is set.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setupView(v, true, true);

        if (getHostActivity().getSupportActionBar() != null) {
            getHostActivity().getSupportActionBar().setTitle(title);
        }

        // Stored in the adapter field and attached, so createAdapter later returns this same
        // instance bound to items.
        adapter = new CardAdapter(getHostActivity(), items);
        recyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        ApiRequest request = searchRequest;
        if (request != null)
            request.cancel();
    }

    @Override
    protected int getSourceType() {
        return 0;
    }

    @Override
    protected void updateEmptyView() {

        // getString needs an attached fragment, so nothing is updated while detached.
        if (!isAdded())
            return;

        if (TextUtils.isEmpty(query)) {
            // With no query the intro text is shown, with an offline variant when the user is not
            // online.
            int resId = userInfo.isOnline() ?
                    ResourceIds.StringIds.empty_search_init_introduce :
                    ResourceIds.StringIds.empty_search_init_introduce_offlice;
            emptyView.setMultiTextView(getString(ResourceIds.StringIds.empty_search_init_title),
                    getString(resId));
        } else {
            emptyView.setMultiTextView(getString(ResourceIds.StringIds.empty_search_result_title),
                    getString(ResourceIds.StringIds.empty_search_result_summery));
        }
        // Visibility depends only on whether items is empty, not on the query.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
