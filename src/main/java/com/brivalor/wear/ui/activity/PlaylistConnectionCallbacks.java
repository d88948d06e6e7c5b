/*
 * Once the Google API client connects, starts the first-page song request for the detail
 * activity's playlist unless the playlist already has tracks, is marked loaded or is already
 * loading.
 */
package com.brivalor.wear.ui.activity;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

class PlaylistConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final MyLibraryPlaylistDetailActivity activity;

    PlaylistConnectionCallbacks(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (activity.playlist.size() == 0 && !activity.playlist.loaded && !activity.playlist.loading) {
            // Set before the request so that a second onConnected during the load does not ask
            // again. loadTracks clears it when data arrives.
            activity.playlist.loading = true;

            // Type picks the source: 0 is a playlist by local id, 1 offline songs, 2 favourites
            // and 3 a server playlist by serverId; other types send no request.
            switch (activity.playlist.type) {
                case 0:
                    activity.pageLoader.requestSongsInPlaylist(activity.playlist.id, 0);
                    break;
                case 1:
                    activity.pageLoader.requestOfflineSongs(0);
                    break;
                case 2:
                    activity.pageLoader.requestMyFavoriteSongs(0);
                    break;
                case 3:
                    activity.pageLoader.requestServerSongsInPlaylist(activity.playlist.serverId, 0);
                    break;
            }
            // Redraws the detail adapter after the request has been started.
            activity.detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Suspension is ignored; a later onConnected runs the same checks again.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }
}
