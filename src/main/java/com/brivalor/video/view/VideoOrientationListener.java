package com.brivalor.video.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * After the full screen button forces an orientation, waits until the device is turned into that
 * orientation and back out of it, then returns rotation to the sensor if auto-rotate is on.
 */
class VideoOrientationListener extends OrientationEventListener {
    private final YouTubeWebFragment fragment;

    VideoOrientationListener(YouTubeWebFragment fragment, Context context, int rate) {
        super(context, rate);
        this.fragment = fragment;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || fragment.sensorStateChangeAction == null) {
            return;
        }

        final boolean landscape = (orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300);
        final boolean portrait = orientation <= 40 || orientation >= 320;

        switch (fragment.sensorStateChangeAction) {
            case WATCH_FOR_LANDSCAPE_CHANGES:
                if (landscape) {
                    fragment.sensorStateChangeAction = YouTubeWebFragment.SensorStateChangeActions.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                }
                break;
            case SWITCH_FROM_LANDSCAPE_TO_STANDARD:
                if (portrait) {
                    releaseToSensor();
                }
                break;
            case WATCH_FOR_PORTRAIT_CHANGES:
                if (portrait) {
                    fragment.sensorStateChangeAction = YouTubeWebFragment.SensorStateChangeActions.SWITCH_FROM_PORTRAIT_TO_STANDARD;
                }
                break;
            case SWITCH_FROM_PORTRAIT_TO_STANDARD:
                if (landscape) {
                    releaseToSensor();
                }
                break;
        }
    }

    private void releaseToSensor() {
        if (fragment.isAdded() && fragment.isAutoRotateEnabled()) {
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        fragment.sensorStateChangeAction = null;
        disable();
    }
}
