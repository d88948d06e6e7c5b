package com.brivalor.video.view;

import android.view.View;

/**
 * Shows or hides the control bar on the UI thread.
 */
class ControlBarVisibilityRunnable implements Runnable {
    private final YouTubeWebFragment fragment;
    private final boolean visible;

    ControlBarVisibilityRunnable(YouTubeWebFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        fragment.controlBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
