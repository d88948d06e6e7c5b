/*
 * A ViewPager that lets a DiscoverScrollListener veto touch interception. When the listener is set
 * and its consumeTouchEvent returns false, the pager does not intercept, which leaves the gesture
 * to child views; otherwise normal paging applies.
 */
package com.brivalor.discover.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brivalor.discover.DiscoverScrollListener;

public class DiscoverViewPager extends ViewPager {
    private DiscoverScrollListener discoverPage;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (discoverPage != null && !discoverPage.consumeTouchEvent(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public DiscoverViewPager(Context context) {
        super(context);
    }

    public DiscoverViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * reload is called on the listener as soon as it is set, so a null argument throws here.
     */
    public void setDiscoverPage(DiscoverScrollListener discoverPage){
        this.discoverPage = discoverPage;
        discoverPage.reload();
    }
}
