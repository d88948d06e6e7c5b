/*
 * Runs one search for the query given in the fragment arguments and shows the matching songs in
 * the inherited track list. loadData cancels any previous search and starts a new one. On success
 * it sets the tracks, swaps in cached copies when a user controller exists, and calls
 * finishLoading. Playback from this list is tagged with search behavior data and a search source
 * type, and pausing cancels the pending search.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.behavior.UserBehaviorData;
import com.brivalor.api.implementation.search.SearchApi;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.TrackListFragment;
import com.brivalor.ui.listener.SearchItemClickListener;
import com.tortenia.brivalor.android.AppResources;

import app.api.ApiCallbacks;

import search.SearchResult;

public class SearchResultFragment2 extends TrackListFragment {

	private SearchApi searchRequest;
	private String title = "";
	private String query = "";
	private String screenName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read in onCreate so the query, title and screen name are ready before the view and
		// loadData. Missing arguments leave them as empty strings, never null.
		readArguments();
	}

	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			query = arguments.getString("query", "");
			title = arguments.getString("title", "");
			screenName = arguments.getString("screen_name", "");
		}
	}

	public static SearchResultFragment2 newInstance() {
		return new SearchResultFragment2();
	}

	@Override
	public void loadData() {
		onDataUpdated();
		scrollToTop();

		// An earlier search is cancelled before the field is replaced, so only one search is held
		// at a time.
		if (searchRequest != null) {
			searchRequest.cancelRequest();
		}

		searchRequest = new SearchApi(KKApp.featureFlags)
				.setSuccessListener(new ApiCallbacks.SuccessCallback<SearchResult>() {
					@Override
					public void onSuccess(SearchResult searchResult) {
						// A result that arrives after the fragment is detached is logged and
						// dropped, leaving the list unchanged.
						if (!isAdded()) {
							KKDebug.warning("fragment is not added to Activity.");
							return;
						}

						setTracks(searchResult.songs);
						if (KKApp.getUserController() != null) {
							// Runs after setTracks, so it works on the tracks just set.
							KKApp.getUserController().replaceWithCachedTracks(getTracks());
						}
						finishLoading();
					}
				})
				.setErrorListener(new ApiCallbacks.ErrorCallback() {
					@Override
					public void onError(int apiErrorCode, String errorMessage) {
						onLoadFailed();
					}
				})
				.setSearchType(1)
				.setQuery(query);
		searchRequest.start();
	}

	@Override
	protected String getScreenName() {
		return screenName;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected SearchItemClickListener createTrackListener() {
		// Tapping a track plays only that track, not the whole list, and logs it to history.
		return super.createTrackListener().setPlayAll(false).enableHistoryLog();
	}

	@Override
	protected int getLayoutResId() {
		return AppResources.Layout2.fragment_recyclerview_search;
	}

	@Override
	protected void notifyScrolled(int offset) {

	}

	@Override
	protected HistoryItem getHistoryType() {
		return null;
	}

	@Override
	protected int getSourceType() {
		return 17;
	}

	@Override
	protected PlayParams getMediaSource() {
		UserBehaviorData data = new UserBehaviorData("search", "Search","song", "");
		data.setSearchTerm(query);
		// Marks the play as coming from a direct search of the current query.
		data.setSearchType("direct");

		PlayParams params = createMediaSource()
				.setBehaviorData(data).build();

		// The source type is applied after build, to the sourceInfo object held by the built
		// params.
		var builder = params.sourceInfo;
		builder.withSourceType("search-song");

		return params;
	}

	@Override
	protected String getScreenName2() {
		return "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		setupView(rootView, true, true);
		// The title is set only when the host has an action bar.
		if (getHostActivity().getSupportActionBar() != null) {
			getHostActivity().getSupportActionBar().setTitle(title);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter may not exist if no view was ever created.
		if (adapter != null) {
			adapter.unregisterPlaybackObserver();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (searchRequest != null) {
			searchRequest.cancelRequest();
		}
	}
}
