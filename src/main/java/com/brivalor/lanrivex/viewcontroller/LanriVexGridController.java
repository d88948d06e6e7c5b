/*
 * Sets up a RecyclerView as a vertical grid for the feed adapter and spaces its items by item
 * type. bind reads the column count from resources, installs a GridLayoutManager whose span lookup
 * stretches most non-card types across the full row, and adds a spacing decoration.
 * onConfigChanged re-reads the column count and then makes the decoration reload its dimensions.
 * The decoration keeps per-column left and right offsets, so columns of type 1 cards come out
 * equally wide with an even gap between them.
 */
package com.brivalor.lanrivex.viewcontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.adapter.LanriVexFeedAdapter;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.AppResources.DimenIds;
import com.tortenia.brivalor.android.AppResources.IntegerRes;

public class LanriVexGridController implements LayoutAdapterBinder {
    /**
     * Kept so that both the span lookup and the decoration can ask each position for its item
     * type.
     */
    private LanriVexFeedAdapter adapter;
    /**
     * Shared with the inner decoration, which sizes its offset arrays from this value, so it must
     * be updated before the decoration loads its dimensions.
     */
    private int spanCount;
    private GridSpacingDecoration decoration;
    private GridLayoutManager layoutManager;

    @Override
    public void bind(Context context, RecyclerView recyclerView, LanriVexFeedAdapter adapter) {
        // The column count is read before the decoration is built on the next step, because
        // loadDimens allocates one offset slot per column.
        spanCount = context.getResources().getInteger(IntegerRes.card_top_count);
        this.adapter = adapter;

        this.decoration = new GridSpacingDecoration(context);
        layoutManager = new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads spanCount when it is called, not when it is created, so it
                // keeps working after onConfigChanged changes the count.
                int type = LanriVexGridController.this.adapter.getItemType(position);

                // Types 0 and 3 to 7 fill a whole row, while any other type (for example 1 or 2)
                // takes one column.
                if (type == 0 ||
                        type == 3 ||
                        type == 4 ||
                        type == 5 ||
                        type == 6 ||
                        type == 7)
                    return spanCount;
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onConfigChanged(Context newContext, Configuration newConfig) {
        // The new count is set on the layout manager before the refresh so that loadDimens
        // reallocates the offset arrays at the new size.
        spanCount = newContext.getResources().getInteger(IntegerRes.card_top_count);
        layoutManager.setSpanCount(spanCount);
        decoration.refresh(newContext);
    }

    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * spacing is the vertical gap above most items, padding is the card padding, and
         * sideMargin is the outer margin that centers width-capped content.
         */
        private int spacing, padding, sideMargin;

        //used to calculate exact spacing of item
        private float leftOffsets[], rightOffsets[];

        GridSpacingDecoration(Context context) {
            loadDimens(context);
        }

        /**
         * Each column's left and right offsets add up to the same share of the total margin, so
         * every column is the same width. The right offset of one column plus the left offset of
         * the next equals the gap. Example: 3 columns, margin 16, gap 8 gives a total of 48 and 16
         * per column. The lefts are 16, 8 and 0, and the rights are 0, 8 and 16, so the outer
         * edges are 16 and each inner gap is 8.
         */
        private void computeOffsets(int surroundMargin, int spacingBetweenItems) {
            float totalMargin = (surroundMargin * 2) + (spanCount - 1) * spacingBetweenItems;
            float rightOffset = (totalMargin / spanCount);

            for (int index = 0; index < spanCount; index++) {
                if (index == 0)
                    leftOffsets[index] = surroundMargin;
                else
                    leftOffsets[index] = spacingBetweenItems - rightOffsets[index - 1];
                rightOffsets[index] = rightOffset - leftOffsets[index];
            }
        }

        private void loadDimens(Context context) {
            padding = context.getResources().getDimensionPixelSize(DimenIds.lanrivex_card_view_padding);
            spacing = context.getResources().getDimensionPixelSize(DimenIds.lanrivex_card_distance);

            int exceed = context.getResources().getDimensionPixelSize(DimenIds.lanrivex_card_left_right_padding);
            int maxWidth = context.getResources().getDimensionPixelSize(DimenIds.lanrivex_content_max_width);
            int contentWidth = WindowSizeHelper.maxWidth - (exceed * 2);
            // Centers content of at most maxWidth. Example: window 1200, exceed 16 and max 800
            // gives min(1168, 800) = 800, so the margin is 200. A window of 400 gives min(368,
            // 800) = 368, so the margin is 16, which is exactly exceed.
            sideMargin = (WindowSizeHelper.maxWidth - Math.min(contentWidth, maxWidth)) / 2;

            leftOffsets = new float[spanCount];
            rightOffsets = new float[spanCount];

            // The gap between adjacent cards is twice the card padding.
            computeOffsets(sideMargin, padding * 2);
        }

        public void refresh(Context context) {
            loadDimens(context);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // RecyclerView zeroes outRect before it calls this method, so any side left unset here
            // stays 0.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int type = adapter.getItemType(position);

            if (type != 0) {
                outRect.top = spacing;
            }

            if (type == 4) {
                // A type 4 item at position 1 gets no top gap, which replaces the spacing set just
                // above.
                if (position == 1) outRect.top = 0;
                outRect.bottom = padding;
            } else if (type == 6) {
                outRect.top = padding;
                outRect.bottom = spacing;
            } else if (type == 1) {
                // The card's index among the preceding cards, taken modulo the column count, picks
                // its column. This needs the cards to be laid out in one unbroken run of columns.
                int index = adapter.countCardsBefore(position);
                outRect.left = (int) leftOffsets[index % spanCount];
                outRect.right = (int) rightOffsets[index % spanCount];
                outRect.bottom = outRect.top = padding;
            } else if (type == 3) {
                outRect.bottom = outRect.top = padding;
            } else if (type == 0 || type == 7) {
                // Types 0 and 7 get only the centering side margin, and type 0 also gets no top
                // gap.
                outRect.left = outRect.right = sideMargin;
            }
        }
    }
}
