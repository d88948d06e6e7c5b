/*
 * Shows one horizontal row of cards under a fixed title inside a vertical list. The static create
 * method inflates the row layout, and the constructor connects a horizontal RecyclerView to a
 * LanriVexHorizontalAdapter that starts empty. Each bind takes the CardSection at the given
 * position, swaps its cards into that same adapter and reapplies the margins. getRecyclerHeight
 * and getRecyclerScreenY report the inner list's measured height and its top edge on screen, so
 * they give real values only after layout.
 */
package com.brivalor.lanrivex.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.adapter.LanriVexHorizontalAdapter;
import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.model.object.CardSection;
import com.brivalor.lanrivex.model.object.LanriVexItem;
import com.brivalor.lanrivex.model.page.PageState;
import com.brivalor.lanrivex.viewcontroller.CardMarginDecoration;
import com.brivalor.service.ResourceIds.StringIds;
import com.brivalor.ui.behavior.LanriVexLogger;
import com.tortenia.brivalor.android.AppResources.DimenIds;
import com.tortenia.brivalor.android.AppResources.Id;
import com.tortenia.brivalor.android.AppResources.Layout2;

import java.util.ArrayList;
import java.util.List;

public class DjHistoryViewHolder extends LanriVexViewHolder {

    private TextView titleLabel;
    private LanriVexHorizontalAdapter historyAdapter;
    private CardMarginDecoration itemDecoration;
    private RecyclerView recyclerView;
    private final String channelId;

    private DjHistoryViewHolder(View itemView, LanriVexLogger behavior, PageState page, String channelId, InviteListener listener) {
        super(itemView, behavior, page, listener);
        // Must be assigned before initViews, because initViews hands channelId to the adapter; in
        // the other order the adapter would receive null.
        this.channelId = channelId;
        initViews(itemView);
    }

    private void initViews(View v) {
        titleLabel = v.findViewById(Id.label_title);
        // One adapter is built per holder, with an empty list; bind replaces its contents instead
        // of creating a new adapter.
        historyAdapter = new LanriVexHorizontalAdapter(new ArrayList<>(), true, behavior, page, channelId, listener);
        recyclerView = v.findViewById(Id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Stops the inner list from dispatching nested scroll events to the enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(historyAdapter);
        itemDecoration = new CardMarginDecoration(v.getContext());
        // The decoration is added only here; bind just reloads its margins, because calling
        // addItemDecoration again would stack duplicate decorations.
        recyclerView.addItemDecoration(itemDecoration);
    }

    public static DjHistoryViewHolder create(LayoutInflater inflater, ViewGroup parent, LanriVexLogger behavior, PageState page, String channelId, InviteListener listener) {
        View view = inflater.inflate(Layout2.item_lanrivex_multiple, parent, false);
        return new DjHistoryViewHolder(view, behavior, page, channelId, listener);
    }

    /**
     * The cast assumes the title's parent is a RelativeLayout and would throw ClassCastException
     * otherwise; the left and right margins get the same value.
     */
    private void applyTitleMargin() {
        int margin = itemView.getContext().getResources().getDimensionPixelSize(DimenIds.lanrivex_card_multiple_title_margin);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLabel.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        // Reassigning the params is what requests a new layout after the fields were changed.
        titleLabel.setLayoutParams(layoutParams);
    }

    /**
     * items.get(position) must be a CardSection, or the cast throws ClassCastException; a position
     * out of range throws IndexOutOfBoundsException.
     */
    public void bind(List<LanriVexItem> items, int position) {
        this.position = position;

        CardSection item = (CardSection) items.get(position);

        titleLabel.setText(StringIds.lanrivex_dj_history);

        historyAdapter.replaceItems(item.getCards());
        // Refreshes the whole row after the swap; no per-item diff is computed here.
        historyAdapter.notifyDataSetChanged();
        itemDecoration.loadMargins(itemView.getContext());

        applyTitleMargin();
    }

    public int getRecyclerHeight() {
        return recyclerView.getHeight();
    }

    /**
     * getLocationOnScreen fills x into index 0 and y into index 1. If the list's top sits 300 px
     * below the top of the screen, the method returns 300.
     */
    public int getRecyclerScreenY() {
        int[] location = new int[2];
        recyclerView.getLocationOnScreen(location);
        return location[1];
    }

}
