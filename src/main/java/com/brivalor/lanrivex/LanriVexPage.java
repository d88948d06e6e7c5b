/*
 * Implemented by pager pages that the fragment scrolls to the top and attaches to its pager.
 */
package com.brivalor.lanrivex;

import android.view.MotionEvent;

public interface LanriVexPage {
    void scrollToTop(boolean checkPosition);
    boolean handleTouch(MotionEvent event);
}
