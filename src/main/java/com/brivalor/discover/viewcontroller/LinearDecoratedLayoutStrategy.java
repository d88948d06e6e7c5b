/*
 * Single-column vertical list for event cards that adds top space above the first card when the
 * adapter has no header. It keeps no column state and passes mode changes to the adapter as a
 * grid-mode flag.
 */
package com.brivalor.discover.viewcontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.v4.eventcards.BaseCardViewHolder;
import com.brivalor.discover.v4.eventcards.EventCardAdapter;
import com.tortenia.brivalor.android.AppResources;

/**
 * Linear layout with a top padding on the first card when there is no header
 */
class LinearDecoratedLayoutStrategy implements LayoutStrategy {
	private EventCardAdapter host;
	private int spanCount;
	private int cardPaddingOutsideLr;

	LinearDecoratedLayoutStrategy() {

	}

	@Override
	public void attach(Context context, RecyclerView host, EventCardAdapter adapter) {
		this.host = adapter;
		host.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		host.addItemDecoration(new ListTopPaddingDecoration(context));
		// spanCount holds the page left-right padding here; getHorizontalOffset adds it to the
		// outer card padding.
		spanCount = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_page_padding_left_right);
		cardPaddingOutsideLr = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_outside_lr);
	}

	@Override
	public int getHorizontalOffset() {
		return spanCount + cardPaddingOutsideLr;
	}

	@Override
	public void onModeChanged(int mode) {
		// Only MODE_ALT switches the adapter to grid mode; every other mode switches it off.
		this.host.setGridMode(mode == MODE_ALT);
	}

	@Override
	public int getSpanCount2() {
		return 1;
	}

	@Override
	public void onConfigurationChanged(Context context, Configuration configuration) {
		// Only the outer card padding is reread; the page padding in spanCount keeps its value
		// from attach.
		cardPaddingOutsideLr = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_outside_lr);
	}

	@Override
	public void clearCache() {
		// dummy
	}

	/**
	 * The top padding is a dimension read once, when attach creates the decoration.
	 */
	private class ListTopPaddingDecoration extends RecyclerView.ItemDecoration {
		int topPadding;

		ListTopPaddingDecoration(Context context) {
			topPadding = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_view_padding);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
			int position;

			// Card holders report their own card position, and other holders use the adapter
			// position. With a header present, no item gets the padding.
			if (holder instanceof BaseCardViewHolder) {
				position = ((BaseCardViewHolder) holder).getCardPosition();
			} else {
				position = holder.getAdapterPosition();
			}

			if (!host.hasHeader() && position == 0) {
				outRect.top = topPadding;
			}
		}
	}
}
