package com.brivalor.video.view;

import android.view.View;

/**
 * The navigation bar and the minimize button switch between the full player and the minimized bar.
 */
class NavigationClickListener implements View.OnClickListener {
    private final YouTubeWebFragment fragment;

    NavigationClickListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.activityCallback == null) {
            return;
        }

        if (fragment.displayMode == 3) {
            fragment.activityCallback.collapseNowPlayingSheet();
        } else {
            fragment.activityCallback.expandNowPlayingSheet();
        }
    }
}
