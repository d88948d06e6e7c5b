/*
 * When the Google API client connects, asks the session activity's loader for page 0 of the
 * session playlists; connection suspension is ignored.
 */
package com.brivalor.wear.ui.activity;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

class SessionConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final SessionPlaylistActivity activity;

    SessionConnectionCallbacks(SessionPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle bundle) {
        activity.loader.requestSessionPlaylists(0);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
