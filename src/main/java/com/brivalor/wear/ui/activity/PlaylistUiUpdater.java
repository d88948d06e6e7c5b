package com.brivalor.wear.ui.activity;

/**
 * Pushes the rebuilt playlist to the pager and does nothing once the activity is finishing. The
 * loading state follows isSynced.
 */
class PlaylistUiUpdater implements Runnable {
    final MyLibraryPlaylistDetailActivity activity;

    PlaylistUiUpdater(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            if (activity.playlist.size() > 0) {
                activity.adapter.setAmbient(activity.hasMore);
            } else {
                activity.adapter.setAmbient(false);
            }

            activity.adapter.setLoading(activity.playlist.isSynced);
            activity.adapter.setContent(activity.playlist);
        }
    }
}
