/*
 * Sets up a RecyclerView as a plain vertical list for the feed adapter and adds a decoration that
 * spaces items by their type. The decoration reads its dimensions on creation and again through
 * refresh on each configuration change. Every item except type 0 gets a top gap. Then, checked in
 * order, card-like types get side padding, a type 4 at position 1 loses its top gap, and the
 * footer gets a bottom gap.
 */
package com.brivalor.lanrivex.viewcontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.lanrivex.adapter.LanriVexFeedAdapter;
import com.tortenia.brivalor.android.AppResources.DimenIds;

public class LanriVexLinearController implements LayoutAdapterBinder {
    private LanriVexFeedAdapter adapter;
    private LinearSpacingDecoration decoration;

    @Override
    public void bind(Context context, RecyclerView recyclerView, LanriVexFeedAdapter adapter) {
        this.adapter = adapter;

        this.decoration = new LinearSpacingDecoration(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onConfigChanged(Context newContext, Configuration newConfig) {
        // Only the dimensions depend on configuration here. The layout manager needs no update
        // because a list has no column count.
        decoration.refresh(newContext);
    }

    private class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
        int padding;
        int spacing;

        LinearSpacingDecoration(Context context) {
            loadDimens(context);
        }

        private void loadDimens(Context context) {
            // The horizontal inset comes from the card left/right padding dimension.
            padding = context.getResources().getDimensionPixelSize(DimenIds.lanrivex_card_left_right_padding);
            spacing = context.getResources().getDimensionPixelSize(DimenIds.lanrivex_card_distance);
        }

        public void refresh(Context context) {
            loadDimens(context);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int position = holder.getAdapterPosition();

            int type = adapter.getItemType(position);

            if (type != 0) {
                outRect.top = spacing;
            }

            // Types 1, 2 and 7 are inset on both sides, and any other type spans the full width.
            if (type == 1 || type == 2 || type == 7) {
                outRect.right = outRect.left = padding;
            } else if (type == 4 && position == 1) {
                outRect.top = 0;
            } else if (adapter.hasFooter() && adapter.isFooterHolder(holder)) {
                outRect.bottom = spacing;
            }
        }
    }
}
