/*
 * Hosts a search screen with a SearchView in the action bar, three type buttons (artist, track,
 * album) and a list that shows either saved search history or live suggestions. Typing sends text
 * to getSuggestionData. Submitting text, tapping a suggestion, closing the view or switching type
 * with the list hidden goes through switchTab. switchTab saves the query, hides the list and puts
 * a new result fragment in the sub_fragment container. The shared state is query (the last
 * searched text), suggestionQuery (the text being typed) and currentSearchType, which picks both
 * the suggestion request and the result fragment.
 */
package com.brivalor.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.SearchAPI;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Artist;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.brivalor.ui.util.SearchProvider;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class SearchFragment extends BrivaLorFragment {

    /**
     * Plain int codes for the three buttons; getSuggestionData passes the same values (0, 1, 2) to
     * SearchAPI.startIncremental.
     */
    public static class SearchType {
        public static final int ARTIST = 0;
        public static final int TRACK = 1;
        public static final int ALBUM = 2;
    }

    /**
     * Last submitted or chosen search text; an empty string means no search has run and the
     * initial view is shown.
     */
    protected String query = "";
    /**
     * Text currently typed in the SearchView; compared in onQueryTextChange so identical text does
     * not trigger a second request.
     */
    private String suggestionQuery = "";
    private LinearLayout viewInitSearch;
    private ListView listView;
    private int currentSearchType = SearchType.ARTIST;
    private SearchAPI suggestionAPI;
    /**
     * Strings behind the current list adapter, either history or suggestions; null forces the next
     * history load to build a new adapter.
     */
    private ArrayList<String> suggestionItems;
    private SearchView searchView;
    /**
     * Child fragment showing the current results; detached before each replacement and checked by
     * the artist button.
     */
    private Fragment currentFragment;
    /**
     * Static, so one pending voice query is shared by all instances; onResume uses it once and
     * resets it to "".
     */
    public static String voiceQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu never runs and searchView stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        initView(view, true, false);
        setNeedOnlineView(getString(R.string.empty_search_need_go_online));

        getKKActivity().getSupportActionBar().setTitle(getString(com.brivalor.library.R.string.search));
        viewInitSearch = (LinearLayout) view.findViewById(R.id.view_init_search);
        listView = (ListView) view.findViewById(com.brivalor.library.R.id.listview);
        // Each suggestion or history row click starts a full search with that row's text.
        listView.setOnItemClickListener(suggestListClickListener);
        // buttons: their row is gone in the layout, which the Search tab shares, and shows here
        RadioButton buttonTrack = (RadioButton) view.findViewById(R.id.button_track);
        ((View) buttonTrack.getParent()).setVisibility(View.VISIBLE);
        buttonTrack.setOnClickListener(buttonTrackClickListener);
        RadioButton buttonArtist = (RadioButton) view.findViewById(R.id.button_artist);
        buttonArtist.setOnClickListener(buttonArtistClickListener);
        RadioButton buttonAlbum = (RadioButton) view.findViewById(R.id.button_album);
        buttonAlbum.setOnClickListener(buttonAlbumClickListener);
        
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // A pending voice query wins over the suggestion list: it is searched under the current
        // type and then cleared so the next resume does not repeat it.
        if(!voiceQuery.equals("")) {
            switchTab(currentSearchType, voiceQuery);
            query = voiceQuery;
            voiceQuery = "";
        } else {
            // A suggestion list left visible when paused is refreshed, since onPause cancelled any
            // request in flight.
            if(listView.getVisibility() == View.VISIBLE) {
                getSuggestionData();
            }
        }
        // Any past or just-applied query keeps the initial placeholder hidden on return.
        if(!"".equals(query)) {
            viewInitSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops a late response from replacing the adapter while the fragment is not
        // resumed.
        if(suggestionAPI != null) {
            suggestionAPI.cancel();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_search, menu);
        SearchManager searchManager = (SearchManager) getKKActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // data input setting
        android.view.inputmethod.InputMethodManager inputManager = (android.view.inputmethod.InputMethodManager) getKKActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not opened explicitly by the user.
        inputManager.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), android.view.inputmethod.InputMethodManager.HIDE_IMPLICIT_ONLY);

        // setSearchableInfo is only called on API level FROYO and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getKKActivity().getComponentName()));
        }
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enables the up button and shows history or suggestions for the
                // current text right away.
                if(hasFocus) {
                    getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getKKActivity().getSupportActionBar().setHomeButtonEnabled(true);
                    getSuggestionData();
                }
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets SearchView do its default collapse after the action bar has
                // been reset and the last query searched again.
                getKKActivity().getSupportActionBar().setTitle(query); 
                getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getKKActivity().getSupportActionBar().setHomeButtonEnabled(false);
                switchTab(currentSearchType, query);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // SearchView can report the same text again; only a real change starts a new
                // request, and an empty string switches the list to history.
                if(!newText.equals(suggestionQuery)) {
                    suggestionQuery = newText;
                    getSuggestionData();
                }
                return true;
            }
            @Override
            public boolean onQueryTextSubmit(final String query) {
                // The parameter shadows the field, so the field is set explicitly for later calls
                // that read query.
                SearchFragment.this.query = query;
                // The check gets two Runnables; the first searches straight away, and the second
                // asks the activity for a login dialog.
                BrivaLorService.permissionManager.check(7, new Runnable() {

                    @Override
                    public void run() {
                        switchTab(currentSearchType, query);
                    }

                }, new Runnable() {

                    @Override
                    public void run() {
                        ((BrivaLorActivity) getKKActivity()).showNeedLoginDialog(new Runnable() {

                            @Override
                            public void run() {
                                // Reads the field at the time the dialog callback runs, not the
                                // text captured at submit.
                                switchTab(currentSearchType, SearchFragment.this.query);
                            }

                        });
                    }
                });


                return true;
            }
        });
        // Internal SearchView parts are found by id and restyled; if one of these ids is not in
        // the view, findViewById returns null and the calls below throw.
        searchView.findViewById(com.brivalor.library.R.id.search_plate).
            setBackgroundResource(R.drawable.background_search_text_left);
        searchView.findViewById(com.brivalor.library.R.id.submit_area).
            setBackgroundResource(R.drawable.background_search_text_right);
        ((ImageView) searchView.findViewById(com.brivalor.library.R.id.search_button)).
            setImageResource(R.drawable.button_main_tab_search_pressed);
        EditText searchText = (EditText) searchView.findViewById(com.brivalor.library.R.id.search_src_text);
        searchView.setQueryHint(Html.fromHtml("<small><small>"+getString(R.string.search_hint)+"</small></small>")); // 縮小提示文字
        ImageView closeButton = (ImageView) searchView.findViewById(com.brivalor.library.R.id.search_close_btn);
        // setPadding takes pixels, so the 6 px side padding keeps the same size on every screen
        // density.
        closeButton.setPadding(6, closeButton.getPaddingTop(), 6, closeButton.getPaddingBottom()); 
        ImageView voiceSearch = (ImageView) searchView.findViewById(com.brivalor.library.R.id.search_voice_btn);
        voiceSearch.setPadding(6, voiceSearch.getPaddingTop(), 6, voiceSearch.getPaddingBottom()); 
        searchText.setHintTextColor(getResources().getColor(R.color.white));
        closeButton.setImageResource(R.drawable.icon_cancel);
        voiceSearch.setImageResource(com.brivalor.library.R.drawable.icon_voice_search);
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    /**
     * Only valid after onCreateOptionsMenu has set searchView.
     */
    public boolean isSearchViewShown() {
        return !searchView.isIconified();
    }
    
    public void closeSearchView() {
        // setIconified(true) may leave the view expanded, for instance when it only clears typed
        // text, so the bar is reset and the search rerun only once it is really iconified.
        searchView.setIconified(true);
        if(searchView.isIconified()) {
            getKKActivity().getSupportActionBar().setTitle(query);
            getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getKKActivity().getSupportActionBar().setHomeButtonEnabled(false);
            switchTab(currentSearchType, query);
        }
    }

    /**
     * An empty query resets to the placeholder; any other text hides the keyboard, records the
     * query as a recent suggestion and rebuilds the results fragment for type.
     */
    private void switchTab(int type, String query) {
        if(!"".equals(query)) {
            listView.setVisibility(View.GONE);
            android.view.inputmethod.InputMethodManager inputManager = (android.view.inputmethod.InputMethodManager) getKKActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            // 儲存搜尋文字
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(getKKActivity(),
                    "com.tortenia.brivalor.search", 1);
            suggestions.saveRecentQuery(query, null);

            // Tagging by type means each of the three result fragments has its own tag, "0", "1"
            // or "2".
            Fragment fragment = getChildFragmentManager().findFragmentByTag(type + "");
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            KKFragment.setAnimation(0);
            // The old result fragment is detached in the same transaction so only one shows in
            // sub_fragment.
            if(currentFragment != null) {
                transaction.detach(currentFragment);
            }

            // A new fragment is made on every call, so each search loads fresh results even for
            // the same type.
            switch(type) {
                case SearchType.ARTIST:
                    fragment = new SearchArtistListFragment();
                    break;
                case SearchType.TRACK:
                    fragment = new SearchTrackListFragment();
                    break;
                case SearchType.ALBUM:
                    fragment = new SearchAlbumListFragment();
                    break;
            }
            Bundle data = new Bundle();
            data.putString("query", query);
            // Result fragments read "title" for the action bar and "query" for the request; both
            // get the search text.
            data.putString("title", query);
            data.putBoolean("nested_in_tab", true);
            data.putInt("data_source_type", 25);
            fragment.setArguments(data);
            transaction.replace(com.brivalor.library.R.id.sub_fragment, fragment, String.valueOf(type));
            transaction.attach(fragment);
            transaction.commit();
            // Running the transaction right away means the new fragment is in place when
            // currentFragment is updated.
            getChildFragmentManager().executePendingTransactions();
            currentFragment = fragment;
        } else {
            getKKActivity().getSupportActionBar().setTitle(getString(com.brivalor.library.R.string.search));
            viewInitSearch.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows the list and hides the placeholder, then fills it: empty typed text loads saved
     * history, other text asks SearchAPI for suggestions of the current type.
     */
    private void getSuggestionData() {
        viewInitSearch.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Any earlier request is cancelled so a slower, older reply cannot overwrite newer
        // suggestions.
        if (suggestionAPI != null) 
            suggestionAPI.cancel();        
        if("".equals(suggestionQuery)) {
            ArrayList<String> historyArray = new ArrayList<String>();
            Cursor c = getKKActivity().getContentResolver().query(SearchProvider.CONTENT_URI, null, null, null, null);
            // Reading from the last row back to the first reverses the cursor order: rows a, b, c
            // become [c, b, a].
            if (c != null && c.moveToLast()) {
                do {
                    // Rows with no "query" column add nothing, so the list may end up empty.
                    int i = c.getColumnIndex("query");
                    if(i >= 0)
                        historyArray.add(c.getString(i));
                }
                while (c.moveToPrevious());
            }
            if(c != null) {
                c.close();
            }
            // 搜尋紀錄有變更或尚未設定adapter時才更新
            if (!historyArray.equals(suggestionItems) || listView.getAdapter() == null) {
                suggestionItems = historyArray;
                ArrayAdapter<String> historyAdapter = new ArrayAdapter<String>(getKKActivity(), R.layout.listview_item_search_history, suggestionItems);
                listView.setAdapter(historyAdapter);
            }
        } else {
            // Suggestions are only requested when loginStatus is non-zero; otherwise the list
            // keeps its current contents.
            if(BrivaLorService.user.loginStatus != 0) {
                suggestionAPI = new SearchAPI(getKKActivity());
                suggestionAPI.setAPIListener(searchAPIListener);
                if(this.currentSearchType == SearchType.ALBUM) {
                    suggestionAPI.startIncremental(2, suggestionQuery);
                } else if(this.currentSearchType == SearchType.TRACK) {
                    suggestionAPI.startIncremental(1, this.suggestionQuery);
                } else if(this.currentSearchType == SearchType.ARTIST) {
                    suggestionAPI.startIncremental(0, suggestionQuery);
                }
            }
        }
    }

    /**
     * Suggestions come from the first non-empty group in the order artists, tracks, albums,
     * whatever the selected type. If all are empty, the list keeps its previous adapter.
     * suggestionItems is then set to null, so the next history load rebuilds its adapter.
     */
    private final KKAPIListener searchAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // A fresh list is built on each reply, and the adapter gets that same list object.
            suggestionItems = new ArrayList<String>();
            if(!suggestionAPI.getArtists().isEmpty()) {
                ArrayList<Artist> artists = suggestionAPI.getArtists();
                for(Artist artist : artists) {
                    suggestionItems.add(artist.name);
                }
            } else if(!suggestionAPI.getTracks().isEmpty()) {
                ArrayList<Track> tracks = suggestionAPI.getTracks();
                for(Track track : tracks) {
                    suggestionItems.add(track.name);
                }
            } else if(!suggestionAPI.getAlbums().isEmpty()) {
                ArrayList<Album> albums = suggestionAPI.getAlbums();
                for(Album album : albums) {
                    suggestionItems.add(album.name);
                }
            }
            if(!suggestionItems.isEmpty()) {
                listView.setAdapter(new ArrayAdapter<String>(getKKActivity(),
                        R.layout.listview_item_search_history, suggestionItems));
            } else {
                suggestionItems = null;
            }
        }

        @Override
        public void onAPIError(int errorCode) {
        }
    };


    private final View.OnClickListener buttonArtistClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Besides a type change, this also runs when no result fragment exists yet, so tapping
            // the default artist button can start the first search.
            if (currentSearchType != SearchType.ARTIST || currentFragment == null) {
                currentSearchType = SearchType.ARTIST;
                // With suggestions on screen the new type only refreshes suggestions; otherwise
                // the current query is searched again under the new type.
                if(listView.getVisibility() == View.VISIBLE)
                    getSuggestionData();
                else
                    switchTab(SearchType.ARTIST, query);
            }
        }
    };

    private final View.OnClickListener buttonTrackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing happens if track is already the selected type.
            if (currentSearchType != SearchType.TRACK) {
                currentSearchType = SearchType.TRACK;
                if(listView.getVisibility() == View.VISIBLE)
                    getSuggestionData();
                else
                    switchTab(SearchType.TRACK, query);
            }
        }
    };

    private final View.OnClickListener buttonAlbumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing happens if album is already the selected type.
            if (currentSearchType != SearchType.ALBUM) {
                currentSearchType = SearchType.ALBUM;
                if(listView.getVisibility() == View.VISIBLE)
                    getSuggestionData();
                else
                    switchTab(SearchType.ALBUM, query);
            }
        }
    };
    
    private final AdapterView.OnItemClickListener suggestListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast holds because ArrayAdapter with only a layout resource requires that row
            // layout to be a TextView.
            TextView textView = (TextView) view;
            SearchFragment.this.query = textView.getText().toString();
            switchTab(currentSearchType, SearchFragment.this.query);
        }
    };

}
