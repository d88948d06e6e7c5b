package com.brivalor.toolkit.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brivalor.toolkit.listview.adapter.ReorderListAdapter;

/**
 * A ListView whose rows are moved by dragging their grabber view: the row pressed on its grabber
 * goes to the row where the finger is lifted. The adapter must be a ReorderListAdapter.
 */
public class KKDragAndDropListView extends ListView {
    private int grabberId;
    private int dragPosition = INVALID_POSITION;

    public KKDragAndDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGrabberId(int grabberId) {
        this.grabberId = grabberId;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position != INVALID_POSITION && isOnGrabber(getChildAt(position - getFirstVisiblePosition()), event)) {
                dragPosition = position;
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int target = pointToPosition((int) event.getX(), (int) event.getY());
            if (target != INVALID_POSITION && target != dragPosition) {
                ReorderListAdapter adapter = (ReorderListAdapter) getAdapter();
                adapter.addAtPosition(target, adapter.removeAtPosition(dragPosition));
                ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragPosition = INVALID_POSITION;
        }
        return true;
    }

    private boolean isOnGrabber(View row, MotionEvent event) {
        View grabber = row.findViewById(grabberId);
        if (grabber == null) {
            return false;
        }
        Rect bounds = new Rect();
        grabber.getDrawingRect(bounds);
        ((ViewGroup) row).offsetDescendantRectToMyCoords(grabber, bounds);
        return bounds.contains((int) event.getX() - row.getLeft(), (int) event.getY() - row.getTop());
    }
}
