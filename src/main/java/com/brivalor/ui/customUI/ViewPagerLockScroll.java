package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be locked: while scrolling is disabled, touches are neither
 * intercepted nor consumed, and pages change only from code.
 */
public class ViewPagerLockScroll extends ViewPager {

    private boolean scrollEnabled = true;

    public ViewPagerLockScroll(Context context) {
        super(context);
    }

    public ViewPagerLockScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }
}
