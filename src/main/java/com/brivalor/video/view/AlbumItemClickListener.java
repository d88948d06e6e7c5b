package com.brivalor.video.view;

import android.view.View;

import com.brivalor.service.object.Album;
import com.brivalor.ui.listener.AlbumInfoClickListener;

/**
 * Minimizes the player and opens a related album through AlbumInfoClickListener, which keeps the
 * membership check.
 */
class AlbumItemClickListener implements View.OnClickListener {
    private final YouTubeWebFragment fragment;
    private final Album album;

    AlbumItemClickListener(YouTubeWebFragment fragment, Album album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onClick(View view) {
        if (fragment.activityCallback == null) {
            return;
        }

        fragment.activityCallback.collapseNowPlayingSheet();
        new AlbumInfoClickListener(album, fragment.activityCallback).onClick(view);
    }
}
