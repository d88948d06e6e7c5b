/*
 * Displays queue items with a single row type: every row is a TrackViewHolder that receives the
 * track-selection listener when it is built.
 */
package com.brivalor.feature.carmode.v4.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.feature.carmode.v4.view.viewholder.TrackViewHolder;
import com.brivalor.library.media.QueueItem;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;

import java.util.List;

public class CarModeTrackAdapter extends LoadMoreAdapter {

    private List<QueueItem> items;
    private TrackSelectListener listener;

    public CarModeTrackAdapter(List<QueueItem> items) {
        super(items);
        this.items = items;
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        ((TrackViewHolder)holder).bind(items, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // viewType is ignored here. The listener is captured when the holder is created, so it
        // must be set before the list first lays out rows.
        return TrackViewHolder.create(inflater, parent, listener);
    }

    public void setItems(List<QueueItem> items) {
        // Refills the list from the constructor in place and sends no change notification, so the
        // caller must refresh the view itself.
        this.items.clear();
        this.items.addAll(items);
    }

    public void setTrackSelectListener(TrackSelectListener listener) {
        this.listener = listener;
    }



    public interface TrackSelectListener {
        void onTrackSelected(int position);
    }
}
