package com.skydoves.balloon;

import android.view.MotionEvent;
import android.view.View;

/**
 * A single abstract method, so a lambda can implement it.
 */
public interface m0_2 {
   void a(@ub.l_2 View view, @ub.l_2 MotionEvent event);
}
