/*
 * Builds the main menu from three parallel resource arrays: titles, icons and background colors,
 * indexed by menu position. The MENU_ constants are those positions and also serve as request
 * codes. onActivityResult therefore closes the menu when any of the four child pages returns
 * RESULT_OK. The page has no loader, so its loading view and pull-to-refresh are hidden at once.
 * logEvent passes a key and a value to the helper held by the application object.
 */
package com.brivalor.wear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.wear.ui.adapter.MoodMenuAdapter;
import com.brivalor.wear.ui.application.KKWearAPP;
import com.brivalor.wear.ui.view.PageLayout;
import com.brivalor.wear.ui.util.ItemListener;
import com.brivalor.wear.ui.util.LoadingIndicator;
import com.tortenia.brivalor.android.R;

/** MainPage menu */
public class MainMenuActivity extends BaseActivity {

    public static final String TAG = MainMenuActivity.class.getSimpleName();
    /**
     * Positions 0 to 3 follow the order of the arrays below; the same values are matched as
     * request codes in onActivityResult.
     */
    public static final int MENU_MY_LIBRARY = 0;
    public static final int MENU_HOT_PLAYLISTS = 1;
    public static final int MENU_MOOD_STATIONS = 2;
    public static final int MENU_GENRE_STATIONS = 3;

    /**
     * All three arrays must keep the same length and order, because entry i of each describes menu
     * item i. For example, index 3 gives the genre title, the genre icon and the genre color.
     */
    private static final int[] titleResIds = {
        R.string.my_library, R.string.hot_playlists, R.string.mood_stations, R.string.genre_stations
    };
    private static final int[] iconResIds = {
        R.drawable.icon_mylibrary,
        R.drawable.icon_hotplaylists,
        R.drawable.icon_mood,
        R.drawable.icon_genre
    };
    private static final int[] colorResIds = {
        R.color.bg_color_my_library,
        R.color.bg_color_hot_playlists,
        R.color.bg_color_mood_stations,
        R.color.bg_color_genre_stations
    };

    private PageLayout pageLayout;
    private LoadingIndicator screenHelper;
    private MoodMenuAdapter menuAdapter;
    private AdapterView.OnItemClickListener itemClickListener = new MainMenuItemClickListener(this);
    private final ItemListener sessionListener = new MainMenuSessionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_page_list);

        pageLayout = new PageLayout(this); // Get layout helper
        menuAdapter = new MoodMenuAdapter(this, titleResIds, iconResIds, colorResIds);
        menuAdapter.setOnItemClickListener(itemClickListener);
        pageLayout.setAdapter(menuAdapter);
        pageLayout.setTitle(getResources().getString(R.string.app_name));
        pageLayout.loadingView.setVisibility(View.GONE); // Hide loading
        pageLayout.pullToRefreshView.setVisibility(View.GONE); // No pull to refresh in this page

        screenHelper = new LoadingIndicator(this, pageLayout.container); // Get screen helper
        setupPage();
        setAmbientEnabled(); // Enable Ambient support
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these four codes together with RESULT_OK close the menu. A cancelled child or any
        // other code leaves it open.
        if ((requestCode == MENU_MY_LIBRARY
                || requestCode == MENU_HOT_PLAYLISTS
                || requestCode == MENU_MOOD_STATIONS
                || requestCode == MENU_GENRE_STATIONS) && resultCode == RESULT_OK) {
            // Zero animations so the menu closes without a transition.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onAmbientModeChanged(boolean ambient) {
        screenHelper.setAmbient(ambient); // Update screen helper
        pageLayout.setAmbient(this, ambient); // Update page layout
        menuAdapter.setAmbient(ambient); // Update adapter ambient mode
    }

    /**
     * The application object must be of the cast type, otherwise the cast throws
     * ClassCastException.
     */
    final void logEvent(String key, String value) {
        ((KKWearAPP) getApplication()).getHelper().logEvent(key, value);
    }
}
