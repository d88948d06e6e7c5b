package com.brivalor.ui.controller;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.ui.adapter.base.LoadMoreController;

/**
 * Drives one RecyclerView, optionally inside a SwipeRefreshLayout: every setter returns this for
 * chaining. Pull-to-refresh and reaching the end of the list are reported to the listeners, and the
 * state listener hears whether the list is scrolled to the top.
 */
public class RefreshListViewController {

    /** Both callbacks default to nothing, so a caller overrides only the one it needs. */
    public interface RefreshListener {
        default void onRefresh() {
        }

        default void onLoadMore() {
        }
    }

    public interface FetchMoreListener {
        void onFetchMore();
    }

    public interface OnRefreshStateListener {
        void onRefreshStateChanged(boolean isAtTop);
    }

    public interface OnLoadingStateChangedListener {
        void onLoadingStateChanged(boolean isLoading);
    }

    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private RefreshListener refreshListener;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private FetchMoreListener loadMoreListener;
    private OnRefreshStateListener refreshStateListener;
    private OnLoadingStateChangedListener loadingStateListener;
    private AppBarLayout appBarLayout;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean atTop = true;
    private boolean showEnd;
    private boolean appBarExpanded = true;

    private final AppBarLayout.OnOffsetChangedListener offsetListener = (layout, offset) -> updateSwipeEnabled(appBarExpanded = offset == 0);

    public RefreshListViewController(RecyclerView recyclerView) {
        this(recyclerView.getParent() instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) recyclerView.getParent() : null, recyclerView);
    }

    public RefreshListViewController(SwipeRefreshLayout swipeRefreshLayout, int recyclerViewId) {
        this(swipeRefreshLayout, (RecyclerView) swipeRefreshLayout.findViewById(recyclerViewId));
    }

    public RefreshListViewController(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this::dispatchRefresh);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                dispatchScroll(dy);
            }
        });
    }

    private void dispatchRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void dispatchScroll(int dy) {
        boolean isAtTop = !recyclerView.canScrollVertically(-1);
        if (isAtTop != atTop) {
            atTop = isAtTop;
            if (refreshStateListener != null) {
                refreshStateListener.onRefreshStateChanged(isAtTop);
            }
        }
        // The end is reached when the list can scroll no further down while moving down.
        if (dy > 0 && loadMoreEnabled && !loading && !recyclerView.canScrollVertically(1)) {
            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onFetchMore();
            }
        }
    }

    private void updateSwipeEnabled(boolean expanded) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(refreshEnabled && expanded);
        }
    }

    public RefreshListViewController setLayoutManager(Context context, int orientation) {
        return setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public RefreshListViewController setGridLayoutManager(Context context, int spanCount, int orientation) {
        return setLayoutManager(new GridLayoutManager(context, spanCount, orientation, false));
    }

    public RefreshListViewController setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    public RefreshListViewController setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        updateSwipeEnabled(appBarLayout == null || appBarExpanded);
        return this;
    }

    public RefreshListViewController setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshListViewController setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshListViewController setOnLoadMoreListener(FetchMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshListViewController setOnRefreshStateListener(OnRefreshStateListener listener) {
        refreshStateListener = listener;
        return this;
    }

    public RefreshListViewController setOnLoadingStateChangedListener(OnLoadingStateChangedListener listener) {
        loadingStateListener = listener;
        return this;
    }

    public RefreshListViewController addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
        return this;
    }

    public RefreshListViewController addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
        return this;
    }

    /** Pull-to-refresh works only while the app bar is fully expanded. */
    public RefreshListViewController setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(offsetListener);
        }
        return this;
    }

    /** A list with a load-more row asks the refresh listener for more when the row is shown: through
     *  onLoadMore, and through onRefresh too where the refresh gesture is off, as such lists page there. */
    public RefreshListViewController setAdapter(RecyclerView.Adapter<?> adapter) {
        if (adapter instanceof LoadMoreController) {
            ((LoadMoreController) adapter).setLoadMoreListener(() -> {
                if (refreshListener != null) {
                    refreshListener.onLoadMore();
                    if (!refreshEnabled) {
                        refreshListener.onRefresh();
                    }
                }
            });
        }
        recyclerView.setAdapter(adapter);
        return this;
    }

    public RefreshListViewController setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /** No load-more is reported while loading. A change of the state is told to its listener. */
    public void setLoading(boolean loading) {
        boolean changed = this.loading != loading;
        this.loading = loading;
        if (changed && loadingStateListener != null) {
            loadingStateListener.onLoadingStateChanged(loading);
        }
    }

    public boolean getShowEnd() {
        return showEnd;
    }

    public void setShowEnd(boolean showEnd) {
        this.showEnd = showEnd;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void release() {
        recyclerView.clearOnScrollListeners();
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
    }
}
