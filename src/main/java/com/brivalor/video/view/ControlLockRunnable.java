package com.brivalor.video.view;

/**
 * Applies controlsLocked: locked controls are shown and stay up, unlocked ones hide after the
 * usual delay.
 */
class ControlLockRunnable implements Runnable {
    private final YouTubeWebFragment fragment;

    ControlLockRunnable(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.controlsLocked) {
            fragment.handler.removeCallbacks(fragment.hideControlsTask);
            fragment.setControlsVisible(true);
        } else {
            fragment.scheduleHideControls();
        }
    }
}
