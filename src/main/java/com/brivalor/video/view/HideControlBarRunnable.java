package com.brivalor.video.view;

/**
 * Posted by scheduleHideControls; hides the control bar unless the controls are locked.
 */
class HideControlBarRunnable implements Runnable {
    private final YouTubeWebFragment fragment;

    HideControlBarRunnable(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.controlsLocked) {
            fragment.setControlsVisible(false);
        }
    }
}
