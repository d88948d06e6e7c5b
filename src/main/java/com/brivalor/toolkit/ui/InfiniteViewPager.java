package com.brivalor.toolkit.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that tells its listener which way each page change went.
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnInfiniteViewPagerPageChangeListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            private int lastPosition = getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                if (position < lastPosition) {
                    listener.onPageScrollLeft();
                } else if (position > lastPosition) {
                    listener.onPageScrollRight();
                }
                lastPosition = position;
                listener.onLoopPageSelected(position);
            }
        });
    }
}
