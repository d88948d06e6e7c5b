/*
 * Shows the user's library: two built-in entries, offline tracks and favorites, always first,
 * followed by playlists from the PageLoader. reloadItems rebuilds the list each time. It clears
 * it, adds the defaults again, appends the loader's playlists and posts the view update to the UI
 * thread. scheduleRefresh(true) posts refreshRunnable to run after 15 seconds, and
 * scheduleRefresh(false) removes it; reloadItems calls the latter when the loader's page count
 * reaches the expected value. A child returning RESULT_OK under REQUEST_CODE is passed up, and the
 * page closes.
 */
package com.brivalor.wear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.brivalor.wear.ui.adapter.LibraryPlaylistAdapter;
import com.brivalor.wear.ui.view.PageLayout;
import com.brivalor.wear.ui.callback.DataCallback;
import com.brivalor.wear.ui.model.PlaylistItem;
import com.brivalor.wear.ui.util.ChannelType;
import com.brivalor.wear.ui.util.ItemListener;
import com.brivalor.wear.ui.util.LoadingIndicator;
import com.brivalor.wear.ui.util.PageLoader;
import com.brivalor.wear.ui.util.ViewUtils;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/** MyLibrary Page */
public class MyLibraryPlaylistActivity extends BaseActivity {
    public static final String TAG      = MyLibraryPlaylistActivity.class.getSimpleName();
    public static final int REQUEST_CODE = 1;


    PageLayout pageLayout;
    private LoadingIndicator screenHelper;
    PageLoader pageLoader;
    LibraryPlaylistAdapter adapter;

    ArrayList<PlaylistItem> playlists = new ArrayList<>();

    /**
     * Holds the argument of the most recent scheduleRefresh call.
     */
    boolean autoRefreshEnabled = false;

    /**
     * Page count recorded at the last accepted load; 0 until the first load.
     */
    int currentPage = 0;

    /**
     * A Handler made with no arguments binds to the looper of the thread that creates the
     * activity, so the delayed refresh runs on the main thread.
     */
    private Handler refreshHandler = new Handler();

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks =
            new LibraryConnectionCallbacks(this);
    private DataCallback dataListener = new LibraryDataListener(this, this);
    private Runnable refreshRunnable = new RefreshRunnable(this);
    private AdapterView.OnItemClickListener itemClickListener = new LibraryItemClickListener(this);
    private final ItemListener sessionListener = new LibrarySessionListener(this);

    /**
     * pageLoader must already exist, so this may only be called after onCreate.
     */
    final void reloadItems(boolean isAutomatic) {
        // Clearing first keeps repeated reloads from stacking duplicate entries.
        playlists.clear(); // Remove old items
        playlists.addAll(createDefaultPlaylists()); // Add default items

        // Set loaded data
        ArrayList<PlaylistItem> loadedItems = pageLoader.getPlaylists();
        int pages = pageLoader.getPlaylistPageCount();
        boolean more = pageLoader.hasMorePlaylists();

        // Stop the scheduled refresh once the next page has arrived
        if (currentPage + 1 == pages || currentPage == 0) {
            currentPage = pages;
            scheduleRefresh(false);
        }

        // Loaded playlists go after the defaults, so the two built-in entries stay at the top.
        playlists.addAll(loadedItems); // Add loaded data to adapter database

        // Update UI thread
        runOnUiThread(new UiUpdateRunnable(this, loadedItems, more));
    }

    public void scheduleRefresh(boolean enable) {
        autoRefreshEnabled = enable;
        if (enable) {
            // postDelayed does not replace an earlier post, so each true call adds one more
            // pending run; removeCallbacks drops all of them.
            refreshHandler.postDelayed(refreshRunnable, 15000L); // Refresh after 15 seconds
        } else {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_page_list);

        pageLayout = new PageLayout(this); // Get layout helper
        screenHelper = new LoadingIndicator(this, pageLayout.container); // Get screen helper

        // The scroll listener receives the header view so it can react to list scrolling.
        pageLayout.listView.addOnScrollListener(new LibraryScrollListener(this, pageLayout.headerView));
        pageLayout.pullToRefreshView.setVisibility(View.GONE); // Hide pull to refresh
        // Disable default loading indicator
        pageLayout.loadingView.setVisibility(View.GONE);

        // Add default playlists to adapter
        playlists.addAll(createDefaultPlaylists());
        adapter = new LibraryPlaylistAdapter(this, playlists);
        adapter.setOnItemClickListener(itemClickListener); // Set adapter on click listener
        adapter.setLibraryMode(true);
        adapter.notifyDataSetChanged();
        ViewUtils.refreshList(pageLayout.listView);
        pageLayout.setAdapter(adapter); // Set adapter
        pageLayout.setTitle(getResources().getString(R.string.my_library)); // Set page title
        pageLoader = new PageLoader(this);
        // The target and both callbacks are set before start().
        pageLoader.setTarget(ChannelType.MY_LIBRARY); // Set target
        pageLoader.setDataCallback(dataListener); // Set data callback
        pageLoader.setConnectionCallbacks(connectionCallbacks); // Set connection callback
        pageLoader.start(); // Start PageLoader

        setupPage();
        setAmbientEnabled(); // Enable Ambient support
    }

    @Override
    protected void onDestroy() {
        pageLoader.stop(); // Stop PageLoader
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child that finished with RESULT_OK closes this page and reports RESULT_OK upward, with
        // no transition.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            overridePendingTransition(0, 0);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onAmbientModeChanged(boolean ambient) {
        pageLayout.setAmbient(this, ambient); // Update page layout
        screenHelper.setAmbient(ambient); // Update screen helper
        adapter.setAmbient(ambient); // Update adapter ambient mode
    }

    /**
     * Built-in entries: type 1 is offline tracks and type 2 is favorites. The detail page's
     * loadTracks switch reads the same numbers, and uses 0 and 3 for playlists looked up by id or
     * by server id.
     */
    private ArrayList<PlaylistItem> createDefaultPlaylists() {
        ArrayList<PlaylistItem> list = new ArrayList<>();

        PlaylistItem offline = new PlaylistItem();
        offline.type = 1;
        offline.name = getString(R.string.offline_tracks);
        list.add(offline);

        PlaylistItem favorite = new PlaylistItem();
        favorite.type = 2;
        favorite.name = getString(R.string.my_favorites);
        list.add(favorite);
        return list;
    }
}
