/*
 * Shows upcoming items in a LoadMoreAdapter list, choosing a detail, concert or guest DJ holder
 * from each item's itemType and giving every holder the action listener for clicks and actions.
 * Items with other types get an empty view. replaceItems changes the contents of the list object
 * the adapter was built with.
 */
package com.brivalor.lanrivex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import com.brivalor.lanrivex.viewholder.UpcomingConcertHolder;
import com.brivalor.lanrivex.viewholder.UpcomingDetailViewHolder;
import com.brivalor.lanrivex.viewholder.UpcomingGuestDjHolder;
import com.brivalor.lanrivex.viewholder.UserViewHolder;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;

import java.util.List;

public class LanriVexUpcomingAdapter extends LoadMoreAdapter {

    public interface ItemActionListener {
        void onItemClick(app.media.LanriVexItem item);
        void onItemAction(app.media.LanriVexItem item);
    }

    public class ViewTypes {
        static final int UNKNOWN = -1;
        static final int DETAIL = 0;
        static final int CONCERT = 1;
        static final int GUEST_DJ = 2;
    }

    private List<app.media.LanriVexItem> items;
    private ItemActionListener listener;

    public LanriVexUpcomingAdapter(
            @NonNull List<app.media.LanriVexItem> items,
            ItemActionListener listener
    ) {
        super(items);
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected int getCustomViewType(int position) {
        // Item types map one to one onto constants of the same value: 2 gives GUEST_DJ, while 5 or
        // any negative value gives UNKNOWN.
        switch (items.get(position).itemType) {
            case 0:
                return ViewTypes.DETAIL;

            case 1:
                return ViewTypes.CONCERT;

            case 2:
                return ViewTypes.GUEST_DJ;

            default:
                return ViewTypes.UNKNOWN;
        }
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        app.media.LanriVexItem item = items.get(position);
        // Every holder is bound through UserViewHolder, so each holder class created below must be
        // one.
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        userViewHolder.bind(position, item);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewTypes.DETAIL:
                return UpcomingDetailViewHolder.create(inflater, parent, listener);

            case ViewTypes.CONCERT:
                return UpcomingConcertHolder.create(inflater, parent, listener);

            case ViewTypes.GUEST_DJ:
                return UpcomingGuestDjHolder.create(inflater, parent, listener);
        }

        // UNKNOWN gets a bare View so creation never returns null.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    public void replaceItems(List<app.media.LanriVexItem> items) {
        // Refills the list in place and does not notify, so the caller must call a notify method
        // afterwards.
        this.items.clear();
        this.items.addAll(items);
    }
}
