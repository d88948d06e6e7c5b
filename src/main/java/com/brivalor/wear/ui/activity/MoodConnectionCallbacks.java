package com.brivalor.wear.ui.activity;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Every connection requests the mood stations. Connection suspension is ignored.
 */
class MoodConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final MoodStationsActivity activity;

    MoodConnectionCallbacks(MoodStationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle bundle) {
        activity.pageLoader.requestMoodStations();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
