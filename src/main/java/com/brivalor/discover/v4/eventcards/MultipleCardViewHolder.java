/*
 * Shows a titled, horizontally scrolling list of sub-cards for one MultiCard. Each holder has its
 * own MultipleMusicCardAdapter in a nested RecyclerView. Scroll state lives in two SparseIntArrays
 * shared across holders and keyed by the outer card position. The scroll listener saves the
 * adapter position and x coordinate of the child at the left edge, and bind restores them with
 * scrollToPositionWithOffset, so a recycled holder reopens each card where it was left. Each new
 * adapter is added to a caller-owned list, and every holder uses the view pool passed in.
 */
package com.brivalor.discover.v4.eventcards;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.MultiCard;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

public class MultipleCardViewHolder extends BaseCardViewHolder {

	private MultipleMusicCardAdapter adapter;

	/**
	 * Both arrays are keyed by index. This one holds the saved child's x coordinate and
	 * scrollOffsets holds its adapter position; bind passes them to scrollToPositionWithOffset in
	 * exactly that order.
	 */
	private SparseIntArray scrollPositions;
	private SparseIntArray scrollOffsets;

	// card related data
	private MultiCard card;
	/**
	 * Outer card position, set in bind and used as the key into both shared arrays.
	 */
	private int index;

	// view
	private View multipleLayout;
	private View titleLayout;
	private TextView titleText;
	private RecyclerView recycler;
	private LinearLayoutManager layoutManager;
	/**
	 * Set from subCardPosition in bind and compared in isScrolledToEnd.
	 */
	private int scrollOffset;


	private MultipleCardViewHolder(View view, RecyclerView.RecycledViewPool recycledViewPool, SparseIntArray scrollOffsets, SparseIntArray scrollPositions, List<MultipleMusicCardAdapter> multipleAdapters, CardHost host, EventCardAdapter.EventCardActionListener listener) {
		super(view, host, listener);

		this.scrollPositions = scrollPositions;
		this.scrollOffsets = scrollOffsets;

		multipleLayout = view.findViewById(AppResources.Id.layout_multiple);
		titleLayout = view.findViewById(AppResources.Id.multipleCardItem_titleLayout);
		titleText = (TextView) view.findViewById(AppResources.Id.multipleCardItem_titleText);

		adapter = new MultipleMusicCardAdapter(view.getContext(), new ArrayList<DiscoverCard>(), host, listener);
		// The caller's list gains one adapter for each holder created.
		multipleAdapters.add(adapter);
		recycler = (RecyclerView) view.findViewById(AppResources.Id.recycler_sub_item_list);

		layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
		recycler.setLayoutManager(layoutManager);
		recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView rv, int newState) {
				super.onScrollStateChanged(rv, newState);
				// remember the first visible item and its x position for this card
				View v = rv.findChildViewUnder(0, rv.getHeight() / 2);
				if (v == null) {
					return;
				}
				int p = rv.getChildAdapterPosition(v);
				scrollOffsets.put(index, p);
				scrollPositions.put(index, (int) v.getX());
			}
		});
		recycler.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						// Runs when the finger lifts or the gesture is cancelled, so the host's
						// refreshing state follows isScrolledToEnd after each gesture.
						host.setRefreshing(MultipleCardViewHolder.this.isScrolledToEnd());
						break;
				}
				// Returning false leaves the event to the RecyclerView, so scrolling still works.
				return false;
			}
		});
		recycler.setNestedScrollingEnabled(false);
		// A shared pool lets sub-card views be reused across all holders that receive it.
		recycler.setRecycledViewPool(recycledViewPool);
		recycler.setAdapter(adapter);
	}

	private int getNextCardIndex() {
		return host.getCardSpan(card, index + 1);
	}

	private boolean isScrolledToEnd() {
		int range = recycler.computeHorizontalScrollRange();
		int offset = recycler.computeHorizontalScrollOffset();
		// Example: range 2000 and offset 1200 give 800, so the result is true only when
		// scrollOffset is between 795 and 805.
		return Math.abs(this.scrollOffset - (range - offset)) <= 5;
	}

	public static MultipleCardViewHolder create(LayoutInflater inflater, ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool, SparseIntArray scrollOffsets, SparseIntArray scrollPositions, List<MultipleMusicCardAdapter> multipleAdapters, CardHost host, EventCardAdapter.EventCardActionListener listener) {
		View view = inflater.inflate(AppResources.Layout2.item_mih_multiple_v3, parent, false);
		return new MultipleCardViewHolder(view, recycledViewPool, scrollOffsets, scrollPositions, multipleAdapters, host, listener);
	}

	private void bindTitle(MultiCard card, int margin) {
		String title = card.getDisplayName();

		boolean hasTitle = !TextUtils.isEmpty(title);

		// Visibility depends only on the display name. The padding and the text below are set
		// either way.
		titleLayout.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

		titleLayout.setPadding(margin, 0, margin, 0);
		String alt = card.photoUrl;

		// When card.photoUrl is non-empty, it is the text shown in place of the display name.
		if (!TextUtils.isEmpty(alt)) {
			titleText.setText(alt);
		} else {
			titleText.setText(title);
		}
	}

	public void bind(final List<DiscoverCard> cards, final int cardPosition, int subCardPosition, final int margin) {
		this.index = cardPosition;
		this.card = (MultiCard) cards.get(cardPosition);
		this.scrollOffset = subCardPosition;

		bindTitle(this.card, margin);

		adapter.setEdgePadding(margin);
		adapter.setSourceIndex(this.index);
		// Items are replaced and the adapter is notified before the scroll restore, so the
		// restored position refers to the new list.
		adapter.replaceItems(card.getSubCards());
		adapter.notifyDataSetChanged();
		// For a card with no saved state, SparseIntArray.get returns 0 for both values, so the
		// list opens at item 0 with offset 0.
		layoutManager.scrollToPositionWithOffset(scrollOffsets.get(index), scrollPositions.get(index));

		itemView.setTag(card.getContentType());
	}


	int getRecyclerHeight() {
		return recycler.getHeight();
	}

	int getRecyclerScreenY() {
		int[] location = new int[2];
		recycler.getLocationOnScreen(location);
		// Index 1 of getLocationOnScreen's result is the y coordinate.
		return location[1];
	}

	public void setBackgroundColor(int colorId) {
		multipleLayout.setBackgroundColor(ContextCompat.getColor(multipleLayout.getContext(), colorId));
	}


}
