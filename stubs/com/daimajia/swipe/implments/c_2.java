// Stands in for the row manager of daimajia's AndroidSwipeLayout (served by no registry here): it
// keeps which rows of a RecyclerView adapter are swiped open, and in Single mode closes the other
// rows when one opens. Member names are those the app calls.
package com.daimajia.swipe.implments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import swipeutil.SwipeAttributes;

public class c_2 {
    private final RecyclerView.Adapter<?> adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> openLayouts = new HashSet<>();
    private final Map<SwipeLayout, RowListener> rowListeners = new HashMap<>();
    private SwipeAttributes.SwipeMode mode = SwipeAttributes.SwipeMode.Single;

    public c_2(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    private class RowListener implements SwipeLayout.SwipeListener {
        int position;

        @Override
        public void a(SwipeLayout layout) {
            if (mode == SwipeAttributes.SwipeMode.Single) {
                for (SwipeLayout other : new ArrayList<>(openLayouts)) {
                    if (other != layout) {
                        other.close();
                    }
                }
            }
        }

        @Override
        public void c(SwipeLayout layout) {
            if (mode == SwipeAttributes.SwipeMode.Single) {
                openPositions.clear();
            }
            openPositions.add(position);
            openLayouts.add(layout);
        }

        @Override
        public void d(SwipeLayout layout) {
            openPositions.remove(position);
            openLayouts.remove(layout);
        }

        @Override
        public void e(SwipeLayout layout) {
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    }

    private static SwipeLayout findSwipeLayout(View view) {
        if (view instanceof SwipeLayout) {
            return (SwipeLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeLayout found = findSwipeLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Binds a recycled row to its position: its swipe layout shows the open state of that position. */
    public void b(View itemView, int position) {
        SwipeLayout layout = findSwipeLayout(itemView);
        if (layout == null) {
            return;
        }
        RowListener listener = rowListeners.get(layout);
        if (listener == null) {
            listener = new RowListener();
            rowListeners.put(layout, listener);
            layout.q(listener);
        }
        openLayouts.remove(layout);
        listener.position = position;
        if (openPositions.contains(position)) {
            openLayouts.add(layout);
            layout.open();
        } else {
            layout.close();
        }
    }

    public void bindPosition(View itemView, int position) {
        b(itemView, position);
    }

    public void bindView(View itemView, int position) {
        b(itemView, position);
    }

    /** Closes the given row. */
    public void E(SwipeLayout layout) {
        layout.close();
    }

    /** Opens the given row. */
    public void o(SwipeLayout layout) {
        layout.open();
    }

    /** The open positions. */
    public List<Integer> G() {
        return new ArrayList<>(openPositions);
    }

    /** The open rows. */
    public List<SwipeLayout> j() {
        return new ArrayList<>(openLayouts);
    }

    public void m(SwipeAttributes.SwipeMode mode) {
        this.mode = mode;
        openPositions.clear();
        openLayouts.clear();
        adapter.notifyDataSetChanged();
    }

    public SwipeAttributes.SwipeMode y() {
        return mode;
    }

    /** The row at position is gone: later positions move up by one. */
    public void q(int position) {
        Set<Integer> shifted = new HashSet<>();
        for (int open : openPositions) {
            if (open < position) {
                shifted.add(open);
            } else if (open > position) {
                shifted.add(open - 1);
            }
        }
        openPositions.clear();
        openPositions.addAll(shifted);
    }

    /** Closes every row. */
    public void t() {
        for (SwipeLayout layout : new ArrayList<>(openLayouts)) {
            layout.close();
        }
        openPositions.clear();
        openLayouts.clear();
    }

    public void clearSelection() {
        t();
    }

    /** Closes the row at position. */
    public void u(int position) {
        openPositions.remove(position);
        for (Map.Entry<SwipeLayout, RowListener> row : rowListeners.entrySet()) {
            if (row.getValue().position == position) {
                row.getKey().close();
            }
        }
    }

    /** Whether the row at position is open. */
    public boolean w(int position) {
        return openPositions.contains(position);
    }
}
