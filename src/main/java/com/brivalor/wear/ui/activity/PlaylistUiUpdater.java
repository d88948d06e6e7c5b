package com.brivalor.wear.ui.activity;

/**
 * Pushes the rebuilt playlist to the pager and does nothing once the activity is finishing. The
 * loading state follows playlist.loading.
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
                activity.detailAdapter.setHasMore(activity.hasMore);
            } else {
                activity.detailAdapter.setHasMore(false);
            }

            activity.detailAdapter.setLoading(activity.playlist.loading);
            activity.detailAdapter.setContent(activity.playlist);
        }
    }
}
