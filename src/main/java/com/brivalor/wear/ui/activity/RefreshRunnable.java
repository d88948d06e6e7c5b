package com.brivalor.wear.ui.activity;

/**
 * Asks again for the next page of playlists when it has not arrived, and schedules the next try.
 * reloadItems cancels it once the page is in.
 */
class RefreshRunnable implements Runnable {
    final MyLibraryPlaylistActivity activity;

    RefreshRunnable(MyLibraryPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageLoader.requestPlaylists(activity.currentPage);
        activity.scheduleRefresh(true);
    }
}
