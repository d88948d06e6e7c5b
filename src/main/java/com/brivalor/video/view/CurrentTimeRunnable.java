package com.brivalor.video.view;

/**
 * Shows the playback position, in seconds, in the current time label.
 */
class CurrentTimeRunnable implements Runnable {
    private final YouTubeWebFragment fragment;
    private final int currentTime;

    CurrentTimeRunnable(YouTubeWebFragment fragment, int currentTime) {
        this.fragment = fragment;
        this.currentTime = currentTime;
    }

    @Override
    public void run() {
        fragment.currentTimeLabel.setText(fragment.helper.formatTime(currentTime));
    }
}
