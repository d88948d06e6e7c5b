/*
 * Shows CardItem entries as PeopleViewHolder cards in a horizontal list built on LoadMoreAdapter,
 * with its own load-more layout. The mode flag, logger, page state, page key and invite listener
 * are fixed at construction and handed to every card holder it creates, while replaceItems swaps
 * the cards held by the same list object.
 */
package com.brivalor.lanrivex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.list.LoadMoreViewHolder;

import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.CardItem;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.lanrivex.viewholder.PeopleViewHolder;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class LanriVexHorizontalAdapter extends LoadMoreAdapter {
    private final List<CardItem> items;
    private final boolean channelMode;
    private final LanriVexLogger logger;
    private final PageState page;
    private final String pageKey;
    private final InviteListener listener;

    public LanriVexHorizontalAdapter(
            @NonNull List<CardItem> items,
            boolean channelMode,
            LanriVexLogger logger,
            PageState page,
            String pageKey,
            InviteListener listener
    ) {
        super(items);
        this.items = items;
        this.channelMode = channelMode;
        this.logger = logger;
        this.page = page;
        this.pageKey = pageKey;
        this.listener = listener;
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        ((PeopleViewHolder)holder).bindData(items.get(position), position);
    }

    @Override
    protected void onBindHeaderView(RecyclerView.ViewHolder holder, boolean hasLoadMore) {
        // Base binding runs first, so the visibility set below is the last one applied.
        super.onBindHeaderView(holder, hasLoadMore);
        LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
        // The spinner is GONE when hasLoadMore is true and VISIBLE when it is false.
        loadMoreViewHolder.progressView.setVisibility(hasLoadMore ? View.GONE : View.VISIBLE);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return PeopleViewHolder.create(inflater, parent, channelMode, logger, page, pageKey, listener);
    }

    @Override
    protected RecyclerView.ViewHolder createLoadMoreViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds holder views to the parent itself.
        View view = inflater.inflate(AppResources.Layout2.item_horizontal_load_more, parent, false);
        return new LoadMoreViewHolder(view);
    }

    public void replaceItems(List<CardItem> cardItems) {
        // Clears and refills the final list in place without notifying the adapter.
        items.clear();
        items.addAll(cardItems);
    }
}
