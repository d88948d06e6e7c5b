package com.brivalor.wear.ui.activity;

import com.brivalor.wear.ui.util.ScreenShapeHelper;

/** Lays the pager out for the screen shape once it is known. */
class DetailLoadCallback implements ScreenShapeHelper.Listener {
    final MyLibraryPlaylistDetailActivity activity;

    DetailLoadCallback(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShapeLoaded() {
        activity.updatePagerLayout();
    }
}
