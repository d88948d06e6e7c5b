/*
 * Builds a mixed card list from one HomeContent entry picked out of a larger list: its channels
 * come first as OfficialCardViewHolder cards, then up to three of its programs as
 * ProgramCardViewHolder cards. Each item's own view type picks the holder, and an unrecognised
 * type gets an empty view that is never bound. Every holder receives the logger, page state and
 * invite listener at creation, and channel cards are also told whether more than one channel is
 * shown.
 */
package com.brivalor.lanrivex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.HomeContent;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.object.LiveChannelInfo;
import com.brivalor.lanrivex.model.object.Program;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.lanrivex.viewholder.OfficialCardViewHolder;
import com.brivalor.lanrivex.viewholder.ProgramCardViewHolder;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.behavior.LanriVexLogger;

import java.util.ArrayList;
import java.util.List;

public class LanriVexMixedAdapter extends LoadMoreAdapter {
    public static class ViewTypes {
        public static final int UNKNOWN = -1;
        public static final int OFFICIAL_CARD = 1;
        public static final int PROGRAM_CARD = 2;
    }

    private final List<LanriVexItem> items;
    /**
     * Holds a copy of the last list passed to replaceItems; only the entry at the chosen position
     * is read from it.
     */
    private final List<LanriVexItem> sourceItems = new ArrayList<>();
    private final LanriVexLogger logger;
    private final PageState page;
    private final InviteListener listener;
    /**
     * Stays true until setChannels first runs.
     */
    private boolean hasMultipleItems = true;

    public LanriVexMixedAdapter(
            @NonNull List<LanriVexItem> items,
            LanriVexLogger logger,
            PageState page,
            InviteListener listener
    ) {
        super(items);
        this.items = items;
        this.logger = logger;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected int getCustomViewType(int position) {
        // Item view type 4 maps to OFFICIAL_CARD and 6 to PROGRAM_CARD; any other value, such as
        // 5, falls through to UNKNOWN.
        switch (items.get(position).getViewType()) {
            case 4:
                return ViewTypes.OFFICIAL_CARD;
            case 6:
                return ViewTypes.PROGRAM_CARD;
        }
        return ViewTypes.UNKNOWN;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewTypes.OFFICIAL_CARD:
                return OfficialCardViewHolder.create(inflater, parent, logger, page, listener);

            case ViewTypes.PROGRAM_CARD:
                return ProgramCardViewHolder.create(inflater, parent, logger, page, listener);
        }
        // The empty placeholder means UNKNOWN never yields a null holder; onBindItemView has no
        // case for it, so nothing is bound.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ViewTypes.OFFICIAL_CARD:
                // The cast assumes any item reporting view type 4 is a LiveChannelInfo.
                final LiveChannelInfo channel = (LiveChannelInfo) items.get(position);
                ((OfficialCardViewHolder) holder).bind(channel, position, hasMultipleItems);
                break;

            case ViewTypes.PROGRAM_CARD:
                ((ProgramCardViewHolder) holder).bind(items, position);
                break;
        }
    }

    public void replaceItems(List<LanriVexItem> items, int position) {
        sourceItems.clear();
        sourceItems.addAll(items);

        // Throws IndexOutOfBoundsException if position is outside the list and ClassCastException
        // if that entry is not a HomeContent. Channels are set before programs so the programs
        // land after them, and the adapter is not notified.
        HomeContent item = (HomeContent) sourceItems.get(position);
        setChannels(item.channels);
        setPrograms(item.programs);
    }

    private void setChannels(List<LiveChannelInfo> channels) {
        this.items.clear();
        this.items.addAll(channels);
        // Counted from the channels alone, before programs are appended: one channel plus three
        // programs gives false.
        hasMultipleItems = this.items.size() > 1;
    }

    // Appends at most the first three programs after the channels
    private void setPrograms(List<Program> programs) {
        int size = programs.size();
        for (int i = 0; i < size; i++) {
            // With five programs, i = 0 to 2 are added and 3 and 4 are skipped; with two programs,
            // both are added.
            if (i < 3) {
                items.add(programs.get(i));
            }
        }
    }
}
