package com.brivalor.wear.ui.activity;

import com.brivalor.wear.ui.adapter.TrackActionListener;

/** The track action listener of MyLibraryPlaylistDetailActivity. */
class DetailActionListener implements TrackActionListener {
    final MyLibraryPlaylistDetailActivity activity;

    DetailActionListener(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }
}
