package com.brivalor.video.view;

import java.util.TimerTask;

/**
 * Each tick asks the player for its current time; the answer comes back through setCurrentTime.
 */
class ProgressTimerTask extends TimerTask {
    private final YouTubeWebFragment fragment;

    ProgressTimerTask(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.release();
    }
}
