/*
 * Lists albums matching the query argument under a header that reports the match count. onLoadData
 * starts a SearchAPI request of type 1. Its listener stores the albums and calls finishFetchData,
 * or calls fetchDataFailed on error. onLoadUI then writes the count and query into the header, and
 * onPause cancels the current request.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.library.R;
import com.brivalor.library.network.api.SearchAPI;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.customUI.BRIVALORMessageView;

public class SearchAlbumListFragment extends AlbumListFragment {

    private SearchAPI searchAPI;
    private TextView searchResultView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        rootView = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(rootView, true, false);

        getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));

        // The header is built in code and added above the list rows; the empty view shows
        // album-specific text when nothing matches.
        searchResultView = new TextView(getKKActivity());
        searchResultView.setBackgroundColor(0xFFFFF9A2);
        searchResultView.setTextColor(0xFF000000);
        searchResultView.setTextSize(15);
        searchResultView.setPadding(11, 5, 0, 5);

        BRIVALORMessageView viewEmpty = (BRIVALORMessageView) rootView.findViewById(R.id.view_empty);
        viewEmpty.setSearchAlbumView();
        getKKListView().setEmptyView(viewEmpty);
        getKKListView().addHeaderView(searchResultView);

        return rootView;
    }

    @Override
    public void onReceiveMessage(Bundle bundle) {
        // For ui_message 2 the query is blanked before the base class handles the message, so a
        // later onLoadData searches for an empty string.
        if (bundle.getInt("ui_message") == 2)
            getArguments().putString("query", "");
        super.onReceiveMessage(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchAPI != null)
            searchAPI.cancel();
    }

    @Override
    public void onLoadData() {
        startFetchData();
        searchAPI = new SearchAPI(getKKActivity());
        searchAPI.setAPIListener(apiListener);
        searchAPI.start(1, getArguments().getString("query"));
    }

    @Override
    public void onLoadUI() {
        super.onLoadUI();
        // Relies on albums having been set by the listener; for example, 12 albums for query "x"
        // fill the search_result format with 12 and "x".
        searchResultView.setText(String.format(getResources().getString(com.tortenia.brivalor.android.R.string.search_result),
                albums.size(), getArguments().getString("query")));
    }

    private final KKAPIListener apiListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            albums = searchAPI.getAlbums();
            finishFetchData();
        }

        @Override
        public void onAPIError(int statusCode) {
            fetchDataFailed();
        }
    };
}
