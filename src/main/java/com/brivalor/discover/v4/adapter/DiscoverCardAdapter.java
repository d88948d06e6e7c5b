/*
 * Turns a list of DiscoverCard objects into rows for a LoadMoreAdapter: each card's cardType picks
 * one of three holder kinds, a TagMoreViewHolder in default or cover form or an
 * ArticleTagViewHolder, all wired to the same DiscoverController. Binding dispatches on the
 * holder's class. The load-more row switches between a progress view and an error text depending
 * on whether loading failed.
 */
package com.brivalor.discover.v4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.ArticleCard2;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.v4.eventcards.ArticleTagViewHolder;
import com.brivalor.discover.v4.eventcards.TagMoreViewHolder;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.controller.DiscoverController;
import com.brivalor.ui.util.RelativeDateFormatter;
import com.tortenia.brivalor.android.R;

import java.util.List;

public class DiscoverCardAdapter extends LoadMoreAdapter {

	/**
	 * View type values returned by getCustomViewType and read by createItemViewHolder;
	 * TYPE_INVALID marks cards with no matching holder.
	 */
	public class ViewType {
		public static final int TYPE_INVALID = -1;
		public static final int TYPE_PRIMARY = 0;
		public static final int TYPE_EVENT = 1;
		public static final int TYPE_SECONDARY = 2;
	}

	private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
		View progressView;
		View errorView;

		LoadMoreViewHolder(View convertView) {
			super(convertView);
			progressView = convertView.findViewById(R.id.discoverTagLoadMore_progress);
			errorView = convertView.findViewById(R.id.discoverTagLoadMore_errorText);
		}

		/**
		 * GONE rather than INVISIBLE, so the hidden view takes no space and only one of the two is
		 * ever shown.
		 */
		void setLoadingState(boolean loadFailed) {
			progressView.setVisibility(loadFailed ? View.GONE : View.VISIBLE);
			errorView.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
		}
	}

	private List<DiscoverCard> items;
	private RelativeDateFormatter dateFormatter;
	private DiscoverController listener;

	public DiscoverCardAdapter(List<DiscoverCard> items, DiscoverController controller) {
		super(items);
		this.items = items;
		this.listener = controller;
		// One formatter is shared by every ArticleTagViewHolder this adapter creates.
		dateFormatter = new RelativeDateFormatter("yyyy-MM-dd");
	}

	@Override
	protected int getCustomViewType(int position) {
		// Card type 9 maps to the cover variant, 32 and 34 to the default variant, 0 to the
		// article holder, and every other value to TYPE_INVALID.
		int type = items.get(position).cardType;
		switch (type) {
			case 9:
				return ViewType.TYPE_SECONDARY;
			case 32:
			case 34:
				return ViewType.TYPE_PRIMARY;
			case 0:
				return ViewType.TYPE_EVENT;
			default:
				return ViewType.TYPE_INVALID;
		}
	}

	@Override
	protected void onBindItemView(RecyclerView.ViewHolder viewHolder, int position) {
		// Holders are told apart by class, so placeholder rows for invalid types are left unbound.
		// The article branch requires cards of type 0 to be ArticleCard2 instances, or the cast
		// throws.
		if (viewHolder instanceof TagMoreViewHolder) {
			((TagMoreViewHolder) viewHolder).bind(items.get(position), position);
		} else if (viewHolder instanceof ArticleTagViewHolder) {
			((ArticleTagViewHolder) viewHolder).bind((ArticleCard2) items.get(position), position);
		}
	}

	/**
	 * Receives the load-more row and shows either its progress view or its error text, depending
	 * on loadFailed.
	 */
	@Override
	protected void onBindHeaderView(RecyclerView.ViewHolder loadMoreHolder, boolean loadFailed) {
		((LoadMoreViewHolder) loadMoreHolder).setLoadingState(loadFailed);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int customViewType) {
		switch (customViewType) {
			case ViewType.TYPE_PRIMARY:
				return TagMoreViewHolder.create(inflater, parent, listener, TagMoreViewHolder.ViewType.TYPE_DEFAULT);
			case ViewType.TYPE_SECONDARY:
				return TagMoreViewHolder.create(inflater, parent, listener, TagMoreViewHolder.ViewType.TYPE_COVER);
			case ViewType.TYPE_EVENT:
				return ArticleTagViewHolder.create(inflater, parent, listener, dateFormatter);
		}
		// Unknown types get an empty View, so an unsupported card takes a blank row instead of
		// failing.
		return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
	}

	@Override
	protected RecyclerView.ViewHolder createLoadMoreViewHolder(LayoutInflater inflater, ViewGroup parent) {
		return new LoadMoreViewHolder(inflater.inflate(R.layout.item_mih_tag_loadmore, parent, false));
	}
}
