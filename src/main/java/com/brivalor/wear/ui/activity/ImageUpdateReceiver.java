/*
 * Broadcast receiver that, on an ImageUpdated intent, asks the playlist detail activity's station
 * adapter to reload the picture for one album id.
 */
package com.brivalor.wear.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ImageUpdateReceiver extends BroadcastReceiver {
    final MyLibraryPlaylistDetailActivity activity;

    ImageUpdateReceiver(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips the work when the activity is finishing or has no station adapter yet.
        if ("ImageUpdated".equals(intent.getAction()) && !activity.isFinishing() && activity.detailAdapter.getStationAdapter() != null) {
            // The id is -1 when the intent carries no albumId extra.
            int albumId = intent.getIntExtra("albumId", -1);
            if (activity.detailAdapter.getStationAdapter() != null) {
                activity.detailAdapter.getStationAdapter().refreshImage(albumId);
            }
        }
    }
}
