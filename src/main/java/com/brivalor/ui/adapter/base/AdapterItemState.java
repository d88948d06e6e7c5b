/*
 * Works out the row layout of a list adapter that may add a header, an empty-state row and one
 * trailing load-more or footer row around its data rows. The data count comes from the
 * ItemCountProvider, the total row count and each row type are derived from the has-flags, and the
 * position checks compare against that total. When the load-more row is bound and no load is
 * running, the listener's onLoadMore is posted to the main thread.
 */
package com.brivalor.ui.adapter.base;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AdapterItemState {

    public interface ItemCountProvider {
        int getDataCount();
    }

    /**
     * The special types sit near Integer.MAX_VALUE and are spaced apart, so they are unlikely to
     * clash with the ordinary view types an adapter returns.
     */
    public static final int TYPE_DEFAULT = Integer.MAX_VALUE;
    public static final int TYPE_HEADER = Integer.MAX_VALUE - 12;
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 10;
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 14;
    private static final int TYPE_EMPTY = Integer.MAX_VALUE - 16;
    private ItemCountProvider countProvider;
    private LoadMoreController.LoadMoreListener loadMoreListener;
    private boolean hasMore = false;
    private boolean loading = false;
    private boolean hasHeader = false;
    private boolean hasFooter = false;
    private boolean hasEmptyView = false;
    private List items;
    /**
     * Bound to the main looper, so a triggered load runs on the UI thread after the current bind
     * returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdapterItemState(List items, LoadMoreController.LoadMoreListener loadMoreListener, ItemCountProvider countProvider) {
        this.items = items;
        this.loadMoreListener = loadMoreListener;
        this.countProvider = countProvider;
    }

    private void triggerLoadMore() {
        loadMoreListener.onLoadMore();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadMoreListener(LoadMoreController.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * With a header, adapter position 3 maps to data index 2.
     */
    public int toDataPosition(int position) {
        return position - (hasHeader ? 1 : 0);
    }

    public boolean bindLoadMore(int position) {
        if (isLoadMorePosition(position)) {
            if (!loading) {
                // Posted rather than called directly, so the listener does not run while
                // RecyclerView is still binding.
                handler.post(this::triggerLoadMore);
            }
            // Returns true for the load-more position even while a load is running, so the caller
            // treats that row as handled either way.
            return true;
        }
        return false;
    }

    public void clearItems() {
        items.clear();
    }

    public int getItemCount() {
        int count = countProvider.getDataCount();
        // With no data, only a header and an empty row can show; the load-more and footer rows are
        // dropped.
        if (count == 0) {
            return (hasHeader ? 1 : 0) + (hasEmptyView ? 1 : 0);
        }
        else {
            // hasMore and hasFooter share one trailing row: 5 items with a header and hasMore give
            // 5 + 1 + 1 = 7 rows, and row 6 is the load-more row.
            return count + (hasMore || hasFooter ? 1 : 0) + (hasHeader ? 1 : 0);
        }
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * The checks run in order, so when both hasMore and hasFooter are set, the shared last row is
     * typed as load-more; with no data and no header, row 0 is the empty row even if hasMore is
     * on.
     */
    public int getItemType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        else if (isEmptyPosition(position)) {
            return TYPE_EMPTY;
        }
        else if (isLoadMorePosition(position)) {
            return TYPE_LOAD_MORE;
        }
        else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        else {
            return TYPE_DEFAULT;
        }
    }

    public boolean isEmptyViewShown() {
        return hasEmptyView;
    }

    public boolean isFooterShown() {
        return hasFooter;
    }

    public boolean isHeaderShown() {
        return hasHeader;
    }

    public boolean isEmptyPosition(int position) {
        // The empty row comes right after the header, so it sits at position 1, or at 0 when there
        // is no header.
        return hasEmptyView && getDataCount() == 0 && position == (hasHeader ? 1 : 0);
    }

    public boolean isEmptyType(int viewType) {
        return viewType == TYPE_EMPTY;
    }

    public boolean isFooterPosition(int position) {
        return hasFooter && position == getItemCount() - 1;
    }

    public boolean isFooterType(int viewType) {
        return viewType == TYPE_FOOTER;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader && position == 0;
    }

    public boolean isHeaderType(int viewType) {
        return viewType == TYPE_HEADER;
    }

    public boolean isLoadMoreEnabled() {
        return hasMore;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadMorePosition(int position) {
        return hasMore && position == getItemCount() - 1;
    }

    public boolean isLoadMoreType(int viewType) {
        return viewType == TYPE_LOAD_MORE;
    }

    public boolean isDataPosition(int position) {
        // Any row that is not matched as header, footer, load-more or empty is a data row.
        return !isHeaderPosition(position) && !isFooterPosition(position) && !isLoadMorePosition(position) && !isEmptyPosition(position);
    }

    public void setHasEmptyView(boolean hasEmptyView) {
        this.hasEmptyView = hasEmptyView;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
