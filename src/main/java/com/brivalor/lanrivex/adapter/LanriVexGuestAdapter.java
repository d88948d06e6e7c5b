/*
 * Displays a list of Program items as UpcomingProgramViewHolder rows on top of LoadMoreAdapter,
 * which receives the same list. Each holder gets the click listener when it is created, and
 * updatePlaybackInfo and replaceItems change the items held by the adapter's list object.
 */
package com.brivalor.lanrivex.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.model.object.Program;
import com.brivalor.lanrivex.viewholder.UpcomingProgramViewHolder;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;

import java.util.List;

public class LanriVexGuestAdapter extends LoadMoreAdapter {

    public interface ItemClickListener {
        void onItemClick(Program item);
    }

    private List<Program> items;
    private ItemClickListener listener;

    public LanriVexGuestAdapter(
            @NonNull List<Program> items,
            ItemClickListener listener
    ) {
        super(items);
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        UpcomingProgramViewHolder programViewHolder = (UpcomingProgramViewHolder) holder;
        programViewHolder.bind(items, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return UpcomingProgramViewHolder.create(inflater, parent, listener);
    }

    public void updatePlaybackInfo(Program program) {
        for (Program item : items) {
            // Only the first item whose programId matches gets the new playbackInfo; with no match
            // nothing changes.
            if (item.programId == program.programId) {
                item.playbackInfo = program.playbackInfo;
                break;
            }
        }
        // Redraws every row, even when no item matched.
        notifyDataSetChanged();
    }

    public void replaceItems(List<Program> items) {
        // Refills the list the field points to in place and does not notify, so the caller must.
        this.items.clear();
        this.items.addAll(items);
    }
}
