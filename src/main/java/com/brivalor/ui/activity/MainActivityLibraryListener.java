/*
 * Library listener for MainActivity that acts only on onInitialized. At that point it plays the
 * user's downloaded tracks in sorted order and shows a DownloadTrackListFragment with
 * data_source_type 4. The track-update and list-change callbacks are left empty.
 */
package com.brivalor.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.Track;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.fragment.DownloadTrackListFragment;

class MainActivityLibraryListener implements LibraryManager.LibraryListener {
    final MainActivity activity;

    MainActivityLibraryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackUpdated(@NonNull Track track) {
    }

    @Override
    public void onInitialized() {
        BRIVALORService.getCurrentPlayer().playTracks(KKApp.getUserController().getDownloadedTracksSorted(), new PlayParams(6, "", "").build(), null);
        // Playback has already started before the fragment is shown; the fragment receives only
        // data_source_type in its bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("data_source_type", 4);
        activity.showFragment(DownloadTrackListFragment.newInstance2(bundle));
    }

    @Override
    public void onListChanged(int listId, int type, boolean isOwner) {
    }
}
