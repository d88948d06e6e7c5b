/*
 * Lays out GenreMoodCards two per row in a load-more list. getDataCount turns the card count into
 * a row count, onBindItemView maps row p to cards 2p and 2p+1, and each CardViewHolder asks its
 * row for its card index when tapped. Card size comes from the window width and a padding
 * dimension. It is computed in the constructor and applied when each card holder is created.
 */
package com.brivalor.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.ItemViewIds;
import com.brivalor.discover.model.card.GenreMoodCard;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.ui.adapter.base.LoadMoreAdapter;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public class CategoryCardAdapter extends LoadMoreAdapter {

	public CategoryCardAdapter(Context context, List<GenreMoodCard> items, OnCardClickListener listener) {
		super(items);
		this.listener = listener;
		this.items = items;
		this.edgePadding = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_v1);
		computeSizes(context);
	}

	private void bindCard(GenreMoodCard item, CardViewHolder cardViewHolder, int index) {
		// The view id is set from the card index even when the card is hidden.
		cardViewHolder.card.setId(ItemViewIds.getViewId(index));
		if (item == null) {
			// A null card is the empty second slot of an odd-length list; INVISIBLE keeps that
			// slot's space in the row.
			cardViewHolder.card.setVisibility(View.INVISIBLE);
			return;
		}

		cardViewHolder.card.setVisibility(View.VISIBLE);
		cardViewHolder.title.setText(item.subtitle);
		GlideImageLoader.forContext(cardViewHolder.card.getContext())
				.load(item.coverUrl2)
				.build()
				.centerCrop()
				.loadInto(cardViewHolder.icon);
	}

	private OnCardClickListener listener;
	private int cardHeight;
	private int cardWidth;
	private int horizontalPadding;
	private int edgePadding;
	private List<GenreMoodCard> items;

	public interface OnCardClickListener {
		void onCardClick(GenreMoodCard item, int index);
	}

	private void computeSizes(Context context) {
		horizontalPadding = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_category_card_padding_lr);
		// Two cards share the width left after both side paddings. For example, maxWidth 1080 and
		// padding 24 give (1080-48)/2 = 516 wide and 2*516/3 = 344 high, using integer division.
		cardWidth = (WindowSizeHelper.maxWidth - horizontalPadding * 2) / 2;
		cardHeight = 2 * cardWidth / 3;
	}

	/**
	 * Only changes the stored sizes; existing holders keep their old layout params until applySize
	 * is called on them.
	 */
	public void updateSizes(Context context) {
		computeSizes(context);
	}

	public class CardViewHolder {
		protected View card;
		protected ImageView icon;
		protected TextView title;
		protected CardRowViewHolder row;

		public CardViewHolder(View view, CardRowViewHolder row) {
			this.row = row;
			card = view.findViewById(AppResources.Id.layout_card);
			icon = card.findViewById(AppResources.Id.view_icon);
			title = card.findViewById(AppResources.Id.label_title);

			card.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = CardViewHolder.this.row.getCardIndex(CardViewHolder.this);
					GenreMoodCard card = items.get(index);
					listener.onCardClick(card, index);
				}
			});

			applySize();
		}

		public void applySize() {
			android.view.ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
			layoutParams.height = cardHeight;
			layoutParams.width = cardWidth;
			card.setLayoutParams(layoutParams);
		}
	}

	public class CardRowViewHolder extends RecyclerView.ViewHolder {
		public CardViewHolder firstCard;
		public CardViewHolder secondCard;
		public int position;

		public CardRowViewHolder(View v) {
			super(v);
			firstCard = new CardViewHolder(v.findViewById(AppResources.Id.mih_category_card1), this);
			secondCard = new CardViewHolder(v.findViewById(AppResources.Id.mih_category_card2), this);
		}

		public int getCardIndex(CardViewHolder card) {
			// Row position 3 maps its first card to index 6 and its second to index 7. equals is
			// not overridden here, so the check compares by identity.
			return (this.position * 2) + (this.secondCard.equals(card) ? 1 : 0);
		}

		public void applyPadding(int position) {
			// Adds the edge padding above the first row and below the row at getItemCount() - 1;
			// other rows get only side padding.
			itemView.setPadding(horizontalPadding, position == 0 ? edgePadding : 0, horizontalPadding, position == getItemCount() - 1 ? edgePadding : 0);
		}
	}

	@Override
	public int getDataCount() {
		int count = super.getDataCount();
		// Rounds half the card count up: 5 cards give 2 + 1 = 3 rows, and 4 cards give 2.
		return count / 2 + count % 2;
	}

	@Override
	protected void onBindItemView(RecyclerView.ViewHolder holder, int position) {
		int index0 = (position * 2);
		int index1 = (position * 2) + 1;

		CardRowViewHolder row = (CardRowViewHolder) holder;
		row.applyPadding(position);

		GenreMoodCard card0 = items.get(index0);
		// The second index runs past the end only on the last row of an odd count, where null
		// hides that slot.
		GenreMoodCard card1 = items.size() > index1 ? items.get(index1) : null;

		row.position = position;
		bindCard(card0, row.firstCard, index0);
		bindCard(card1, row.secondCard, index1);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
		View rowView = inflater.inflate(AppResources.Layout2.item_mih_category, parent, false);
		return new CardRowViewHolder(rowView);
	}

	public void addItems(List<GenreMoodCard> items) {
		this.items.addAll(items);
	}

	protected List<GenreMoodCard> getItemList() {
		return items;
	}
}
