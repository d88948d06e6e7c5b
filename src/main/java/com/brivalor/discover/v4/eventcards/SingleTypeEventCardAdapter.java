/*
 * Shows every card with the same article holder, built with the card host, listener and date
 * formatter given to the constructor. The same card list object is passed to the base and is
 * refilled in place by replaceCards, and viewMode is handed to each bind.
 */
package com.brivalor.discover.v4.eventcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.util.RelativeDateFormatter;

import java.util.List;

public class SingleTypeEventCardAdapter extends LoadMoreAdapter {
    private CardHost adapterListener;
    private EventCardAdapter.EventCardActionListener callbacks;
    private List<DiscoverCard> cards;
    private RelativeDateFormatter dateFormat;
    private int viewMode;

    class Types {
        static final int DEFAULT_TYPE = 0;
    }

    SingleTypeEventCardAdapter(List<DiscoverCard> cards,
                               CardHost adapterListener,
                               EventCardAdapter.EventCardActionListener callbacks,
                               RelativeDateFormatter dateFormat) {
        super(cards);
        this.adapterListener = adapterListener;
        this.callbacks = callbacks;
        this.dateFormat = dateFormat;
        this.cards = cards;
    }

    /**
     * The switch has only a default branch, so every card type maps to DEFAULT_TYPE.
     */
    @Override
    protected int getCustomViewType(int position) {
        switch (cards.get(position).cardType) {
            default:
                return Types.DEFAULT_TYPE;
        }
    }

    @Override
    protected void onBindItemView(RecyclerView.ViewHolder viewHolder, int dataPosition) {
        switch (viewHolder.getItemViewType()) {
            case Types.DEFAULT_TYPE:
                ((ArticleCardViewHolder) viewHolder).bind(cards, dataPosition, viewMode, false);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case Types.DEFAULT_TYPE:
                viewHolder = ArticleCardViewHolder.create(inflater, parent, adapterListener, callbacks, dateFormat);
                break;
            default:
                viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return viewHolder;
    }

    /**
     * Keeps the list object the base was given and sends no notification.
     */
    void replaceCards(List<DiscoverCard> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
    }

    /**
     * Takes effect only when rows are next bound.
     */
    void setViewMode(int mode) {
        viewMode = mode;
    }
}
