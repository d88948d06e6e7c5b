/*
 * ViewPager whose touch interception is gated by a DiscoverScrollListener. While one is set and
 * its consumeTouchEvent returns false, the pager leaves touches to its children; otherwise normal
 * ViewPager swiping applies.
 */
package com.brivalor.ui.fragment.discover.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brivalor.discover.DiscoverScrollListener;

public class DiscoverViewPager extends ViewPager {
    private DiscoverScrollListener discoverPage;

    public DiscoverViewPager(Context context) {
        super(context);
    }

    public DiscoverViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDiscoverPage(DiscoverScrollListener discoverPage) {
        this.discoverPage = discoverPage;
        // The listener must be non-null, since reload is called on it immediately.
        discoverPage.reload();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The discover page decides whether the pager may take over this touch.
        if (discoverPage != null && !discoverPage.consumeTouchEvent(ev)) {
            // Not intercepting leaves this gesture with the child view under the finger.
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
