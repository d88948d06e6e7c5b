// Stands in for daimajia's AndroidSwipeLayout SwipeLayout (served by no registry here): the last
// child is the surface, the first child the bottom view; dragging the surface to the left reveals
// the bottom view, and a release past half its width leaves it open.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;
    private VelocityTracker velocityTracker;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface SwipeListener {
        /** The surface starts to open. */
        void a(SwipeLayout layout);

        /** The bottom view is fully shown. */
        void c(SwipeLayout layout);

        /** The surface is fully closed. */
        void d(SwipeLayout layout);

        /** The surface starts to close. */
        void e(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /** Adds a listener for the swipe events of this layout. */
    public void q(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    public void open() {
        settle(true);
    }

    public void close() {
        settle(false);
    }

    private int bottomWidth() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    private void moveSurface(float offset) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(offset);
        for (SwipeListener listener : listeners) {
            listener.onUpdate(this, (int) offset, 0);
        }
    }

    private void settle(boolean toOpen) {
        View surface = getSurfaceView();
        if (surface == null || open == toOpen && surface.getTranslationX() == (toOpen ? -bottomWidth() : 0)) {
            return;
        }
        for (SwipeListener listener : listeners) {
            if (toOpen) {
                listener.a(this);
            } else {
                listener.e(this);
            }
        }
        open = toOpen;
        moveSurface(toOpen ? -bottomWidth() : 0);
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (toOpen) {
                listener.c(this);
            } else {
                listener.d(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getBottomView() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    startDrag(event);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(MotionEvent event) {
        dragging = true;
        downX = event.getX();
        startOffset = getSurfaceView().getTranslationX();
        getParent().requestDisallowInterceptTouchEvent(true);
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getBottomView() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(event.getX() - downX) <= touchSlop) {
                        return true;
                    }
                    startDrag(event);
                }
                velocityTracker.addMovement(event);
                float offset = Math.max(-bottomWidth(), Math.min(0, startOffset + event.getX() - downX));
                moveSurface(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    velocityTracker.computeCurrentVelocity(1000);
                    float xvel = velocityTracker.getXVelocity();
                    float yvel = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    for (SwipeListener listener : listeners) {
                        listener.onHandRelease(this, xvel, yvel);
                    }
                    boolean toOpen = -getSurfaceView().getTranslationX() > bottomWidth() / 2f;
                    if (toOpen != open) {
                        settle(toOpen);
                    } else {
                        moveSurface(toOpen ? -bottomWidth() : 0);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}
