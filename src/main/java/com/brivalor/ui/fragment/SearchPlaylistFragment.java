/*
 * Runs a playlist search for a submitted query and fills the inherited items list with one
 * ClickablePlaylistItem per recommended playlist. Each item carries a TrackActionClickListener
 * built with a click event log that records the playlist's id, name and 1-based position. The
 * fields searchRequest, items and query are shared with BaseSearchFragment. Success and failure
 * end in finishLoading or onLoadFailed.
 */
package com.brivalor.ui.fragment;

import app.eventlog.builders.ContentClickEventLogBuilder;
import com.brivalor.api.implementation.search.SearchApi;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.Playlist;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.listItem.ClickablePlaylistItem;
import com.brivalor.ui.listener.TrackActionClickListener;

import app.api.ApiCallbacks;

import search.SearchResult;

public class SearchPlaylistFragment extends BaseSearchFragment {
    public static SearchPlaylistFragment newInstance() {
        return new SearchPlaylistFragment();
    }

    @Override
    protected void onQuerySubmitted(String query) {
        // Each submit replaces searchRequest with a new request that starts at once.
        searchRequest = new SearchApi(KKApp.featureFlags)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<SearchResult>() {
                    @Override
                    public void onSuccess(SearchResult result) {
                        // Results that arrive after the fragment is detached are dropped without
                        // touching items.
                        if (!isAdded()) {
                            KKDebug.warning("fragment is not added to Activity.");
                            return;
                        }

                        // Old results are cleared before refilling, and query takes the server's
                        // originQuery.
                        items.clear();
                        SearchPlaylistFragment.this.query = result.originQuery;

                        // An empty recommendations list leaves items empty, and finishLoading
                        // still runs.
                        if (!result.recommendations.isEmpty()) {
                            for (int i = 0; i < result.recommendations.size(); ++i) {
                                Playlist playlist = result.recommendations.get(i);
                                // Position is 1-based. Example: the third playlist is logged with
                                // order 3.
                                KKEventLog eventLog = ContentClickEventLogBuilder.createSearchWithTab("playlist", "Click")
                                        .setObjectType("online playlist")
                                        .setObjectId(playlist.getPlaylistId())
                                        .setPlaylistName(playlist.getName())
                                        .setOrder(i + 1)
                                        .build();
                                ClickablePlaylistItem item = new ClickablePlaylistItem();
                                item.item = playlist.toUserPlaylist();
                                // The listener gets the original Playlist and the log. The item
                                // displays the converted user playlist.
                                TrackActionClickListener listener = new TrackActionClickListener(playlist, getHostActivity().getSupportFragmentManager(), eventLog);
                                listener.enableHistory();
                                listener.setSourceTitle("search-playlist");
                                item.clickListener = listener;
                                items.add(item);
                            }
                        }
                        finishLoading();
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int i, @org.jetbrains.annotations.Nullable String s) {
                        // On failure items keep whatever they held before, and onLoadFailed runs.
                        onLoadFailed();
                    }
                })
                .setSearchType(7)
                .setQuery(query)
                .start();
    }
}
