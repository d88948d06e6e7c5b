package com.brivalor.wear.ui.activity;

import com.brivalor.wear.ui.util.ItemListener;

/** The session listener of MyLibraryPlaylistDetailActivity. */
class DetailSessionListener implements ItemListener {
    final MyLibraryPlaylistDetailActivity activity;

    DetailSessionListener(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }
}
