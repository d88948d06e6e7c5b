/*
 * Lists the stations of one genre, taken from the "channels" extra as a serialized ArrayList. An
 * optional "title" extra replaces the default app-name title. No target or data callback is set on
 * the PageLoader, so the list comes only from the intent. The loader is started in onCreate and
 * stopped in onDestroy. Ambient changes are passed on to the page layout, the loading indicator
 * and the adapter.
 */
package com.brivalor.wear.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.wear.ui.adapter.StationListAdapter;
import com.brivalor.wear.ui.view.PageLayout;
import com.brivalor.wear.ui.model.StationItem;
import com.brivalor.wear.ui.util.LoadingIndicator;
import com.brivalor.wear.ui.util.PageLoader;
import com.brivalor.wear.ui.util.ViewUtils;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/** Genre station detail page */
public class GenreStationDetailActivity extends BaseActivity {
    public static final String TAG = GenreStationDetailActivity.class.getSimpleName();

    private PageLayout pageLayout;
    private LoadingIndicator screenHelper;
    PageLoader pageLoader;
    private StationListAdapter stationAdapter;

    /**
     * Passed by reference to the adapter, so items added here appear once the adapter is notified.
     */
    ArrayList<StationItem> stations = new ArrayList<>();

    private AdapterView.OnItemClickListener itemClickListener = new StationItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_page_list);

        pageLayout = new PageLayout(this); // Get layout helper

        screenHelper = new LoadingIndicator(this, pageLayout.container); // Get screen helper
        screenHelper.refresh();

        // Default title, kept unless the intent supplies a non-empty one.
        String title = getString(R.string.app_name);

        stationAdapter = new StationListAdapter(this, stations);
        stationAdapter.setOnItemClickListener(itemClickListener); // Set adapter on click listener
        pageLayout.setAdapter(stationAdapter); // Set adapter
        pageLayout.setTitle(title); // Set page title

        // Hide loading
        pageLayout.loadingView.setVisibility(View.GONE); // set default invisible
        pageLoader = new PageLoader(this);
        pageLoader.start(); // Start PageLoader
        setupPage();
        setAmbientEnabled(); // Enable Ambient support


        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The extra must have been stored as an ArrayList of StationItem. The cast is
            // unchecked, so the element type is not verified at this point.
            ArrayList<StationItem> itemlist = (ArrayList<StationItem>) bundle.getSerializable("channels");
            String t = bundle.getString("title");

            if (!TextUtils.isEmpty(t)) {
                pageLayout.setTitle(t);
            }
            // Items are appended to the list the adapter already holds, then the adapter is
            // notified so the list view redraws them.
            stations.addAll(itemlist);
            stationAdapter.notifyDataSetChanged();
            ViewUtils.refreshList(pageLayout.listView);
            // Hide loading
            pageLayout.setLoading(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The loader is stopped before the base class tears the activity down.
        pageLoader.stop(); // Stop PageLoader
        super.onDestroy();
    }

    @Override
    protected void onAmbientModeChanged(boolean ambient) {
        pageLayout.setAmbient(this, ambient); // Update page layout
        screenHelper.setAmbient(ambient); // Update screen helper
        stationAdapter.setAmbient(ambient); // Update adapter ambient mode
    }

}
