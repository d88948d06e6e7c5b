package com.brivalor.video.view;

import android.view.View;

/**
 * A tap on the player shows the control bar, or hides it when it is up.
 */
class ClickMaskClickListener implements View.OnClickListener {
    private final YouTubeWebFragment fragment;

    ClickMaskClickListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final boolean show = fragment.controlBar.getVisibility() != View.VISIBLE;
        fragment.setControlsVisible(show);

        if (show && !fragment.controlsLocked) {
            fragment.scheduleHideControls();
        }
    }
}
