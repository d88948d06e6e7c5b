package com.brivalor.video.view;

import android.view.View;

/**
 * Close button of the navigation error layout: removes the player that failed to load.
 */
class ErrorCloseClickListener implements View.OnClickListener {
    private final YouTubeWebFragment fragment;

    ErrorCloseClickListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.errorLayout.setVisibility(View.GONE);

        if (fragment.activityCallback != null) {
            fragment.activityCallback.stopVideo();
        }
    }
}
