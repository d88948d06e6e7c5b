package com.brivalor.video.view;

import com.brivalor.ui.viewcontroller.RetryMessageController;

/**
 * Retry loads the same content again; close removes the player.
 */
class RetryListener implements RetryMessageController.RetryListener {
    private final YouTubeWebFragment fragment;

    RetryListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.errorShown = false;
        fragment.loadingProgress.show();
        fragment.presenter.reset();
        fragment.presenter.loadVideo(fragment.contentId);
    }

    @Override
    public void onClose() {
        if (fragment.activityCallback != null) {
            fragment.activityCallback.stopVideo();
        }
    }
}
