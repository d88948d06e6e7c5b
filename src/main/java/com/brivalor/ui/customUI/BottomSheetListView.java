/*
 * A ListView meant to scroll inside a parent that also handles drags. While the list is scrolled
 * away from its top, it asks the parent to stop intercepting touches. It declines to intercept a
 * down event when its last child ends exactly at its bottom edge.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View v=this.getChildAt(this.getChildCount() - 1);
        if (v != null) {
            int bottomDiff = (v.getBottom()-(this.getHeight()+this.getScrollY()));//this is the bottom of the list!
            if (ev.getAction() == MotionEvent.ACTION_DOWN && bottomDiff == 0) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAtListEdge(this)) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    public boolean isAtListEdge(AbsListView view) {
        if (view == null || view.getChildCount() == 0) {
            return false;
        }
        boolean fromTop = !(view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() == 0) ;
        // fromBottom holds only when fromTop does, so the result is true exactly when the list is
        // not at its very top, meaning first position 0 with the first child's top at 0.
        boolean fromBottom = ((!(view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() == 0)) && ((getLastVisiblePosition() == view.getChildCount())));
        if (fromTop || fromBottom) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
