/*
 * Shows the genre list through a PageLoader targeted at genre stations. onCreate builds the
 * adapter, then sets the loader's target, data callback and connection callbacks before starting
 * it. The page then shows its loading state. The callback and listener objects are built with this
 * activity, and the fields they may use are package-visible. A child result carrying REQUEST_CODE
 * and RESULT_OK is passed up as RESULT_OK and this page closes, which also closes the pages above
 * it when they handle results the same way.
 */
package com.brivalor.wear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.brivalor.wear.ui.adapter.PlaylistAdapter;
import com.brivalor.wear.ui.view.PageLayout;
import com.brivalor.wear.ui.callback.DataCallback;
import com.brivalor.wear.ui.model.GenreItem;
import com.brivalor.wear.ui.util.ChannelType;
import com.brivalor.wear.ui.util.LoadingIndicator;
import com.brivalor.wear.ui.util.PageLoader;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/** Genre stations page */
public class GenreStationsActivity extends BaseActivity {
    public static final String TAG = GenreStationsActivity.class.getSimpleName();
    /**
     * Request code checked in onActivityResult; RESULT_OK under this code closes this page as
     * well.
     */
    public static final int REQUEST_CODE = 1;

    PageLayout pageLayout;
    private LoadingIndicator screenHelper;
    PageLoader pageLoader;
    PlaylistAdapter adapter;

    /**
     * Passed by reference to the adapter, so changes here show after the adapter is notified.
     */
    ArrayList<GenreItem> genres = new ArrayList<>();
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks =
            new GenreStationsConnectionCallbacks(this);
    private DataCallback dataListener = new GenreStationsDataListener(this, this);
    private AdapterView.OnItemClickListener itemClickListener = new GenreItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_page_list);

        pageLayout = new PageLayout(this); // Get layout helper
        screenHelper = new LoadingIndicator(this, pageLayout.container); // Get screen helper
        adapter = new PlaylistAdapter(this, genres);
        adapter.setOnItemClickListener(itemClickListener); // Set adapter on click listener
        pageLayout.setAdapter(adapter); // Set adapter
        pageLayout.setTitle(getResources().getString(R.string.genre_stations)); // Set page title
        pageLoader = new PageLoader(this);
        pageLoader.setTarget(ChannelType.GENRE_STATIONS); // Set target
        pageLoader.setDataCallback(dataListener); // Set data callback
        pageLoader.setConnectionCallbacks(connectionCallbacks); // Set connection callback
        // The target and both callbacks are all set before start() is called.
        pageLoader.start(); // Start PageLoader

        // Loading is shown from the start, because the genres come only through the loader.
        pageLayout.setLoading(true); // Show loading
        setupPage();
        setAmbientEnabled(); // Enable Ambient support
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Zero animations make the close instant. setResult comes before finish so that the
            // parent receives RESULT_OK.
            overridePendingTransition(0, 0);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // The layout is paused before the base class handles onPause.
        pageLayout.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the loader that onCreate started.
        pageLoader.stop(); // Stop PageLoader
        super.onDestroy();
    }

    @Override
    protected void onAmbientModeChanged(boolean ambient) {
        screenHelper.setAmbient(ambient); // Update screen helper
        pageLayout.setAmbient(this, ambient); // Update page layout
        adapter.setAmbient(ambient); // Update adapter ambient mode
    }
}
