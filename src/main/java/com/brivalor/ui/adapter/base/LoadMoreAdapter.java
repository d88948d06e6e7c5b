package com.brivalor.ui.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;

import java.util.List;

/**
 * Row order is an optional header at 0, then data rows, then one trailing row. That row is the
 * load-more row when hasMore is set, otherwise the footer. With no data, only the header and the
 * empty view are shown. All counting is delegated to AdapterItemState.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoadMoreController,
        AdapterItemState.ItemCountProvider {

    private static final int loadMoreLayoutId = ResourceIds.LayoutIds.listview_item_load_more;

    private AdapterItemState state;

    private View headerView;
    private View footerView;
    private View emptyView;

    protected LoadMoreAdapter(List<?> items) {
        // The state reads the data count back through getDataCount, so a subclass that overrides
        // it changes the row count.
        state = new AdapterItemState(items, null, this);
    }

    private RecyclerView.ViewHolder createEmptyViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // Header, empty and footer each use one shared view. It must be detached from its old
        // parent before a new holder wraps it, or Android throws when RecyclerView adds it.
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        return new RecyclerView.ViewHolder(emptyView) {
        };
    }

    private RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        return new RecyclerView.ViewHolder(headerView) {
        };
    }

    @Override
    public int getDataCount() {
        return state.getDataCount();
    }

    /**
     * Removes all items from the adapter.
     */
    public void clearItems() {
        state.clearItems();
    }

    /**
     * Returns the view type of the item at {@code position} for the purposes of view recycling.
     * <p>
     * LoadMoreAdapter provides a default implementation of this method: returns {@link Integer#MAX_VALUE}.
     *
     * @return The type of the view at position, or {@link Integer#MAX_VALUE}
     * if the adapter has no special type for views at that position
     */
    protected int getCustomViewType(int viewType) {
        // The argument is the data index, with the header excluded. Overrides must not return
        // TYPE_HEADER, TYPE_EMPTY, TYPE_LOAD_MORE or TYPE_FOOTER, or onCreateViewHolder routes
        // that row to a special creator.
        return AdapterItemState.TYPE_DEFAULT;
    }

    /**
     * @return The footer view.
     */
    public View getFooterView() {
        return footerView;
    }

    /**
     * @return The header view.
     */
    public View getHeaderView() {
        return headerView;
    }

    protected int getDataPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position, so while updates are pending the index matches what is on
        // screen.
        return holder.getLayoutPosition() - (hasHeader() ? 1 : 0);
    }

    /**
     * @return True if an empty view exists, false otherwise.
     */
    public boolean hasEmptyView() {
        return state.isEmptyViewShown();
    }

    /**
     * @return True if a footer view exists, false otherwise.
     */
    public boolean hasFooter() {
        return state.isFooterShown();
    }

    /**
     * @return True if a header view exists, false otherwise.
     */
    public boolean hasHeader() {
        return state.isHeaderShown();
    }

    public final void hideFooterView() {
        // Only the footer flag is cleared. The load-more row stays while hasMore is true.
        state.setHasFooter(false);
    }

    /**
     * @return True if the {@link RecyclerView.ViewHolder} is a footer, false otherwise.
     */
    public boolean isFooterHolder(RecyclerView.ViewHolder holder) {
        return state.isFooterType(holder.getItemViewType());
    }

    /**
     * @return True if the {@link RecyclerView.ViewHolder} is a header, false otherwise.
     */
    public boolean isHeaderHolder(RecyclerView.ViewHolder holder) {
        return state.isHeaderType(holder.getItemViewType());
    }

    /**
     * @return True if load more is enabled, false otherwise.
     */
    public boolean isLoadMoreEnabled() {
        return state.isLoadMoreEnabled();
    }

    /**
     * Notifies the last position as changed, or as removed when {@code loadingMore} is false,
     * {@code dataCount} is 0 and there is no footer.
     */
    public void notifyLoadMoreChanged(boolean loadingMore, int dataCount) {
        // With 11 rows, loadingMore true and dataCount 5, only row 10 is notified. Removal happens
        // only when nothing is loading, there is no data and there is no footer.
        if (loadingMore || dataCount != 0 || hasFooter()) {
            notifyItemRangeChanged(getItemCount() - 1, 1);
        }
        else {
            notifyItemRemoved(getItemCount() - 1);
        }
    }

    protected abstract void onBindItemView(RecyclerView.ViewHolder holder, int position);

    protected void onBindEmptyView(RecyclerView.ViewHolder holder) {
    }

    protected void onBindFooterView(RecyclerView.ViewHolder holder) {
    }

    protected void onBindLoadMoreView(RecyclerView.ViewHolder holder) {
    }

    protected void onBindHeaderView(RecyclerView.ViewHolder holder, boolean isMoreItemsRequested) {
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType);

    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        if (footerView.getParent() != null) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
        return new RecyclerView.ViewHolder(footerView) {
        };
    }

    protected RecyclerView.ViewHolder createLoadMoreViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // A fresh view is inflated for each holder, unlike the shared header, footer and empty
        // views. attachToRoot is false because RecyclerView attaches it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(loadMoreLayoutId, viewGroup, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void showLoadMore() {
        // Does nothing unless hasMore is set. The last row index is clamped to 0 so an empty
        // adapter does not notify -1.
        if (state.isLoadMoreEnabled()) {
            state.setLoading(true);
            int position = getItemCount();
            notifyItemChanged(position > 0 ? position - 1 : 0);
        }
    }

    @Override
    public final int getItemCount() {
        return state.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Final so that every row type comes from the state. Only data rows reach
        // getCustomViewType.
        if (state.isDataPosition(position)) {
            return getCustomViewType(state.toDataPosition(position));
        }
        return state.getItemType(position);
    }

    @Override
    public final void setHasMore(boolean hasMore) {
        state.setHasMore(hasMore);
    }

    /**
     * Removes the footer view.
     */
    public final void removeFooterView() {
        footerView = null;
        state.setHasFooter(false);
    }

    /**
     * Removes the header view.
     */
    public final void removeHeaderView() {
        headerView = null;
        state.setHasHeader(false);
    }

    public final void hideLoadMoreView() {
        if (state.isLoadMoreEnabled()) {
            // Same clamping as showLoadMore. The loading flag is cleared so the next bind of the
            // load-more row posts a request.
            state.setLoading(false);
            int position = getItemCount();
            notifyItemChanged(position > 0 ? position - 1 : 0);
        }
    }

    /**
     * Sets or replaces the view that will be shown when the adapter has no items.
     *
     * @param loadingView The empty view, or null to remove it.
     */
    public final void setEmptyView(View loadingView) {
        emptyView = loadingView;
        state.setHasEmptyView(loadingView != null);
    }

    /**
     * Sets the listener's {@link LoadMoreListener#onLoadMore()} method that will be called when scrolling beyond the last item.
     *
     * @param listener The listener that will be invoked when more items are needed.
     */
    @Override
    public final void setLoadMoreListener(LoadMoreListener listener) {
        state.setLoadMoreListener(listener);
    }

    /**
     * Sets or replaces the footer view.
     *
     * @param footerView The footer view, or null to remove it.
     */
    public final void setFooterView(View footerView) {
        this.footerView = footerView;
        // These setters only change state and send no notification. The caller must refresh the
        // list for the change to show.
        state.setHasFooter(footerView != null);
    }

    /**
     * Sets or replaces the header view.
     *
     * @param view The header view, or null to remove it.
     */
    public final void setHeaderView(View view) {
        headerView = view;
        state.setHasHeader(view != null);
    }

    /**
     * Shows the footer view.
     */
    public final void showFooterView() {
        state.setHasFooter(true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (state.isDataPosition(position)) {
            // The header is subtracted, so onBindItemView receives an index into the data.
            onBindItemView(holder, position - (state.isHeaderShown() ? 1 : 0));
        }
        else if (state.bindLoadMore(position)) {
            // The load-more row is bound through onBindHeaderView, which receives whether a load
            // is in progress.
            onBindHeaderView(holder, state.isLoading());
        }
        else if (state.isHeaderPosition(position)) {
            // The header row is bound through onBindLoadMoreView.
            onBindLoadMoreView(holder);
        }
        else if (state.isFooterPosition(position)) {
            onBindFooterView(holder);
        }
        else if (state.isEmptyPosition(position)) {
            onBindEmptyView(holder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (state.isHeaderType(viewType)) {
            holder = createHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            // The header holder is kept out of the recycled pool because it wraps the single
            // shared headerView.
            holder.setIsRecyclable(false);
        }
        else if (state.isEmptyType(viewType)) {
            holder = createEmptyViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }
        else if (state.isLoadMoreType(viewType)) {
            holder = createLoadMoreViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }
        else if (state.isFooterType(viewType)) {
            holder = createFooterViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }
        else {
            holder = createItemViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup, viewType);
        }
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // When the load-more row scrolls away, loading is reset so the next time it is bound a new
        // request is posted.
        if (state.isLoadMorePosition(holder.getAdapterPosition())) {
            state.setLoading(false);
        }
    }
}
