/*
 * Receives the loaded session playlist collection, stores it on the activity and then posts a
 * SessionUiUpdater to the UI thread to render it.
 */
package com.brivalor.wear.ui.activity;

import android.app.Activity;

import com.brivalor.wear.ui.callback.ActivityErrorHandler;
import com.brivalor.wear.ui.model.PlaylistCollection;

class SessionLoadCallback extends ActivityErrorHandler {
    final SessionPlaylistActivity activity;

    SessionLoadCallback(SessionPlaylistActivity activity, Activity toastActivity) {
        super(toastActivity);
        this.activity = activity;
    }

    @Override
    public void onPlaylistGroup(PlaylistCollection pGroup) {
        // Stored before the UI post, so item clicks index the same collection the list will show.
        activity.playlistCollection = pGroup;
        activity.runOnUiThread(new SessionUiUpdater(this, pGroup));
    }
}
