package com.brivalor.wear.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivalor.wear.ui.model.PlaylistItem;

/**
 * Opens the detail screen for the tapped playlist with REQUEST_CODE. The position indexes the
 * activity's playlists, which the adapter lists.
 */
class LibraryItemClickListener implements AdapterView.OnItemClickListener {
    final MyLibraryPlaylistActivity activity;

    LibraryItemClickListener(MyLibraryPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MyLibraryPlaylistDetailActivity.class);
        Bundle writeBundle = new Bundle();

        PlaylistItem playlist = activity.playlists.get(position);
        // These keys must match the ones MyLibraryPlaylistDetailActivity.onCreate reads.
        writeBundle.putInt("playlist_type", playlist.type);
        writeBundle.putInt("playlist_id", playlist.id);
        writeBundle.putString("playlist_serverId", playlist.serverId);
        writeBundle.putString("playlist_name", playlist.name);
        intent.putExtras(writeBundle);
        activity.startActivityForResult(intent, MyLibraryPlaylistActivity.REQUEST_CODE);
    }
}
