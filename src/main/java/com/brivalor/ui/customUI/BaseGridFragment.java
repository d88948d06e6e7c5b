/*
 * Fragment that runs a GridView found in its layout and attaches one scroll listener to it. On
 * each scroll the listener calls the onGridScrolled hook. When loading more is switched on and the
 * last item is in view, it asks the registered LoadMoreListener for more items. It also hides or
 * shows the host toolbar as the first visible row moves down or up. The first visible position is
 * stored on pause and before each load-more request, and restored when a load completes.
 * initMessageView, called from setupView, finds the grid, so it must run before any of this.
 */
package com.brivalor.ui.customUI;

import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.brivalor.library.internal.widget.OnLoadMoreListener;
import com.tortenia.brivalor.android.R;

public abstract class BaseGridFragment extends BaseToolbarFragment {
    private GridView     gridView;
    private LoadMoreListener loadMoreListener;
    /**
     * First visible position to restore in onLoadCompleted; 0 means the top, which is also the
     * value clearContent resets it to.
     */
    private int          savedPosition = 0;
    /**
     * Off by default, so no load-more request is made until setCanLoadMore(true) is called. A
     * listener must be set before that, because onScroll calls it directly.
     */
    private boolean      canLoadMore   = false;

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Starts at 0, so the first scroll that leaves row 0 in view past the top hides the
        // toolbar.
        private int lastFirstVisible;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            onGridScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);

            // Fires when the visible range ends at the last item, e.g. first 40 plus 10 visible
            // equals 50 total. An empty grid with a total of 0 never triggers it. It fires again
            // on each later scroll callback while the end stays in view, until canLoadMore is
            // turned off.
            if (canLoadMore && (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0)) {
                saveScrollPosition();
                loadMoreListener.onLoadMore();
            }

            // Toggles the toolbar only while the fragment is attached, since getHostActivity()
            // casts the current activity, which is null when detached.
            if (isAdded()) {
                if (firstVisibleItem > lastFirstVisible) {
                    getHostActivity().hideToolbar();
                } else if (firstVisibleItem < lastFirstVisible) {
                    getHostActivity().showToolbar();
                }
                lastFirstVisible = firstVisibleItem;
            }
        }
    };

    @Override
    protected void onLoadCompleted() {
        super.onLoadCompleted();

        // Any exception from enabling fast scroll is dropped, so focus and position are still
        // restored.
        try {
            gridView.setFastScrollEnabled(true);
        } catch (Exception ignored) {
        }

        gridView.requestFocus();
        // Restores the position saved by saveScrollPosition, or the top after clearContent.
        gridView.setSelection(savedPosition);
    }

    @Override
    protected void setupView(View view, boolean isTabbed, boolean homeUpSupported) {
        initMessageView(view, isTabbed, homeUpSupported);
        boolean nestedInSlidingTab = getArguments() != null && getArguments().getBoolean("nested_in_sliding_tab", false);
        // The toolbar's measured height is used, or the theme's actionBarSize when the toolbar is
        // missing or not yet measured (height 0). The sliding tab height is added when the
        // fragment is nested. The total is added to the grid's existing top padding, so each call
        // raises it again.
        int padding = getHostActivity().getToolbar() != null ? getHostActivity().getToolbar().getHeight() : 0;
        if (padding == 0) {
            TypedValue tv = new TypedValue();
            if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                padding = TypedValue.complexToDimensionPixelSize(tv.data, getActivity().getResources().getDisplayMetrics());
            }
        }

        if (nestedInSlidingTab) {
            padding += getResources().getDimensionPixelOffset(R.dimen.sliding_tab_height);
        }

        gridView.setPadding(
                gridView.getPaddingLeft(),
                padding+gridView.getPaddingTop(),
                gridView.getPaddingRight(),
                gridView.getPaddingBottom()
        );
    }

    @Override
    protected void initMessageView(View view, boolean isVisible, boolean homeUpSupported) {
        super.initMessageView(view, isVisible, homeUpSupported);
        // The layout must contain R.id.gridview; every other method here relies on this field.
        gridView = view.findViewById(R.id.gridview);
        gridView.setOnScrollListener(scrollListener);
    }

    public GridView getGridView() {
        return gridView;
    }

    protected void onGridScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void saveScrollPosition() {
        savedPosition = gridView.getFirstVisiblePosition();
    }

    /**
     * Forgets the shown content's scroll position, so the next load completion starts at the top.
     */
    public void clearContent() {
        savedPosition = 0;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void onPause() {
        super.onPause();
        saveScrollPosition();
    }

    public static abstract class LoadMoreListener implements OnLoadMoreListener {
        @Override
        public abstract void onLoadMore();
    }
}
