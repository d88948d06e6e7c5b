package com.brivalor.wear.ui.activity;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Every connection requests the genres and their stations. Connection suspension is ignored.
 */
class GenreStationsConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final GenreStationsActivity activity;

    GenreStationsConnectionCallbacks(GenreStationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle bundle) {
        activity.pageLoader.requestGenreStations();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
