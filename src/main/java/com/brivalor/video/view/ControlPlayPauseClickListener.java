package com.brivalor.video.view;

import android.view.View;

/**
 * Play/pause button of the player's control bar.
 */
class ControlPlayPauseClickListener implements View.OnClickListener {
    private final YouTubeWebFragment fragment;

    ControlPlayPauseClickListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.togglePlayback();
    }
}
