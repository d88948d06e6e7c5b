package com.brivalor.video.view;

import android.view.View;

import com.brivalor.service.object.UserPlaylist;
import com.brivalor.tracklist.UserTrackListFragment;

/**
 * Opens a related playlist and minimizes the player so the page can be seen.
 */
class PlaylistItemClickListener implements View.OnClickListener {
    private final YouTubeWebFragment fragment;
    private final UserPlaylist playlist;

    PlaylistItemClickListener(YouTubeWebFragment fragment, UserPlaylist playlist) {
        this.fragment = fragment;
        this.playlist = playlist;
    }

    @Override
    public void onClick(View view) {
        if (fragment.activityCallback == null) {
            return;
        }

        fragment.activityCallback.collapseNowPlayingSheet();
        fragment.activityCallback.showFragment(new UserTrackListFragment.Builder(playlist.getPlaylistId())
                .setTitle(playlist.getName())
                .build());
    }
}
