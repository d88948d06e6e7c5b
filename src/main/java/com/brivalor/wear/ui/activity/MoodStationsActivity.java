/*
 * Shows mood stations through a PageLoader targeted at mood stations. onCreate builds the station
 * adapter over the moods list, then sets the loader's target, data callback and connection
 * callbacks before starting it. The page shows its loading state until then. The callback and
 * listener objects are built with this activity, and its package-visible fields are open to them.
 * The layout is paused in onPause, the loader is stopped in onDestroy, and ambient changes reach
 * the layout, the indicator and the adapter.
 */
package com.brivalor.wear.ui.activity;

import android.os.Bundle;
import android.widget.AdapterView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.brivalor.wear.ui.adapter.StationListAdapter;
import com.brivalor.wear.ui.view.PageLayout;
import com.brivalor.wear.ui.callback.DataCallback;
import com.brivalor.wear.ui.model.StationItem;
import com.brivalor.wear.ui.util.ChannelType;
import com.brivalor.wear.ui.util.LoadingIndicator;
import com.brivalor.wear.ui.util.PageLoader;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/** Mood stations page */
public class MoodStationsActivity extends BaseActivity {
    public static final String TAG = MoodStationsActivity.class.getSimpleName();

    PageLayout pageLayout;
    private LoadingIndicator screenHelper;
    PageLoader pageLoader;
    StationListAdapter adapter;

    /**
     * Passed by reference to the adapter, so entries added here appear after the adapter is
     * notified.
     */
    ArrayList<StationItem> moods = new ArrayList<>();

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new MoodConnectionCallbacks(this);
    private DataCallback dataListener = new MoodDataListener(this, this);
    private AdapterView.OnItemClickListener itemClickListener = new MoodItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_page_list);

        pageLayout = new PageLayout(this); // Get layout helper
        screenHelper = new LoadingIndicator(this, pageLayout.container); // Get screen helper
        adapter = new StationListAdapter(this, moods);
        adapter.setOnItemClickListener(itemClickListener); // Set adapter on click listener
        pageLayout.setAdapter(adapter); // Set adapter
        pageLayout.setTitle(getResources().getString(R.string.mood_stations)); // Set page title
        pageLoader = new PageLoader(this);
        pageLoader.setTarget(ChannelType.MOOD_STATIONS); // Set target
        pageLoader.setDataCallback(dataListener); // Set data callback
        pageLoader.setConnectionCallbacks(connectionCallbacks); // Set connection callback
        // The target and both callbacks are set before start().
        pageLoader.start(); // Start PageLoader
        // Loading is shown right away, because this page has no other source of stations.
        pageLayout.setLoading(true); // Show loading
        setupPage();
        setAmbientEnabled(); // Enable Ambient support
    }

    @Override
    protected void onPause() {
        // The layout is paused before the base class handles onPause.
        pageLayout.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        pageLoader.stop(); // Stop PageLoader
        super.onDestroy();
    }

    @Override
    protected void onAmbientModeChanged(boolean ambient) {
        pageLayout.setAmbient(this, ambient); // Update page layout
        screenHelper.setAmbient(ambient); // Update screen helper
        adapter.setAmbient(ambient); // Update adapter ambient mode
    }
}
