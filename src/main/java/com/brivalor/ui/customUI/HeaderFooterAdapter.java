/*
 * Base RecyclerView adapter that wraps a subclass's data rows with header rows, footer rows and an
 * optional load-more row. Adapter positions run headers, then data, then footers, then the
 * load-more row. Subclasses supply the data through the abstract count, type, create and bind
 * methods and receive data-relative positions. Binding the last data row can trigger a load-more
 * callback that stays latched until cleared. One special header view can be registered with
 * setHeaderView; it is shown as-is and is shifted on scroll.
 */
package com.brivalor.ui.customUI;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must not clash with the view types returned by getDataItemViewType, or data
     * rows would be treated as header, footer or load-more rows.
     */
    public static class ViewType {
        public static final int TYPE_HEADER = 100;
        public static final int TYPE_HEADER_VIEW = 101;
        public static final int TYPE_FOOTER = 102;
        public static final int TYPE_LOAD_MORE = 103;
    }

    /**
     * Header and footer views are reused as the content of row containers, so each view object
     * appears in at most one list entry when added through addHeader or addFooter.
     */
    private final ArrayList<View> headers = new ArrayList<>();
    private final ArrayList<View> footers = new ArrayList<>();
    private boolean loadMoreEnabled = false;
    /**
     * Set when a load-more callback fires and cleared only by clearLoadingMore or by disabling
     * load-more; while set, getItemCount adds the load-more row and no further callback fires.
     */
    private boolean loadingMore = false;
    public FragmentActivity activity;
    private LoadMoreListener loadMoreListener;
    /**
     * The header view that is shown directly as its own row and moved on scroll, in contrast with
     * the other headers, which are wrapped in containers.
     */
    private View headerView;
    private RecyclerView recyclerView;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CardsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public CardsViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(com.tortenia.brivalor.android.AppResources.Id.layout_cards_container);
            // Gives the row a one-pixel minimum height even when its container holds no child.
            itemView.setMinimumHeight(1);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public HeaderFooterAdapter(FragmentActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Adding does not notify the adapter, so callers must refresh it themselves for the new row to
     * appear.
     */
    public void addFooter(View footer) {
        if (!footers.contains(footer))
            footers.add(footer);
    }

    public void addHeader(View header) {
        if (!headers.contains(header))
            headers.add(header);
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * Returns 0 until setHeaderView has supplied the RecyclerView.
     */
    public int getScrollOffset() {
        if (recyclerView != null)
            return recyclerView.computeVerticalScrollOffset();
        return 0;
    }

    public boolean isHeader(View header) {
        return headers.contains(header);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void clearLoadingMore() {
        loadingMore = false;
    }

    public void removeFooter(View footer) {
        footers.remove(footer);
        notifyDataSetChanged();
    }

    public void removeHeader(View header) {
        headers.remove(header);
    }

    /**
     * Disabling also clears the in-progress flag, so getItemCount drops the load-more row.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (!loadMoreEnabled)
            loadingMore = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Registers a scroll listener that shifts the header by 90% of the list's vertical scroll
     * offset, and appends the header to the header list so it occupies a header position.
     */
    public void setHeaderView(View headerView, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.headerView.setTag(ViewType.TYPE_HEADER_VIEW);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (HeaderFooterAdapter.this.headerView != null)
                    translateHeader(recyclerView.computeVerticalScrollOffset());
            }
        });
        headers.add(headerView);
    }

    /**
     * The header scrolls with the list and is pushed back by 0.9 of the offset, so it moves at a
     * tenth of the content speed: at a scroll offset of 100 it is translated down 90 and appears
     * to move up only 10.
     */
    public void translateHeader(float offset) {
        headerView.setTranslationY(offset * 0.9f);
    }

    @Override
    public int getItemCount() {
        // With 2 headers, 10 data items and 1 footer, this gives 13 rows, or 14 while loading
        // more.
        return this.loadingMore ? getDataItemCount() + headers.size() + footers.size() + 1 : getDataItemCount() + headers.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 10 data items and 1 footer, positions 0–1 are headers, 2–11 are data
        // (passed on as 0–9), 12 is the footer and 13 is the load-more row.
        if (position < headers.size()) {
            if (headers.get(position) == headerView)
                return ViewType.TYPE_HEADER_VIEW;
            return ViewType.TYPE_HEADER;
        } else if (position >= headers.size() + getDataItemCount() && position < headers.size() + getDataItemCount() + footers.size()) {
            return ViewType.TYPE_FOOTER;
        } else if (position == headers.size() + getDataItemCount() + footers.size()) {
            return ViewType.TYPE_LOAD_MORE;
        } else {
            return getDataItemViewType(position - headers.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fires when the last data row binds, for example position 11 with 2 headers and 10 items;
        // the flag is set before the listener is called, so later binds cannot fire again until
        // clearLoadingMore is called.
        if (loadMoreEnabled && loadMoreListener != null && !loadingMore && position == (headers.size() + getDataItemCount()) - 1) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
        int type = getItemViewType(position);
        if (type == ViewType.TYPE_HEADER) {
            CardsViewHolder vh = (CardsViewHolder) holder;
            // The container is rebuilt only if it is not already showing this header, so rebinding
            // the same row does not detach and re-add the view.
            if (vh.container.getChildCount() == 0 || vh.container.getChildAt(0) != headers.get(position)) {
                vh.container.removeAllViews();
                // A view can have only one parent, so the header is first taken out of the
                // container it was last placed in, which must be a LinearLayout.
                if (headers.get(position).getParent() != null)
                    ((LinearLayout) headers.get(position).getParent()).removeAllViews();
                vh.container.addView(headers.get(position), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else if (type == ViewType.TYPE_FOOTER) {
            CardsViewHolder vh = (CardsViewHolder) holder;
            // Converts to an index into the footer list: position 12 with 2 headers and 10 data
            // items gives footer 0.
            int realPosition = position - headers.size() - getDataItemCount();
            if (vh.container.getChildCount() == 0 || vh.container.getChildAt(0) != footers.get(realPosition)) {
                vh.container.removeAllViews();
                // A null footer entry leaves the container empty.
                if (footers.get(realPosition) != null) {
                    if (footers.get(realPosition).getParent() != null)
                        ((LinearLayout) footers.get(realPosition).getParent()).removeAllViews();
                    vh.container.addView(footers.get(realPosition), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else if (type != ViewType.TYPE_LOAD_MORE && type != ViewType.TYPE_HEADER_VIEW) {
            // Load-more and special header rows need no binding; only data rows reach the
            // subclass, with the header count removed from the position.
            bindDataViewHolder(holder, position - headers.size(), type);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The special header row always uses the single headerView instance, detached from any
        // earlier parent, rather than an inflated layout.
        if (viewType == ViewType.TYPE_HEADER_VIEW && headerView != null) {
            if (headerView.getParent() != null)
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            return new HeaderViewHolder(headerView);
        } else if (viewType == ViewType.TYPE_HEADER || viewType == ViewType.TYPE_FOOTER) {
            return new CardsViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.tortenia.brivalor.android.AppResources.Layout2.recyclerview_header_container, parent, false));
        } else if (viewType == ViewType.TYPE_LOAD_MORE) {
            return new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.brivalor.service.ResourceIds.LayoutIds.listview_item_load_more, parent, false));
        } else {
            // When a data holder is created, the header offset is re-synced from the row at
            // adapter position 0; a row scrolled 50 pixels above the top has top -50, so the
            // header is translated down by 45.
            if (headerView != null && recyclerView != null) {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(0);
                if (vh != null) {
                    translateHeader(-vh.itemView.getTop());
                }
            }
            return createDataViewHolder(parent, viewType);
        }
    }

    protected abstract int getDataItemCount();

    public abstract int getDataItemViewType(int position);

    protected abstract void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position, int type);

    public abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int type);

    //a custom click listener
    public abstract class ItemClickListener implements View.OnClickListener {
        public RecyclerView.ViewHolder holder;

        public ItemClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Reports a data-relative index: layout position 3 with 2 headers gives item 1.
            onItemClick(holder.getLayoutPosition() - getHeaderCount(), view);
        }

        public abstract void onItemClick(int position, View view);
    }

    //a custom touch listener
    public abstract class ItemTouchListener implements View.OnTouchListener {
        public RecyclerView.ViewHolder holder;

        public ItemTouchListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            onItemTouch(holder.getLayoutPosition() - getHeaderCount(), v, event);
            // Returning false leaves the touch unconsumed, so the view's own click and scroll
            // handling still receives it.
            return false;
        }

        public abstract void onItemTouch(int position, View v, MotionEvent event);
    }
}
