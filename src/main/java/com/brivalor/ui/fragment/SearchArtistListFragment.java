/*
 * Lists artists matching the query argument as text rows under a header that reports the match
 * count. onLoadData starts a SearchAPI request of type 2. On completion the listener turns each
 * returned artist into a TextListItem and calls finishFetchData; on error it calls
 * fetchDataFailed. onLoadUI writes the item count and query into the header, and onPause cancels
 * the current request.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.library.R;
import com.brivalor.library.network.api.SearchAPI;
import com.brivalor.library.object.Artist;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.listItem.TextListItem;

import java.util.ArrayList;

public class SearchArtistListFragment extends TextListFragment {

    private SearchAPI searchAPI;
    private TextView searchResultView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        rootView = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(rootView, true, false);

        getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));

        // The header is built in code and placed above the list rows; the empty view shows
        // artist-specific text when nothing matches.
        searchResultView = new TextView(getKKActivity());
        searchResultView.setBackgroundColor(0xFFFFF9A2);
        searchResultView.setTextColor(0xFF000000);
        searchResultView.setTextSize(15);
        searchResultView.setPadding(11, 5, 0, 5);

        BRIVALORMessageView viewEmpty = (BRIVALORMessageView) rootView.findViewById(R.id.view_empty);
        viewEmpty.setSearchArtistView();
        getKKListView().setEmptyView(viewEmpty);
        getKKListView().addHeaderView(searchResultView);

        return rootView;
    }

    @Override
    public void onReceiveMessage(Bundle bundle) {
        // For ui_message 2 the query is blanked before the base class handles the message, so the
        // next search sends an empty string.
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
        searchAPI.setAPIListener(searchAPIListener);
        searchAPI.start(2, getArguments().getString("query"));
    }

    @Override
    public void onLoadUI() {
        super.onLoadUI();
        // Counts the built items, one per returned artist, so three artists show 3.
        searchResultView.setText(String.format(getResources().getString(com.tortenia.brivalor.android.R.string.search_result),
                items.size(), getArguments().getString("query")));
    }

    protected final KKAPIListener searchAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {
            TextListItem textListItem;
            ArrayList<Artist> searchResultArtist = searchAPI.getArtists();
            // A fresh list on each completion replaces earlier results instead of appending to
            // them; an empty response yields an empty list and a zero count.
            items = new ArrayList<>();
            for (Artist artist : searchResultArtist) {
                textListItem = new TextListItem();
                textListItem.title = artist.name;
                // Each row stores sub-fragment type 7 with the arguments data_source_type 11, the
                // artist's id, and its name as title.
                textListItem.subFragmentType = 7;
                textListItem.subFragmentArguments.putInt("data_source_type", 11);
                textListItem.subFragmentArguments.putInt("artist_id", artist.id);
                textListItem.subFragmentArguments.putString("title", artist.name);
                items.add(textListItem);
            }
            finishFetchData();
        }

        @Override
        public void onAPIError(int statusCode) {
            fetchDataFailed();
        }
    };
}
