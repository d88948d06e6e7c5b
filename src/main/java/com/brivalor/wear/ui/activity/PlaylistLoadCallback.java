/*
 * Load callback for the playlist detail screen that routes both outcomes into loadTracks: onReset
 * passes true, and showMessage passes false without using the status text.
 */
package com.brivalor.wear.ui.activity;

import android.app.Activity;

import com.brivalor.wear.ui.callback.ActivityErrorHandler;

class PlaylistLoadCallback extends ActivityErrorHandler {
    final MyLibraryPlaylistDetailActivity activity;

    PlaylistLoadCallback(MyLibraryPlaylistDetailActivity activity, Activity toastActivity) {
        super(toastActivity);
        this.activity = activity;
    }

    @Override
    public void onReset() {
        activity.loadTracks(true);
    }

    @Override
    public void showMessage(String status) {
        activity.loadTracks(false);
    }
}
