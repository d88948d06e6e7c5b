package com.brivalor.ui.adapter.base;

/**
 * LoadMoreAdapter implements this. It keeps a load-more row and requests more items only while
 * hasMore is true.
 */
public interface LoadMoreController {

    /**
     * Sets the listener that will be notified when items are requested to be loaded.
     *
     * @param listener The listener for load more events.
     */
    void setLoadMoreListener(LoadMoreListener listener);

    /**
     * Sets whether there are more items to load.
     *
     * @param hasMore True if more items are available, false otherwise.
     */
    void setHasMore(boolean hasMore);

    /**
     * Interface definition for a callback to be invoked when more items are requested to be loaded.
     */
    interface LoadMoreListener {
        void onLoadMore();
    }
}
