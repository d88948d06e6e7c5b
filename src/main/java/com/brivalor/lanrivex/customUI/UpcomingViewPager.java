/*
 * A ViewPager whose pages appear to move vertically: the transformer undoes the normal sideways
 * slide and shifts pages up or down instead, and the overscroll glow is turned off. Touch paging
 * can be switched off through setScrollEnabled, which makes both touch handlers return false.
 */
package com.brivalor.lanrivex.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UpcomingViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public UpcomingViewPager(Context context) {
        super(context);

        initPager();
    }

    public UpcomingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPager();
    }

    private void initPager() {
        setPageTransformer(true, new UpcomingPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollVertically(direction);
    }

    /**
     * Always returning false tells any caller that asks whether this view can scroll sideways that
     * it cannot.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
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

    private class UpcomingPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            // position is the page's offset from the current page, counted in page widths; pages
            // more than one page away are made transparent rather than moved. Example: at 0.5,
            // translationX is -0.5 × width, which cancels the slide, and translationY is -0.5 ×
            // height.
            if (position < -1)
                page.setAlpha(0f);
            else if (position <= 1) {
                page.setAlpha(1f);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(-(position * page.getHeight()));
            }
            else
                page.setAlpha(0f);
        }
    }


}
