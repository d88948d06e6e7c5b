package com.brivalor.wear.ui.activity;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Every connection requests the first page of library playlists, and asks again later if it does
 * not arrive. Connection suspension is ignored.
 */
class LibraryConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final MyLibraryPlaylistActivity activity;

    LibraryConnectionCallbacks(MyLibraryPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle bundle) {
        activity.pageLoader.requestPlaylists(0);
        activity.scheduleRefresh(true);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
