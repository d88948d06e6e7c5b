/*
 * Shows lyrics search results in a linear list. onCreate reads the query, title and screen name
 * from the arguments, and onCreateView inflates the search layout and binds a LyricsSearchAdapter
 * to searchResults. loadData cancels any pending request and starts a SearchApi for the query. On
 * success it replaces searchResults and query with the response values and calls finishLoading; on
 * error it calls onLoadFailed. refreshContent pushes the list into the adapter and shows the empty
 * view when there are no results.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.search.SearchApi;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.SongLyrics;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.LyricsSearchAdapter;
import com.brivalor.ui.customUI.BaseRecyclerFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

import app.api.ApiCallbacks;
import search.SearchResult;

import java.util.ArrayList;

public class SearchResultFragment extends BaseRecyclerFragment {
    private SearchApi searchRequest;

    private LyricsSearchAdapter resultAdapter;
    /**
     * Replaced as a whole in onSuccess; the adapter keeps the old list until refreshContent calls
     * setItems.
     */
    private ArrayList<SongLyrics> searchResults = new ArrayList<>();
    private BRIVALORMessageView emptyView;
    private String query = "";
    private String title = "";
    private String screenName = "";

    private void readArguments() {
        Bundle data = getArguments();
        if (data != null) {
            query = data.getString("query", "");
            title = data.getString("title", "");
            screenName = data.getString("screen_name", "");
        }
    }

    /**
     * Sets no arguments, so query, title and screen name stay empty and loadData finishes without
     * searching unless arguments are supplied separately.
     */
    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.fragment_recyclerview_search, container, false);
        setupView(v, true, true);

        if (getHostActivity().getSupportActionBar() != null) {
            getHostActivity().getSupportActionBar().setTitle(title);
        }

        // updateEmptyView and refreshContent use this reference, so both need onCreateView to have
        // run first.
        emptyView = (BRIVALORMessageView) v.findViewById(R.id.view_empty);

        recyclerView = (RecyclerView) v
                .findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(getHostActivity());
        resultAdapter = new LyricsSearchAdapter(getHostActivity(), searchResults);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(resultAdapter);

        return v;
    }

    @Override
    protected void notifyScrolled(int lastVisible) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the running search when the fragment pauses, so its callbacks do not fire while it
        // is in the background.
        ApiRequest apiRequest = searchRequest;
        if (apiRequest != null)
            apiRequest.cancel();
    }

    private void updateEmptyView() {
        // Unlike the base search fragment, this offers no offline intro variant, and visibility is
        // set by the caller.
        if (TextUtils.isEmpty(query)) {
            emptyView.setMultiTextView(getString(ResourceIds.StringIds.empty_search_init_title),
                    getString(ResourceIds.StringIds.empty_search_init_introduce));
        } else {
            emptyView.setMultiTextView(getString(ResourceIds.StringIds.empty_search_result_title),
                    getString(ResourceIds.StringIds.empty_search_result_summery));
        }
    }

    @Override
    public void loadData() {
        // TextUtils.isEmpty also treats null as empty, which matters because onSuccess can set
        // query from the response.
        if (!TextUtils.isEmpty(query)) {
            onDataUpdated();
            scrollToTop();
            ApiRequest apiRequest = searchRequest;
            if (apiRequest != null)
                apiRequest.cancel();
            // The request is kept in searchRequest so a later loadData or onPause can cancel it.
            searchRequest = new SearchApi(KKApp.featureFlags)
                    .setSuccessListener(new ApiCallbacks.SuccessCallback<SearchResult>() {
                        @Override
                        public void onSuccess(SearchResult result) {
                            // A response can arrive after the fragment is detached; it is then
                            // dropped with a warning, and loading is not finished.
                            if (!isAdded()) {
                                KKDebug.warning(
                                        getClass().getSimpleName() + " is not added to Activity.");
                                return;
                            }

                            searchResults = result.categories;
                            // The server's originQuery replaces the local query, so the empty-view
                            // text and the next loadData use that value.
                            query = result.originQuery;
                            finishLoading();
                        }
                    })
                    .setErrorListener(new ApiCallbacks.ErrorCallback() {
                        @Override
                        public void onError(int errorCode, String message) {
                            // The error code and message are not used; onLoadFailed handles every
                            // failure the same way.
                            onLoadFailed();
                        }
                    }).setSearchType(5).setQuery(query).start();

        } else {
            finishLoading();
        }
    }

    @Override
    public void refreshContent() {
        // Guarded because the list may not be created yet; the cast assumes the
        // LyricsSearchAdapter attached in onCreateView.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            ((LyricsSearchAdapter) recyclerView.getAdapter())
                    .setItems(searchResults);
        }

        updateEmptyView();
        // Example: zero results show the empty view, and one or more results hide it.
        emptyView.setVisibility(searchResults.isEmpty() ? View.VISIBLE : View.GONE);
        super.refreshContent();
    }

    @Override
    protected String getScreenName() {
        return screenName;
    }
}
