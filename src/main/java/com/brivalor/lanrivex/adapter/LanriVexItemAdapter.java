/*
 * Feeds a RecyclerView with two kinds of rows. Items with code 3 become channel card rows, bound
 * with the whole list and their position. Items with code 8 must be ErrorMessage objects and
 * become empty-state rows showing that message. Any other code renders as a blank view. The item
 * list is shared with the LoadMoreAdapter base: replaceItems rewrites it in place, and refresh
 * redraws it.
 */
package com.brivalor.lanrivex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.ErrorMessage;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.lanrivex.viewholder.ChannelCardViewHolder;
import com.brivalor.lanrivex.viewholder.EmptyDjsHolder;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.behavior.LanriVexLogger;

import java.util.List;

public class LanriVexItemAdapter extends LoadMoreAdapter {
    /**
     * Adapter view types. TYPE_DJ is the empty-state message row, not a DJ card.
     */
    public static class ViewTypes {
        public static final int TYPE_NONE = -1;
        public static final int TYPE_TOP = 0;
        public static final int TYPE_DJ = 1;
    }

    private final LanriVexLogger behavior;
    private final PageState page;
    private final InviteListener listener;
    @NonNull
    private final List<LanriVexItem> items;

    public LanriVexItemAdapter(@NonNull List<LanriVexItem> items,
                                 LanriVexLogger logger,
                                 PageState page,
                                 InviteListener listener) {
        super(items);
        this.items = items;
        this.behavior = logger;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected int getCustomViewType(int position) {
        final LanriVexItem item = items.get(position);
        // Code 3 becomes TYPE_TOP and code 8 becomes TYPE_DJ; every other code becomes TYPE_NONE.
        switch (item.getViewType()) {
            case 3:
                return ViewTypes.TYPE_TOP;
            case 8:
                return ViewTypes.TYPE_DJ;
            default:
                return ViewTypes.TYPE_NONE;
        }
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ViewTypes.TYPE_TOP:
                ((ChannelCardViewHolder) holder).bind(items, position);
                break;
            case ViewTypes.TYPE_DJ:
                // Items with code 8 must be ErrorMessage instances; any other class makes this
                // cast throw.
                final ErrorMessage errorMessage = (ErrorMessage) items.get(position);
                ((EmptyDjsHolder) holder).setMessage(errorMessage.message);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewTypes.TYPE_TOP:
                return ChannelCardViewHolder.create(inflater, parent, behavior, page, listener);
            case ViewTypes.TYPE_DJ:
                return EmptyDjsHolder.create(inflater, parent);
            default:
                // Unknown types get an empty plain View so that they take no visible space.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
    }

    public boolean isCardItem(int position) {
        // Uses the base getItemViewType for this adapter position, and is true only for the
        // empty-state message rows.
        return getItemViewType(position) == ViewTypes.TYPE_DJ;
    }

    public boolean isFooterPosition(int position) {
        // The footer, when there is one, is always the last adapter position.
        return hasFooter() && position == getItemCount() - 1;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void replaceItems(List<LanriVexItem> newItems) {
        // Clears and refills the same list object rather than swapping it, so the base class sees
        // the new items. Call refresh afterwards to redraw.
        items.clear();
        items.addAll(newItems);
    }
}
