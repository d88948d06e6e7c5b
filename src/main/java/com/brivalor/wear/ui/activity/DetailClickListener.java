package com.brivalor.wear.ui.activity;

import android.app.Activity;
import android.view.View;

/**
 * A tap on the playlist page asks the phone to play the playlist from its first track, then closes
 * the page with RESULT_OK.
 */
class DetailClickListener implements View.OnClickListener {
    final MyLibraryPlaylistDetailActivity activity;

    DetailClickListener(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pageLoader.requestPlayPlaylist(activity.playlist, 0);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
