/*
 * Long-press handler for the session playlist screen that shows the activity's dismiss overlay,
 * ignoring the motion event details.
 */
package com.brivalor.wear.ui.activity;

import android.view.MotionEvent;

import com.brivalor.wear.ui.sync.LongPressListener;

class SessionTapListener implements LongPressListener {
    final SessionPlaylistActivity activity;

    SessionTapListener(SessionPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        activity.dismissOverlay.show();
    }
}
