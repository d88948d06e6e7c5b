// Stands in for the RecyclerView row manager of daimajia's AndroidSwipeLayout (served by no
// registry here): it keeps which rows of an adapter are swiped open, and in Single mode closes the
// other rows when one opens. Member names are those the app calls.
package com.daimajia.swipe.implments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import swipeutil.SwipeAttributes;

public class SwipeItemRecyclerMangerImpl {
    public static final int INVALID_POSITION = -1;

    private final RecyclerView.Adapter<?> adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> openLayouts = new HashSet<>();
    private final Map<SwipeLayout, RowListener> rowListeners = new HashMap<>();
    private SwipeAttributes.SwipeMode mode = SwipeAttributes.SwipeMode.Single;

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    private class RowListener implements SwipeLayout.SwipeListener {
        int position;

        // starts opening: in Single mode the other open rows close
        @Override
        public void a(SwipeLayout layout) {
            if (mode == SwipeAttributes.SwipeMode.Single) {
                closeAllExcept(layout);
            }
        }

        // opened
        @Override
        public void c(SwipeLayout layout) {
            if (mode == SwipeAttributes.SwipeMode.Single) {
                openPositions.clear();
            }
            openPositions.add(position);
            openLayouts.add(layout);
        }

        // closed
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
    public void bind(View itemView, int position) {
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

    public void bindView(View itemView, int position) {
        bind(itemView, position);
    }

    public void openItem(int position) {
        if (mode == SwipeAttributes.SwipeMode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        adapter.notifyItemChanged(position);
    }

    public void closeItem(int position) {
        openPositions.remove(position);
        for (Map.Entry<SwipeLayout, RowListener> row : rowListeners.entrySet()) {
            if (row.getValue().position == position) {
                row.getKey().close();
            }
        }
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout other : new ArrayList<>(openLayouts)) {
            if (other != layout) {
                other.close();
            }
        }
    }

    public void closeAllItems() {
        for (SwipeLayout layout : new ArrayList<>(openLayouts)) {
            layout.close();
        }
        openPositions.clear();
        openLayouts.clear();
    }

    public void clearSelection() {
        closeAllItems();
    }

    public void removeShownLayouts(SwipeLayout layout) {
        openLayouts.remove(layout);
    }

    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    public List<SwipeLayout> getOpenLayouts() {
        return new ArrayList<>(openLayouts);
    }

    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    public SwipeAttributes.SwipeMode getMode() {
        return mode;
    }

    public void setMode(SwipeAttributes.SwipeMode mode) {
        this.mode = mode;
        openPositions.clear();
        openLayouts.clear();
        adapter.notifyDataSetChanged();
    }

    public void setMode(Attributes.Mode mode) {
        setMode(mode == Attributes.Mode.Multiple ? SwipeAttributes.SwipeMode.Multiple : SwipeAttributes.SwipeMode.Single);
    }
}
