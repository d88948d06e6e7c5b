package com.brivalor.wear.ui.callback;

import com.brivalor.wear.ui.model.PlaylistCollection;

/** Told by PageLoader when data for its target arrives or the connection is reset. */
public interface DataCallback {
    void onReset();

    void showMessage(String status);

    void onPlaylistGroup(PlaylistCollection pGroup);
}
