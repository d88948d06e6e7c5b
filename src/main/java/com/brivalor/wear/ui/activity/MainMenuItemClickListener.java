package com.brivalor.wear.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the page of the tapped menu row, with the row position as request code, and logs it.
 */
class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    /** Pages by menu position, in the order of the MENU_ constants. */
    private static final Class<?>[] pages = {
        MyLibraryPlaylistActivity.class,
        SessionPlaylistActivity.class,
        MoodStationsActivity.class,
        GenreStationsActivity.class
    };
    final MainMenuActivity activity;

    MainMenuItemClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.logEvent("Main Menu", pages[position].getSimpleName());
        activity.startActivityForResult(new Intent(activity, pages[position]), position);
    }
}
