package com.brivalor.video.view;

import android.view.View;

/**
 * Play/pause button of the minimized navigation bar.
 */
class NavigationPlayPauseClickListener implements View.OnClickListener {
    private final YouTubeWebFragment fragment;

    NavigationPlayPauseClickListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.togglePlayback();
    }
}
