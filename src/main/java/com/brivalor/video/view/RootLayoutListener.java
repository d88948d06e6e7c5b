package com.brivalor.video.view;

import android.view.View;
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
        // The layout's constraints gave each view the layout's visibility (the bar and the message
        // gone, the controls shown): the minimized video shows its bar alone again, and a failed one
        // its Retry.
        if (fragment.displayMode == 4) {
            fragment.navigationBar.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(fragment.hasError ? View.VISIBLE : View.GONE);
            fragment.setControlsVisible(false);
        }
        fragment.showRetryIfNeeded();
        fragment.applyInitialSystemUi();
        fragment.updateWebViewAlpha();
        fragment.setControlBarTitle(fragment.title);
        fragment.updateFullScreenButton();
        fragment.updateBottomSheetLock();
    }
}
