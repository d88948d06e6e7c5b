package com.brivalor.video.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.brivalor.ui.util.WindowSizeHelper;

/**
 * Switches between portrait and landscape. When auto-rotate is on, the orientation listener
 * hands rotation back to the sensor once the device is turned to match.
 */
class FullScreenClickListener implements View.OnClickListener {
    private final YouTubeWebFragment fragment;

    FullScreenClickListener(YouTubeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }

        if (WindowSizeHelper.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fragment.sensorStateChangeAction = YouTubeWebFragment.SensorStateChangeActions.WATCH_FOR_PORTRAIT_CHANGES;
        } else {
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fragment.sensorStateChangeAction = YouTubeWebFragment.SensorStateChangeActions.WATCH_FOR_LANDSCAPE_CHANGES;
        }

        if (fragment.orientationListener.canDetectOrientation()) {
            fragment.orientationListener.enable();
        }
    }
}
