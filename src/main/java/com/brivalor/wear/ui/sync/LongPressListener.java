package com.brivalor.wear.ui.sync;

import android.view.MotionEvent;

public interface LongPressListener {
    void onLongPress(MotionEvent motionEvent);
}
