/*
 * Extends ViewPager so that an attached LanriVexPage can block or force the interception of touch
 * events. With no page set it behaves as a plain ViewPager, and onTouchEvent simply defers to the
 * base class.
 */
package com.brivalor.lanrivex.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brivalor.lanrivex.LanriVexPage;

public class LanriVexViewPager extends ViewPager {

    private LanriVexPage lanriVexPage;

    public LanriVexViewPager(Context context) {
        super(context);
    }

public LanriVexViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
}

@Override
public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean result;
    // The page may veto interception before and after the pager decides
    if (lanriVexPage != null && !lanriVexPage.handleTouch(event)) return false;
    result = super.onInterceptTouchEvent(event);
    // When the pager declines, the page is asked again about the same event, and a false answer
    // makes the pager intercept anyway. Example: handleTouch returns true on the first call, the
    // pager says no, and handleTouch returns false on the second call, so the result is true.
    if (!result && lanriVexPage != null) {
        result = !lanriVexPage.handleTouch(event);
    }
    return result;
}
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setLanriVexPage(LanriVexPage lanriVexPage) {
        this.lanriVexPage = lanriVexPage;
    }
    
}
