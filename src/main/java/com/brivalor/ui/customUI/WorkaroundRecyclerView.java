package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/*
* On touch-down during a fling, stops the fling and leaves the touch to the parent
* when the list is at its top or bottom.
* */
public class WorkaroundRecyclerView extends RecyclerView {

    /**
     * Stops a fling on touch-down and leaves the touch to the parent when the list is at its top
     * or bottom.
     */
    public WorkaroundRecyclerView(Context context) {
        super(context);
    }

    public WorkaroundRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkaroundRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The state is read before super, because super's handling of the down event can change
        // it.
        int stateBeforeTouch = getScrollState();
        boolean b = super.onInterceptTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN
                && stateBeforeTouch == SCROLL_STATE_SETTLING
                && !(canScrollVertically(-1) && canScrollVertically(1))) {
            // Lets the parent intercept again and stops the fling, and this view does not take the
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
            stopScroll();
            return false;
        } else {
            return b;
        }
    }

}
