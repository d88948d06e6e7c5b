package com.sdk.impl;

import android.view.View;

/**
 * A click on the info bar of a native video counts as a click on the ad: it is passed to the ad
 * body, which handles ad clicks.
 */
class ContentClickListener implements View.OnClickListener {
    final NativeVideoAdView videoView;

    ContentClickListener(NativeVideoAdView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        if (videoView.videoController != null && videoView.videoController.getAdViewBody() != null) {
            videoView.videoController.getAdViewBody().performClick();
        }
    }
}
