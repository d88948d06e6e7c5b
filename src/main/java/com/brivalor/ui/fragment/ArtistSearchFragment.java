/*
 * Runs an artist search for a submitted query and turns each returned artist into a clickable list
 * entry for the inherited search screen. onQuerySubmitted builds a SearchApi request, keeps it in
 * the inherited searchRequest field and starts it. On success the inherited items list is rebuilt
 * and query is taken from the result's originQuery before finishLoading runs, while any error goes
 * straight to onLoadFailed.
 */
package com.brivalor.ui.fragment;

import com.brivalor.api.implementation.search.SearchApi;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.listItem.ClickableDataItem;
import com.brivalor.ui.listener.ArtistClickListener;

import app.api.ApiCallbacks;
import app.eventlog.builders.ContentClickEventLogBuilder;
import search.SearchResult;

public class ArtistSearchFragment extends BaseSearchFragment {
    public static ArtistSearchFragment newInstance() {
        return new ArtistSearchFragment();
    }

    @Override
    protected void onQuerySubmitted(String viewQuery) {
        searchRequest = new SearchApi(KKApp.featureFlags)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<SearchResult>() {
                    @Override
                    public void onSuccess(SearchResult result) {
                        // A response can arrive after the fragment has left its activity;
                        // returning here leaves items and query untouched and skips finishLoading.
                        if (!isAdded()) {
                            KKDebug.warning("fragment is not added to Activity.");
                            return;
                        }
                        // Cleared before the empty check, so a result with no artists still
                        // replaces the previous list with an empty one.
                        items.clear();
                        query = result.originQuery;
                        if (!result.artists.isEmpty()) {
                            KKEventLog eventLog;
                            for (int i = 0; i < result.artists.size(); i++) {
                                // Each artist gets its own click log; the order is 1-based, so the
                                // third artist (i = 2) is logged with order 3.
                                eventLog = ContentClickEventLogBuilder
                                        .createSearchWithTab("artist", "Click")
                                        .setSourceType("artist")
                                        .setSourceId(result.artists.get(i).artistId)
                                        .setOrder(i + 1)
                                        .build();
                                ClickableDataItem item = new ClickableDataItem();
                                item.item = result.artists.get(i);
                                // The listener holds this artist, the host activity and the log
                                // built above, so a click reports its own position.
                                ArtistClickListener listener = new ArtistClickListener(result.artists.get(i), getHostActivity(), eventLog);
                                listener.enableHistoryLog();
                                item.clickListener = listener;
                                items.add(item);
                            }
                        }
                        finishLoading();
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        onLoadFailed();
                    }
                })
                .setSearchType(3)
                .setQuery(viewQuery)
                .start();

    }
}
