package com.brivalor.wear.ui.activity;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * On connect, requests page 0 only when the playlist is empty, unselected and unsynced, so
 * reconnecting does not fetch again.
 */
class PlaylistConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final MyLibraryPlaylistDetailActivity activity;

    PlaylistConnectionCallbacks(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (activity.playlist.size() == 0 && !activity.playlist.isSelected && !activity.playlist.isSynced) {
            // Set before the request so that a second onConnected during the load does not ask
            // again. reloadPlaylist clears it when data arrives.
            activity.playlist.isSynced = true;

            // Types outside 0 to 3 send no request, but the adapter is still notified.
            switch (activity.playlist.cursor) {
                case 0:
                    activity.loader.requestSongsInPlaylist(activity.playlist.playlistId, 0);
                    break;
                case 1:
                    activity.loader.requestOfflineSongs(0);
                    break;
                case 2:
                    activity.loader.requestMyFavoriteSongs(0);
                    break;
                case 3:
                    activity.loader.requestServerSongsInPlaylist(activity.playlist.serverId, 0);
                    break;
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
