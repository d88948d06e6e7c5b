/*
 * Single-method interface whose method a receives a non-null View and a non-null MotionEvent.
 */
package com.skydoves.balloon;

import android.view.MotionEvent;
import android.view.View;

public interface m0_2 {
   void a(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull MotionEvent event);
}
