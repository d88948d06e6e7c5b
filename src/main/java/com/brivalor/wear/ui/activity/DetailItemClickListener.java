package com.brivalor.wear.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped track asks the phone to play the playlist from that track, then closes the page with
 * RESULT_OK.
 */
class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final MyLibraryPlaylistDetailActivity activity;

    DetailItemClickListener(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pageLoader.requestPlayPlaylist(activity.playlist, position);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
