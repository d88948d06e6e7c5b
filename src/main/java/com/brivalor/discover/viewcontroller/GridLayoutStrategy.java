/*
 * Lays out event cards in a vertical grid for wide screens. Some view types take a full row, and
 * the cards between them are centered column by column. The span lookup records, for each
 * position, the last full-width position at or before it. The decoration uses that record to find
 * each card's column and caches whether a position needs an offset. Both maps are keyed by adapter
 * position and clearCache empties them; span changes go through applySpanCount, keeping layout
 * manager, decoration and adapter item limit in step.
 */
package com.brivalor.discover.viewcontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.v4.eventcards.EventCardAdapter;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.AppResources;

/**
 * <p>
 * Grid layout strategy whose column count follows the window width.
 * </p>
 * <p>
 * The header, the last item (footer or loading) and some card types span the whole row;
 * the column offsets of the other cards are counted from the last full-width item.
 * </p>
 */
class GridLayoutStrategy implements LayoutStrategy {
	private int mode = MODE_NONE;
	private int spanCount;
	private int cardPaddingV3;
	private int columnSpacing;
	private int basicWidth;
	private int albumCardWidth;

	private GridLayoutManager layoutManager;
	private EventCardAdapter host;
	private GridSpacingDecoration decoration;
	private SparseArrayCompat<Boolean> spanFirstFlags;
	private SparseArrayCompat<Integer> spanPositions;
	private SparseArrayCompat<Boolean> spanLastFlags;

	GridLayoutStrategy() {
	}

	/**
	 * Same fitting rule as the column grid: 960 usable pixels, width 300 and spacing 40 leave -20
	 * after three cards, so two columns.
	 */
	private int computeSpanCount(int width) {
		int availableWidth = WindowSizeHelper.maxWidth - cardPaddingV3 * 2;
		int n = availableWidth / width;
		availableWidth = availableWidth - n * width - (n - 1) * columnSpacing;
		return availableWidth < 0 ? n - 1 : n;
	}

	private int resolveSpanCount(int mode) {
		int n = 0;
		switch (mode) {
			case LayoutStrategy.MODE_ALT:
				n = computeSpanCount(albumCardWidth);
				break;
			case LayoutStrategy.MODE_NONE:
			default:
				n = computeSpanCount(basicWidth);
				break;
		}
		return n;
	}

	/**
	 * True only for the last position, and only while the adapter has a footer or load-more item.
	 */
	private boolean isFirstInRowOrLoading(int position) {
		if (!host.hasFooter() && !host.isLoadMoreEnabled()) {
			return false;
		}

		return position == host.getItemCount() - 1;
	}

	private boolean isHeaderPosition(int position) {
		return host.hasHeader() && position == 0;
	}

	private boolean isEdgeItem(int position) {
		return isHeaderPosition(position) || isFirstInRowOrLoading(position);
	}

	/**
	 * View types -1, 12, 2, 3 and 4 always take a full row, as do the header and that trailing
	 * item.
	 */
	private boolean isSpanFullWidth(int position, int viewType) {
		if (viewType == -1
			|| viewType == 12
			|| viewType == 2
			|| viewType == 3
			|| viewType == 4) {
			return true;
		}

		return isEdgeItem(position);
	}

	private void applySpanCount(int count) {
		spanCount = count;
		layoutManager.setSpanCount(spanCount);
		decoration.setColumnCount(spanCount);
		host.setItemCountLimit(spanCount);
	}

	@Override
	public void attach(Context context, RecyclerView host, EventCardAdapter adapter) {
		this.host = adapter;
		cardPaddingV3 = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_padding_v3);
		columnSpacing = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_cardLayout_columnSpacing);
		albumCardWidth = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_album_card_width);
		basicWidth = context.getResources().getDimensionPixelSize(AppResources.DimenIds.mih_card_basicWidth);
		spanFirstFlags = new SparseArrayCompat<>();
		spanPositions = new SparseArrayCompat<>();
		spanLastFlags = new SparseArrayCompat<>();

		spanCount = resolveSpanCount(mode);
		layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
		decoration = new GridSpacingDecoration(spanCount);
		host.setLayoutManager(layoutManager);
		host.addItemDecoration(decoration);

		// A card copies the group start of the position before it. If that position is not
		// recorded yet, the card stores null, which the decoration treats as start 1. Example: a
		// full-width header at 0 records 0, so cards 1, 2 and 3 also record 0.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int type = adapter.getItemViewTypeAt(position);
				if (isSpanFullWidth(position, type)) {
					spanFirstFlags.put(position, true);
					spanPositions.put(position, position);
					return layoutManager.getSpanCount();
				}
				spanFirstFlags.put(position, false);
				if (position > 0) {
					Integer item = spanPositions.get(position - 1);
					spanPositions.put(position, item);
				} else {
					// A card at position 0 has nothing before it; -1 makes the decoration count
					// its column from 0.
					spanPositions.put(0, -1);
				}
				return 1;
			}
		});
	}

	@Override
	public int getSpanCount2() {
		return spanCount;
	}

	@Override
	public int getHorizontalOffset() {
		return decoration.getStartOffset();
	}

	@Override
	public void onModeChanged(int mode) {
		this.mode = mode;
		int n = resolveSpanCount(mode);
		applySpanCount(n);
	}

	@Override
	public void onConfigurationChanged(Context context, Configuration newConfig) {
		int n = resolveSpanCount(mode);
		applySpanCount(n);
	}

	/**
	 * Drops all per-position records; the span lookup and the decoration rebuild them on their
	 * next calls.
	 */
	@Override
	public void clearCache() {
		spanFirstFlags.clear();
		spanPositions.clear();
		spanLastFlags.clear();
	}

	/**
	 * Cell math assumes every card is basicWidth wide and the list spans
	 * WindowSizeHelper.maxWidth. Field initializers run before the constructor body, so
	 * cellWidthWithSpacing is already set when setColumnCount first runs computeLayout.
	 */
	private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
		private int columnCount;
		private int halfPadding = columnSpacing / 2;
		private int spacing = basicWidth;
		int cellWidth;
		int cellWidthWithSpacing = columnSpacing + spacing;
		int edgeOffset;
		int innerGap;
		int halfColumns;
		boolean hasOddColumns;

		GridSpacingDecoration(int count) {
			setColumnCount(count);
		}

		private void computeLayout() {
			final int maxWidth = WindowSizeHelper.maxWidth;
			cellWidth = maxWidth / columnCount;
			edgeOffset = (maxWidth - columnCount * cellWidthWithSpacing) / 2;
			innerGap = (cellWidth - (columnSpacing + spacing)) / 2;
			halfColumns = columnCount / 2;
			hasOddColumns = (columnCount % 2) == 1;
		}

		int getStartOffset() {
			return edgeOffset + halfPadding;
		}

		void setColumnCount(int count) {
			columnCount = count;
			computeLayout();
		}


		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int position;
			final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

			if (spacing <= 0) {
				final int maxWidth = WindowSizeHelper.maxWidth - cardPaddingV3 * 2 - (columnCount - 1) * columnSpacing;
				final int w = maxWidth / columnCount;
				if (spacing > w) {
					applySpanCount(columnCount - 1);
				}
			}

			position = holder.getAdapterPosition();

			// check if we need left offset of this view in 1st time
			Boolean needOffset = spanLastFlags.get(position);
			// Full-width items need no offset. The result is cached per position, except for the
			// footer or load-more position, which is stored as null so it is evaluated again on
			// every call.
			if (needOffset == null) {
				boolean isLastItem = isFirstInRowOrLoading(position);
				needOffset = !isSpanFullWidth(holder.getAdapterPosition(), holder.getItemViewType());
				spanLastFlags.put(position, isLastItem ? null : needOffset);
			}

			if (!needOffset) {
				return;
			}

			// Columns are counted from the item after the group's full-width position. Example: a
			// full-width item at 5 gives start 6, so position 9 in three columns is span 0.
			Integer spanGroup = spanPositions.get(position);
			int start = spanGroup != null ? spanGroup + 1 : 1;
			int span = (position - start) % columnCount ;

			// Same centering as the column grid. With three columns, maxWidth 1000, spacing 20 and
			// basicWidth 200, spans 0, 1 and 2 get 180, 66 and -46, placing cards at 180, 399 and
			// 620.
			boolean last = hasOddColumns && halfColumns == span;
			if (last) {
				outRect.left = halfPadding + innerGap;
			} else {
				if (span < halfColumns) {
					outRect.left = edgeOffset + (cellWidthWithSpacing - cellWidth) * span + halfPadding;
				} else {
					int d = hasOddColumns ? (halfPadding - innerGap) : halfPadding;
					outRect.left = d - (span - halfColumns - (hasOddColumns ? 1 : 0)) * (cellWidth - cellWidthWithSpacing);
				}
			}
		}
	}
}
