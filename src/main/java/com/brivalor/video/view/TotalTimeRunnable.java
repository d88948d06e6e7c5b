package com.brivalor.video.view;

/**
 * Shows the video's duration, in seconds, in the total time label.
 */
class TotalTimeRunnable implements Runnable {
    private final YouTubeWebFragment fragment;
    private final int duration;

    TotalTimeRunnable(YouTubeWebFragment fragment, int duration) {
        this.fragment = fragment;
        this.duration = duration;
    }

    @Override
    public void run() {
        fragment.totalTimeLabel.setText(fragment.helper.formatTime(duration));
    }
}
