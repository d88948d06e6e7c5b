package com.brivalor.video.view;

import android.view.View;

/**
 * When the system bars come back while the full player is shown, the player's system UI is
 * applied again.
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final YouTubeWebFragment fragment;

    SystemUiVisibilityListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && fragment.isAdded()) {
            fragment.applyInitialSystemUi();
        }
    }
}
