/*
 * Shows a MultiCard as a title, an optional "more" link and a vertical nested list of its
 * sub-cards. Each holder owns one SingleTypeEventCardAdapter, created empty and refilled with the
 * card's sub-cards on every bind. A tap on "more" goes to the listener's onTagClick together with
 * the position that the host computes from this card and its list index.
 */
package com.brivalor.discover.v4.eventcards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.customUI.ItemDividerDecoration;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.MultiCard;
import com.brivalor.ui.util.RelativeDateFormatter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleArticleViewHolder extends BaseCardViewHolder {

	private MultiCard article;
	/**
	 * Index of the card in the outer items list, kept for host.getCardSpan.
	 */
	private int position;
	private TextView titleView;
	private View moreView;
	private SingleTypeEventCardAdapter adapter;

	private MultipleArticleViewHolder(final View convertView, CardHost cardCallback, final EventCardAdapter.EventCardActionListener listener) {
		super(convertView, cardCallback, listener);

		titleView = (TextView) convertView.findViewById(R.id.label_title);

		moreView = convertView.findViewById(R.id.label_more);
		moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTagClick(article.getDisplayName(), article, getCurrentPosition());
			}
		});

		// Created empty, so the nested list shows nothing until the first bind fills it.
		adapter = new SingleTypeEventCardAdapter(new ArrayList<DiscoverCard>(), cardCallback, listener, new RelativeDateFormatter("yyyy-MM-dd"));

		RecyclerView subItemList = (RecyclerView) convertView.findViewById(R.id.recycler_sub_item_list);
		subItemList.setLayoutManager(new LinearLayoutManager(convertView.getContext(), LinearLayoutManager.VERTICAL, false));
		subItemList.setAdapter(adapter);
		subItemList.addItemDecoration(new ItemDividerDecoration(convertView.getContext(), 0));
	}

	/**
	 * Computed at tap time from the article and position stored by the latest bind.
	 */
	private int getCurrentPosition() {
		return host.getCardSpan(article, position);
	}

	public static MultipleArticleViewHolder create(LayoutInflater inflater, ViewGroup parent, CardHost cardCallback, EventCardAdapter.EventCardActionListener listener) {
		return new MultipleArticleViewHolder(inflater.inflate(R.layout.item_mih_multiple_article, parent, false), cardCallback, listener);
	}

	private void setMoreVisible(boolean visible) {
		moreView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void bind(List<DiscoverCard> items, int position) {
		this.position = position;
		// keep position refer to items list

		article = (MultiCard) items.get(position);
		titleView.setText(article.getDisplayName());

		// The outer position is passed as the view mode before the sub-cards are swapped in, and
		// notifyDataSetChanged then redraws the nested list with both.
		adapter.setViewMode(this.position);
		adapter.replaceCards(article.getSubCards());
		adapter.notifyDataSetChanged();

		// Stores the content type as the item view's tag.
		itemView.setTag(article.getContentType());

		// The link is shown only when coverUrl is neither null nor empty.
		setMoreVisible(!TextUtils.isEmpty(article.coverUrl));
	}
}
