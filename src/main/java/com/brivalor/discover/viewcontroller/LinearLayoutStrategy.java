/*
 * Plain single-column vertical list for event cards with no item decoration. It reports one column
 * and a left offset made of page padding plus outer card padding, and forwards mode changes to the
 * adapter as a grid-mode flag.
 */
package com.brivalor.discover.viewcontroller;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.v4.eventcards.EventCardAdapter;
import com.tortenia.brivalor.android.AppResources;

/**
 * Linear layout
 */
class LinearLayoutStrategy implements LayoutStrategy {
	private EventCardAdapter callback;
	private int pagePadding;
	private int cardPaddingOutsideLr;

	LinearLayoutStrategy() {
	}

	@Override
	public void attach(Context context, RecyclerView host, EventCardAdapter adapter) {
		this.callback = adapter;
		host.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		pagePadding = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_page_padding_left_right);
		cardPaddingOutsideLr = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_outside_lr);
	}

	@Override
	public int getHorizontalOffset() {
		return pagePadding + cardPaddingOutsideLr;
	}

	@Override
	public void onModeChanged(int mode) {
		// Only MODE_ALT turns grid mode on in the adapter.
		this.callback.setGridMode(mode == MODE_ALT);
	}

	@Override
	public int getSpanCount2() {
		return 1;
	}

	@Override
	public void onConfigurationChanged(Context context, Configuration configuration) {
		// Only the outer card padding is reread on a configuration change; the page padding keeps
		// its value from attach.
		cardPaddingOutsideLr = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_outside_lr);
	}

	@Override
	public void clearCache() {
		// dummy
	}
}
