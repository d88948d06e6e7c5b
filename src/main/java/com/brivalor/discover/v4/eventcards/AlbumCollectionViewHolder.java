/*
 * Shows one row of an album grid inside a single ConstraintLayout item, with one
 * AlbumCardViewHolder per child view. The constructor wraps the children the inflated layout
 * already has. bind adds cards with addAlbumCard until the row has at least columnCount children,
 * then fills cell i from cards[position * columnCount + i]. Cells past the end of the list become
 * invisible and cells beyond columnCount become GONE. albumCards and the layout's children are
 * kept in the same order, because bind indexes both with the same i.
 */
package com.brivalor.discover.v4.eventcards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivalor.discover.model.card.DiscoverCard;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

class AlbumCollectionViewHolder extends BaseCardViewHolder {

	/**
	 * Entry i wraps layout child i, so a view and its holder must always be added together.
	 */
	private List<AlbumCardViewHolder> albumCards = new ArrayList<>();
	/**
	 * Kept so that cards added later by addAlbumCard get the same size arguments as the ones built
	 * in the constructor.
	 */
	private int itemWidth;
	private int itemHeight;

	private AlbumCollectionViewHolder(View itemView, CardHost host, EventCardAdapter.EventCardActionListener listener, int itemWidth, int itemHeight) {
		super(itemView, host, listener);

		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;

		ConstraintLayout item = (ConstraintLayout) itemView;
		int itemCount = item.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			albumCards.add(AlbumCardViewHolder.create(((ViewGroup) itemView).getChildAt(i), host, listener, itemWidth, itemHeight));
		}
	}

	// Appends a new album card to the right of the current last card and chains the constraints.
	private void addAlbumCard(Context context, ConstraintLayout constraintLayout) {
		// Needs at least one existing child: with none, getChildAt returns null and the getId call
		// below throws.
		View priorLast = constraintLayout.getChildAt(constraintLayout.getChildCount() - 1);
		View newCard = LayoutInflater.from(context).inflate(AppResources.Layout2.item_mih_album_card, constraintLayout, false);
		// The id is derived from the previous card's id (N gives N + 1), so the constraints below
		// can refer to it.
		newCard.setId(priorLast.getId() + 1);
		ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
		layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
		layoutParams.leftToRight = priorLast.getId();
		constraintLayout.addView(newCard, layoutParams);
		// Links the old last card's right side to the new card, so the two are constrained to each
		// other in both directions.
		ConstraintLayout.LayoutParams priorLayoutParams = (ConstraintLayout.LayoutParams) priorLast.getLayoutParams();
		priorLayoutParams.rightToLeft = newCard.getId();
		priorLast.setLayoutParams(priorLayoutParams);
		albumCards.add(AlbumCardViewHolder.create(newCard, host, listener, itemWidth, itemHeight));
	}

	static AlbumCollectionViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent, final CardHost host, EventCardAdapter.EventCardActionListener listener, int itemWidth, int itemHeight) {
		View view = inflater.inflate(AppResources.Layout2.item_mih_album_collection_card, parent, false);
		return new AlbumCollectionViewHolder(view, host, listener, itemWidth, itemHeight);
	}

	void bind(final List<DiscoverCard> cards, final int position, final int totalWidth, final int itemSpacing, final int sidePadding, final int columnCount) {

		this.cachedPosition = position;

		// Example: totalWidth 1080, sidePadding 40, itemSpacing 20, columnCount 3 gives (1080 -
		// 120 - 40) / 3 = 306, with integer division dropping any remainder.
		int albumCardWidth = (totalWidth - (sidePadding + itemSpacing) * 2 - (columnCount - 1) * itemSpacing) / columnCount;
		ConstraintLayout constraintView = (ConstraintLayout) itemView;
		// Children are only ever added, never removed, so a row that once had more columns keeps
		// the extras and hides them below.
		while (constraintView.getChildCount() < columnCount) {
			addAlbumCard(itemView.getContext(), constraintView);
		}
		int itemCount = constraintView.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			if (i < columnCount) {
				AlbumCardViewHolder albumCard = albumCards.get(i);
				albumCard.updateWidth(albumCardWidth);
				// Row position 2 with 3 columns covers cards 6, 7 and 8.
				int index = position * columnCount + i;
				if (index < cards.size()) {
					// The single card is wrapped in its own list and bound at index 0, because
					// AlbumCardViewHolder.bind takes a list and a position.
					List<DiscoverCard> list = new ArrayList<>();
					list.add(cards.get(index));
					albumCard.setItemVisibility(View.VISIBLE);
					albumCard.bind(list, 0);
				} else {
					// INVISIBLE rather than GONE keeps the cell's space, so a short last row keeps
					// the same card widths and positions.
					albumCards.get(i).setItemVisibility(View.INVISIBLE);
				}
			} else {
				// Extra children left over from an earlier, larger columnCount take no space.
				albumCards.get(i).setItemVisibility(View.GONE);
			}
		}
	}
}
