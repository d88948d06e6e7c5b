/*
 * Shows the track results for the search text given in its arguments, with a header line that
 * states the result count. onLoadData sends the request, and contentAPIListener stores the
 * returned tracks and ends the fetch. onLoadUI then writes the header and connects click and
 * long-click handlers to that track list. The "query" argument is read at load, display and
 * playlist time, so clearing it in onReceiveMessage changes all three.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.R;
import com.brivalor.library.network.api.SearchAPI;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.BrivaLorTrackListFragment;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.KKPopupWindow;
import com.brivalor.ui.listener.TrackListItemClickListener;
import com.brivalor.ui.listener.TrackListItemLongClickListener;
import com.brivalor.ui.listview.adapter.TrackListAdapter;

public class SearchTrackListFragment extends BrivaLorTrackListFragment {
    private SearchAPI searchAPI;
    private TextView searchResultView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        initView(view, true, false);
        getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
        // The header is built in code and added as a list header, so it stays above the tracks and
        // scrolls with them.
        searchResultView = new TextView(getKKActivity());
        // Colours are ARGB with full alpha; setTextSize(15) uses sp, while padding is in pixels.
        searchResultView.setBackgroundColor(0xFFFFF9A2);
        searchResultView.setTextColor(0xFF000000);
        searchResultView.setTextSize(15);
        searchResultView.setPadding(11, 5, 0, 5);
        BRIVALORMessageView viewEmpty = (BRIVALORMessageView) view.findViewById(R.id.view_empty);
        viewEmpty.setSearchTrackView();
        // With no tracks the message view set up by setSearchTrackView takes the list's place.
        getKKListView().setEmptyView(viewEmpty);     
        getKKListView().addHeaderView(searchResultView);
        kkPopupWindow = new KKPopupWindow(getKKActivity());

        return view;
    }

    @Override
    protected void initialAdapter() {
        // The adapter is made once and wraps the tracks list present at that time.
        if (adapter == null)
            adapter = new TrackListAdapter((BrivaLorActivity) getKKActivity(), tracks, 0);
    }

    @Override
    public void onReceiveMessage(Bundle data) {
        // For ui_message 2 the query argument is cleared before the parent handles the message, so
        // later loads and the header use an empty query.
        if(data.getInt("ui_message") == 2) {
            getArguments().putString("query", "");
        }
        super.onReceiveMessage(data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the request stops its listener from firing while the fragment is paused.
        if(searchAPI != null) {
            searchAPI.cancel();
        }
    }
    
    @Override
    public void onLoadData() {
        // title is taken from the arguments each load, since SearchFragment gives it the search
        // text.
        title = getArguments().getString("title");
        startFetchData();
        searchAPI = new SearchAPI(getKKActivity());
        searchAPI.setAPIListener(contentAPIListener);
        // Passes 0 with the query from the arguments; the reply arrives in contentAPIListener.
        searchAPI.start(0, getArguments().getString("query"));
    }

    // 這邊是當完全資料都拿到時會執行的東西
    @Override
    public void onLoadUI() {
        super.onLoadUI();
        // Fills the format with the track count and the query, for example 12 and "rain".
        searchResultView.setText(String.format(getResources().getString(com.tortenia.brivalor.android.R.string.search_result),
                tracks.size(), getArguments().getString("query")));
        // Listeners are rebuilt each time because onAPIComplete assigns a new tracks list, and
        // older listeners would still refer to the previous one.
        trackListItemClickListener = new TrackListItemClickListener((BrivaLorActivity) getKKActivity(), tracks, false);
        trackListItemLongClickListener = new TrackListItemLongClickListener(kkPopupWindow, tracks, (BrivaLorActivity) getKKActivity(), adapter);
        getKKListView().setOnItemClickListener(trackListItemClickListener);
        getKKListView().setOnItemLongClickListener(trackListItemLongClickListener);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The download-all item must exist in the menu inflated by the parent, or findItem returns
        // null and this throws.
        menu.findItem(com.tortenia.brivalor.android.R.id.download_all_tracks_menu).setVisible(false);
    }
    
    @Override
    protected void addToPlaylist() {
        super.addToPlaylist();
        // Runs after the parent has built addTrackListIntent and names the new playlist "<query> -
        // " plus the search string.
        addTrackListIntent.putExtra("new_playlist_name", 
                getArguments().getString("query") + " - " + getString(R.string.search));
    }

    private final KKAPIListener contentAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // The reply's track list replaces tracks before the library call and finishFetchData,
            // which leads on to onLoadUI.
            tracks = searchAPI.getTracks();
            BrivaLorService.library.exchangeLibraryTracks(tracks);
            finishFetchData();
        }

        @Override
        public void onAPIError(int errorCode){
            // A failed request only reports failure; tracks and the header stay as they were.
            fetchDataFailed();
        }
    };
}
