/*
 * Shows a mixed list of car-mode items and picks one of five row layouts by the runtime class of
 * each item. getCustomViewType maps an item to a type code. createItemViewHolder builds the
 * matching holder and gives it the current listener. onBindItemView works out the code again from
 * the position, casts the holder and binds it. The listener reaches a holder only when that holder
 * is created, so it must be set before rows are first laid out.
 */
package com.brivalor.feature.carmode.v4.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.v4.view.viewholder.ActionViewHolder;
import com.brivalor.feature.carmode.v4.view.viewholder.EntryViewHolder;
import com.brivalor.feature.carmode.v4.view.viewholder.LibraryViewHolder;
import com.brivalor.feature.carmode.v4.view.viewholder.OnlinePlaylistViewHolder;
import com.brivalor.feature.carmode.v4.view.viewholder.PlaylistViewHolder;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;

import app.menu.CarModeEntryItem;
import com.brivalor.feature.carmode.model.object.CarModeItem;
import app.menu.CountRow;
import app.menu.EventRow;
import app.menu.IconRow;
import app.menu.PlaylistRow;

import java.util.List;

public class CarModeAdapter extends LoadMoreAdapter {

    /**
     * These are compile-time int constants, so the switches below can use them as case labels, and
     * each value must stay distinct.
     */
    class ViewType {
        final static int TYPE_ONE = 1;
        final static int TYPE_TWO = 2;
        final static int TYPE_THREE = 3;
        final static int TYPE_FOUR = 4;
        final static int TYPE_FIVE = 5;
    }
    /**
     * This is the same list object that was passed to the superclass constructor, and setItems
     * refills it rather than replacing the reference.
     */
    private List<CarModeItem> items;
    private CarModeItemListener listener;

    public CarModeAdapter(List<CarModeItem> items) {
        super(items);
        this.items = items;
    }

    @Override
    protected int getCustomViewType(int position) {
        // The first matching instanceof check wins. An item that matches none of them gets the
        // superclass type, which neither switch below handles.
        CarModeItem item = items.get(position);
        if (item instanceof CarModeEntryItem) {
            return ViewType.TYPE_ONE;
        }
        else if (item instanceof CountRow) {
            return ViewType.TYPE_TWO;
        }
        else if (item instanceof PlaylistRow) {
            return ViewType.TYPE_THREE;
        }
        else if (item instanceof EventRow) {
            return ViewType.TYPE_FOUR;
        }
        else if (item instanceof IconRow) {
            return ViewType.TYPE_FIVE;
        }


        return super.getCustomViewType(position);
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        // The code comes from the same mapping that chose the holder, so each cast below matches
        // the holder built for that type, and a code outside one to five binds nothing.
        int type = this.getCustomViewType(position);
        switch (type) {
            case ViewType.TYPE_ONE:
                ((EntryViewHolder)holder).bind(items, position);
                break;
            case ViewType.TYPE_TWO:
                ((LibraryViewHolder)holder).bind(items, position);
                break;
            case ViewType.TYPE_THREE:
                ((PlaylistViewHolder)holder).bind(items, position);
                break;
            case ViewType.TYPE_FOUR:
                ((OnlinePlaylistViewHolder)holder).bind(items, position);
                break;
            case ViewType.TYPE_FIVE:
                ((ActionViewHolder)holder).bind(items, position);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewType.TYPE_ONE:
                // Each holder keeps the listener set at this moment, so a later setItemListener
                // call does not reach holders that already exist.
                return EntryViewHolder.create(inflater, parent, listener);
            case ViewType.TYPE_TWO:
                return LibraryViewHolder.create(inflater, parent, listener);
            case ViewType.TYPE_THREE:
                return PlaylistViewHolder.create(inflater, parent, listener);
            case ViewType.TYPE_FOUR:
                return OnlinePlaylistViewHolder.create(inflater, parent, listener);
            case ViewType.TYPE_FIVE:
                return ActionViewHolder.create(inflater, parent, listener);
        }
        // Unknown view types get an empty placeholder view
        return new RecyclerView.ViewHolder(new View(parent.getContext())){};
    }

    public void setItems(List<CarModeItem> items) {
        // Clears and refills the list in place without notifying RecyclerView, so
        // CarModeListController.setItems calls notifyDataSetChanged right after.
        this.items.clear();
        this.items.addAll(items);
    }

    public void setItemListener(CarModeItemListener listener){
        this.listener = listener;
    }

    /**
     * Click callbacks handed to every row holder; CarModeListController also calls onActionClick
     * on each scroll state change.
     */
    public interface CarModeItemListener {
        void onItemClick(CarModeItem item);
        void onActionClick();
    }
}
