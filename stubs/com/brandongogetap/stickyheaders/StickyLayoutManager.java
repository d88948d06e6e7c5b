// Stands in for brandongogetap's StickyHeaders layout manager (served by no registry here): a
// vertical list whose current section header stays at the top while its section scrolls under it,
// until the next header pushes it away.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler handler;
    private final float density;
    private StickyHeaderListener listener;
    private boolean elevate;
    private int elevationDp = 5;
    private View stickyView;
    private int stickyPosition = RecyclerView.NO_POSITION;

    public StickyLayoutManager(Context context, StickyHeaderHandler handler) {
        super(context);
        this.handler = handler;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void elevateHeaders(boolean elevate) {
        this.elevate = elevate;
    }

    public void elevateHeaders(int elevationDp) {
        this.elevate = true;
        this.elevationDp = elevationDp;
    }

    public void setStickyHeaderListener(StickyHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updateStickyHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateStickyHeader();
        return scrolled;
    }

    private void updateStickyHeader() {
        View header = null;
        int headerPosition = RecyclerView.NO_POSITION;
        View nextHeader = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (!handler.isStickyHeader(position)) {
                continue;
            }
            if (getDecoratedTop(child) <= 0 || header == null && i == 0) {
                header = child;
                headerPosition = position;
            } else if (header != null) {
                nextHeader = child;
                break;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.getTranslationY() != 0) {
                child.setTranslationY(0);
                child.setElevation(0);
            }
        }
        if (header != null) {
            // Held at the top, but pushed up by the next header when that one reaches it.
            float offset = -getDecoratedTop(header);
            if (nextHeader != null) {
                offset = Math.min(offset, getDecoratedTop(nextHeader) - header.getHeight() - getDecoratedTop(header));
            }
            header.setTranslationY(Math.max(0, offset));
            header.setElevation(elevate && offset > 0 ? elevationDp * density : 0);
        }
        if (header != stickyView || headerPosition != stickyPosition) {
            if (stickyView != null && listener != null) {
                listener.headerDetached(stickyView, stickyPosition);
            }
            stickyView = header;
            stickyPosition = headerPosition;
            if (header != null && listener != null) {
                listener.headerAttached(header, headerPosition);
            }
        }
    }
}
