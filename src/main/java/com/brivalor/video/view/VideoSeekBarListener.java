package com.brivalor.video.view;

import android.widget.SeekBar;

/**
 * While the user drags, the time label follows the thumb and the controls stay up; on release the
 * video seeks there.
 */
class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final YouTubeWebFragment fragment;

    VideoSeekBarListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.currentTimeLabel.setText(fragment.helper.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.handler.removeCallbacks(fragment.hideControlsTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.presenter.seekTo(seekBar.getProgress());

        if (!fragment.controlsLocked) {
            fragment.scheduleHideControls();
        }
    }
}
