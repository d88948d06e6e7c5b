/*
 * Lays out event cards in a vertical grid for wide screens and centers each row by shifting cards
 * with item offsets. attach reads the dimensions and picks the column count from the window width
 * and the card width of the current mode. It then installs the GridLayoutManager, the span lookup
 * and the decoration. The decoration measures the first card it sees and drops a column if that
 * card is wider than one column's share. Mode and configuration changes recompute the count, and
 * every count goes through applySpanCount.
 */
package com.brivalor.discover.viewcontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.v4.eventcards.BaseCardViewHolder;
import com.brivalor.discover.v4.eventcards.EventCardAdapter;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.AppResources;

/**
 * <p>
 * Grid layout strategy whose column count follows the window width.
 * </p>
 * <p>
 * The card width is taken from the first laid-out card; the column offsets are counted
 * from the center of the row. The header and a trailing footer or load-more item span the whole row.
 * </p>
 */
class ColumnGridLayoutStrategy implements LayoutStrategy {
	private EventCardAdapter host;
	private int mode = MODE_NONE;
	private int spanCount;

	private int cardPaddingV3;
	private int columnSpacing;
	private int basicWidth;
	private int albumCardWidth;
	private GridLayoutManager layoutManager;
	private ColumnGridItemDecoration decoration;


	ColumnGridLayoutStrategy() {

	}

	/**
	 * Fits as many cards as the window allows after the outer padding, then drops one if the gaps
	 * between them overflow. Example: maxWidth 1000, padding 20 and width 300 give 960 and n 3.
	 * With spacing 20 the rest is 20, so 3 columns; with spacing 40 it is -20, so 2.
	 */
	private int computeSpanCount(int width) {
		int availableWidth = WindowSizeHelper.maxWidth - cardPaddingV3 * 2;
		int n = availableWidth / width;
		availableWidth = availableWidth - n * width - (n - 1) * columnSpacing;
		return availableWidth < 0 ? n - 1 : n;
	}

	private int resolveSpanCount() {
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
	 * Every span change goes through here so the layout manager, the decoration's offsets and the
	 * adapter's item count limit agree on one column count.
	 */
	private void applySpanCount(int n) {
		spanCount = n;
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

		spanCount = resolveSpanCount();
		layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
		decoration = new ColumnGridItemDecoration(spanCount);
		host.setLayoutManager(layoutManager);
		host.addItemDecoration(decoration);

		// The header and the last position fill the row, the latter only when a footer or
		// load-more item is present.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int n = layoutManager.getSpanCount();
				if ((adapter.hasHeader() && position == 0)
					|| ((adapter.hasFooter() || adapter.isLoadMoreEnabled()) && position == adapter.getItemCount() - 1)) {
					return n;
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

	/**
	 * The measured card width is cleared after the new count is applied, so the next offset pass
	 * measures a card of the new mode before computing positions.
	 */
	@Override
	public void onModeChanged(int mode) {
		this.mode = mode;
		int n = resolveSpanCount();
		applySpanCount(n);
		decoration.clearWidth();
	}

	@Override
	public void onConfigurationChanged(Context context, Configuration newConfig) {
		decoration.computeLayout();
		int n = resolveSpanCount();
		applySpanCount(n);
	}

	@Override
	public void clearCache() {
		// dummy
	}

	/**
	 * Left offsets for each card, computed as if the list spans WindowSizeHelper.maxWidth split
	 * into equal cells. resetWidth holds the measured card width and is zero until a card has been
	 * seen.
	 */
	private class ColumnGridItemDecoration extends RecyclerView.ItemDecoration {
		private int columnCount;
		private int halfPadding = columnSpacing / 2;
		private int resetWidth;
		int cellWidthWithSpacing; // W+spacing
		int cellWidth;
		int edgeOffset;
		int innerGap;
		int halfColumns;
		boolean hasOddColumns;

		ColumnGridItemDecoration(int count) {
			setColumnCount(count);
		}

		/**
		 * Example with maxWidth 1000, four columns, spacing 20 and card width 200:
		 * cellWidthWithSpacing 220, cellWidth 250, edgeOffset 60, innerGap 15, halfColumns 2.
		 */
		private void computeLayout() {
			cellWidthWithSpacing = columnSpacing + resetWidth;
			final int maxWidth = WindowSizeHelper.maxWidth;
			cellWidth = maxWidth / columnCount;
			edgeOffset = (maxWidth - columnCount * cellWidthWithSpacing) / 2;
			innerGap = (cellWidth - (columnSpacing + resetWidth)) / 2;
			halfColumns = columnCount / 2;
			hasOddColumns = (columnCount % 2) == 1;
		}

		int getStartOffset() {
			return edgeOffset + halfPadding;
		}

		void clearWidth() {
			resetWidth = 0;
		}

		void setColumnCount(int count) {
			columnCount = count;
			computeLayout();
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int position;
			final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

			// The first card seen after construction or clearWidth sets the width. If it exceeds
			// one column's share of the padded width, a column is dropped, which also reruns
			// computeLayout.
			if (resetWidth == 0) {
				final int maxWidth = WindowSizeHelper.maxWidth - cardPaddingV3 * 2 - (columnCount - 1) * columnSpacing;
				final int w = maxWidth / columnCount;

				resetWidth = view.getLayoutParams().width;
				if (resetWidth > w) {
					applySpanCount(columnCount - 1);
				} else {
					computeLayout();
				}
			}

			if (holder instanceof BaseCardViewHolder) {
				position = ((BaseCardViewHolder) holder).getCardPosition();
			} else {
				position = holder.getAdapterPosition();
			}

			// View types 2, 3 and 4, the header and the trailing footer or load-more item get no
			// offset.
			final int type = holder.getItemViewType();
			if (type == 2
				|| type == 3
				|| type == 4) {
				return;
			}

			if ((host.hasHeader() && position == 0)
				|| ((host.hasFooter() || host.isLoadMoreEnabled()) && position == host.getItemCount() - 1)) {
				return;
			}

			// Columns left of the middle move right from the edge and those right of it move left;
			// with an odd count the middle column is centered in its cell. In the four-column
			// example, spans 0 to 3 get 70, 40, 10 and -20. This places 200-wide cards at 70, 290,
			// 510 and 730: gaps of 20, with 70 at each side.
			int row = position / columnCount;
			int span = position % columnCount;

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

			outRect.top = row == 0 ? columnSpacing : 0;
		}
	}
}
