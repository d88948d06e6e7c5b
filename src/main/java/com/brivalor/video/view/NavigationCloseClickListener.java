package com.brivalor.video.view;

import android.view.View;

/**
 * Close button of the minimized navigation bar: stops the video and removes the player.
 */
class NavigationCloseClickListener implements View.OnClickListener {
    private final YouTubeWebFragment fragment;

    NavigationCloseClickListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stopProgressTimer();
        fragment.presenter.pausePlayback();

        if (fragment.activityCallback != null) {
            fragment.activityCallback.stopVideo();
        }
    }
}
