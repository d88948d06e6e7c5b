package com.brivalor.wear.ui.activity;

import com.brivalor.wear.ui.model.PlaylistItem;

import java.util.ArrayList;

/**
 * Shows the rebuilt playlist list, with a loading row while more pages are to come. Does nothing
 * once the activity is finishing.
 */
class UiUpdateRunnable implements Runnable {
    final MyLibraryPlaylistActivity activity;
    final boolean more;

    UiUpdateRunnable(MyLibraryPlaylistActivity activity, ArrayList<PlaylistItem> loadedItems, boolean more) {
        this.activity = activity;
        this.more = more;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.adapter.setLoadingEnabled(more);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
