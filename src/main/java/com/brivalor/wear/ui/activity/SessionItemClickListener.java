/*
 * Opens MyLibraryPlaylistDetailActivity for the tapped session playlist after logging a tracker
 * event, passing the playlist's identity as extras.
 */
package com.brivalor.wear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.wear.ui.application.KKWearAPP;
import com.brivalor.wear.ui.model.PlaylistItem;

class SessionItemClickListener implements AdapterView.OnItemClickListener {
    final SessionPlaylistActivity activity;

    SessionItemClickListener(SessionPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MyLibraryPlaylistDetailActivity.class);
        Bundle writeBundle = new Bundle();

        // The click position indexes playlistCollection directly, so that collection must match
        // the rows the adapter is showing.
        PlaylistItem playlist = activity.playlistCollection.playlists.get(position);

        KKWearAPP app = (KKWearAPP) activity.getApplication();
        app.getTracker().sendEvent("Session Playlist", "Click");
        // Type, local id, server id and name are sent so the detail screen can rebuild the same
        // playlist.
        writeBundle.putInt("playlist_type", playlist.type);
        writeBundle.putInt("playlist_id", playlist.id);
        writeBundle.putString("playlist_serverId", playlist.serverId);
        writeBundle.putString("playlist_name", playlist.name);
        intent.putExtras(writeBundle);
        // Request code 1 lets the session activity recognise this result when the detail screen
        // finishes.
        activity.startActivityForResult(intent, 1);
    }
}
