package com.brivalor.wear.ui.activity;

import android.app.Activity;

import com.brivalor.wear.ui.callback.ActivityErrorHandler;

/**
 * Both outcomes rebuild the list from the loaded playlists; a reset counts as automatic. The status
 * text is not used.
 */
class LibraryDataListener extends ActivityErrorHandler {
    final MyLibraryPlaylistActivity activity;

    LibraryDataListener(MyLibraryPlaylistActivity activity, Activity toastActivity) {
        super(toastActivity);
        this.activity = activity;
    }

    @Override
    public void onReset() {
        activity.reloadItems(true);
    }

    @Override
    public void showMessage(String status) {
        activity.reloadItems(false);
    }
}
