/*
 * Answers page requests from the playlist adapter by fetching the requested page from the source
 * that matches the playlist type, the same type-to-source mapping PlaylistConnectionCallbacks uses
 * for page 0.
 */
package com.brivalor.wear.ui.activity;

import com.brivalor.wear.ui.adapter.PageRequestListener;

class PlaylistPageLoadListener implements PageRequestListener {
    final MyLibraryPlaylistDetailActivity activity;

    PlaylistPageLoadListener(MyLibraryPlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRequested(int pageIndex) {
        // Nothing is requested before the activity has a playlist, and types outside 0 to 3 also
        // request nothing.
        if (activity.playlist != null) {
            switch (activity.playlist.type) {
                case 0:
                    activity.pageLoader.requestSongsInPlaylist(activity.playlist.id, pageIndex);
                    break;
                case 1:
                    activity.pageLoader.requestOfflineSongs(pageIndex);
                    break;
                case 2:
                    activity.pageLoader.requestMyFavoriteSongs(pageIndex);
                    break;
                case 3:
                    activity.pageLoader.requestServerSongsInPlaylist(activity.playlist.serverId, pageIndex);
                    break;
            }
        }
    }
}
