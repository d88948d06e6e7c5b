package com.brivalor.video.view;

import android.view.ViewTreeObserver;

/**
 * Runs once after the layout pass that follows a configuration change, then removes itself.
 */
class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final YouTubeWebFragment fragment;

    RootLayoutListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!fragment.isAdded()) {
            return;
        }

        fragment.webPlayerHeight = fragment.webView.getHeight();
        fragment.applyInitialSystemUi();
        fragment.updateWebViewAlpha();
        fragment.setControlBarTitle(fragment.title);
        fragment.updateFullScreenButton();
        fragment.updateBottomSheetLock();
    }
}
