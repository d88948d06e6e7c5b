package com.brivalor.video.view;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Follows the host's bottom sheet: expanded shows the full player (displayMode 3), collapsed the
 * minimized navigation bar (displayMode 4) and hidden stops the video (displayMode 5).
 */
class VideoBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final YouTubeWebFragment fragment;

    VideoBottomSheetCallback(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (!fragment.isAdded()) {
            return;
        }

        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.displayMode = 3;
            fragment.navigationBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.showRetryIfNeeded();
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.displayMode = 4;
            fragment.navigationBar.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(fragment.hasError ? View.VISIBLE : View.GONE);
            fragment.setControlsVisible(false);
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.displayMode = 5;
            fragment.stopProgressTimer();
            fragment.presenter.pausePlayback();
        } else {
            return;
        }

        fragment.applyInitialSystemUi();
        fragment.updateWebViewMargin();
        fragment.updateWebViewAlpha();
        fragment.setControlBarTitle(fragment.title);
        fragment.updateBottomSheetLock();
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        if (!fragment.isAdded()) {
            return;
        }

        // 1 is fully expanded and 0 collapsed: the player fades in as the navigation bar fades out.
        final float offset = Math.max(0f, Math.min(1f, slideOffset));
        fragment.navigationBar.setAlpha(1f - offset);
        fragment.webView.setAlpha(offset);
        fragment.webViewBackground.setAlpha(offset);
    }
}
