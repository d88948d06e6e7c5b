/*
 * A ListView in which pinch gestures resize lyrics text, with the size stored in user-scoped
 * preferences. Every touch is passed to a scale detector, whose listener multiplies the stored
 * size by the gesture factor, snaps it to a table size and saves it only when the whole-number
 * size changes, then tells the zoom listener. When the gesture ends, the listener gets the stored
 * size. The view also adjusts how its parent may intercept touches, depending on scroll position.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.util.LyricsUtils;

public class ZoomableListView extends ListView {

    public interface ZoomListener {
        void onZoom();
        void onZoomEnd(float size);
    }

    private ScaleGestureDetector scaleDetector;
    private ZoomListener listener;

    public ZoomableListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // No detector is created in the layout editor, so onTouchEvent relies on running outside
        // edit mode.
        if(!isInEditMode())
            this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public boolean isAtEdge(AbsListView lw) {
        if (lw == null)
            return false;

        final int childCount = lw.getChildCount();
        if (childCount <= 0)
            return false;

        // True whenever the list is not scrolled to its very top: either a row other than the
        // first is first visible, or the first row is offset.
        boolean topEdge = lw.getFirstVisiblePosition() != 0 || lw.getChildAt(0).getTop() != 0;

        boolean bottomEdge = (topEdge && getLastVisiblePosition() == lw.getChildCount());

        return topEdge || bottomEdge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View lastChild = getChildAt(getChildCount() - 1);
        if(lastChild != null) {
            // The amount by which the last child's bottom extends past the visible bottom: a child
            // bottom of 1200 with height 1200 and no scroll gives 0, and then a down event is not
            // intercepted.
            int bottom = lastChild.getBottom() - (getHeight() + getScrollY());
            if (ev.getAction() == MotionEvent.ACTION_DOWN && bottom == 0)
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the list is scrolled away from its top, the parent is asked not to take over the
        // gesture, so the list keeps receiving it.
        if(isAtEdge(this))
            getParent().requestDisallowInterceptTouchEvent(true);

        // The detector sees every event before the list's own scrolling handles it, so pinches and
        // scrolls are tracked together.
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float center = detector.getScaleFactor();
            float current = LyricsUtils.getLyricsTextSize(ZoomableListView.this.getResources());
            float size = current * center;
            // The scale factor is relative to the last event that changed the size, so the size
            // compounds from the stored value: 20 at factor 1.1 gives 22 before snapping.
            size = LyricsUtils.snapToTableSize(ZoomableListView.this.getResources(), size);
            // Leave the event unconsumed so the detector keeps accumulating the factor.
            if ((int) size == (int) current)
                return false;
            // The snapped size is truncated to an integer both for the comparison and for storage,
            // so 22.7 is saved as 22.
            PreferenceManager2.getUserScopedStoreN().setLyricsTextSize((int) size);

            // onZoom carries no value, so a listener that needs the new size reads it from the
            // same preference store.
            if (listener != null)
                listener.onZoom();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Reports the size last saved during the gesture, or the unchanged stored size if no
            // step changed it.
            if (listener != null)
                listener.onZoomEnd(PreferenceManager2.getUserScopedStoreN().getLyricsTextSize());
        }
    }
}
