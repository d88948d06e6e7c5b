/*
 * Base for card rows in the event card list. It holds the shared CardHost, the action listener and
 * a bottom margin read from a dimension resource. applyLastRowSpacing uses the host's span count
 * to decide whether a row collapses to zero height, and otherwise restores its size and margin.
 */
package com.brivalor.discover.v4.eventcards;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.DiscoverCard;
import com.tortenia.brivalor.android.AppResources;

import java.util.List;

public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {
	protected CardHost host;
	protected EventCardAdapter.EventCardActionListener listener;
	/**
	 * -1 means no cached value, so getCardPosition falls back to the adapter position.
	 */
	protected int cachedPosition = -1;
	private int verticalMargin;

	BaseCardViewHolder(View itemView, CardHost host, EventCardAdapter.EventCardActionListener listener) {
		super(itemView);
		this.listener = listener;
		this.host = host;

		verticalMargin = itemView.getContext().getResources().getDimensionPixelSize(AppResources.Dimen.mih_card_distance_vertical);
	}

	public int getCardPosition() {
		return cachedPosition == -1 ? getAdapterPosition() : cachedPosition;
	}

	void setVerticalMargin(int margin) {
		this.verticalMargin = margin;
	}

	// Collapses the item when the card a whole number of rows earlier belongs to the same position.
	boolean applyLastRowSpacing(List<DiscoverCard> items, int cardCount, int cardPosition, int mergedCardHeight, int viewPortHeight) {
		if (cardPosition == -1) {
			return false;
		}

		ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

		int spanCount = host.getSpanCount();
		// Caps the merged height at viewport times span count: a viewport of 3 with span 2 turns
		// 10 into 6. A viewport of 0 or less skips the cap.
		if (viewPortHeight > 0 && viewPortHeight * spanCount < mergedCardHeight) {
			mergedCardHeight = viewPortHeight * spanCount;
		}

		boolean isLastRow = false;
		if (!(spanCount <= 1 || cardCount <= spanCount)) {
			int startPosition = mergedCardHeight / spanCount;
			if (startPosition > 0) {
				// Example with span 2 and count 5: a merged height of 4 gives startPosition 2 and
				// prevIndex 1, while a merged height of 6 gives prevIndex -1 and no collapse.
				int prevIndex = cardCount - startPosition * spanCount;
				if (prevIndex >= 0) {
					DiscoverCard previousItem = items.get(prevIndex);
					if (previousItem.getCardType() != 6 && previousItem.position == cardPosition) {
						isLastRow = true;
					}
				}
			}
		}
		layoutParams.height = isLastRow ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
		((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, isLastRow ? 0 : verticalMargin);
		itemView.setLayoutParams(layoutParams);

		return isLastRow;
	}
}
