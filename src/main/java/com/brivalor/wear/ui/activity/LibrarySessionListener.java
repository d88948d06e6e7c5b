package com.brivalor.wear.ui.activity;

import com.brivalor.wear.ui.util.ItemListener;

/** The session listener of MyLibraryPlaylistActivity. */
class LibrarySessionListener implements ItemListener {
    final MyLibraryPlaylistActivity activity;

    LibrarySessionListener(MyLibraryPlaylistActivity activity) {
        this.activity = activity;
    }
}
