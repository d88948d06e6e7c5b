/*
 * RecyclerView decoration for a horizontal card row that sets only horizontal offsets, taken from
 * two dimension resources. The first item gets a left inset, the last item a right inset of the
 * same size, and every other item a right gap from the second resource. loadMargins can be called
 * again to re-read the resources.
 */
package com.brivalor.lanrivex.viewcontroller;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.brivalor.android.AppResources;

/**
 * 依照 item 位置，給特定的Card項目不同間距
 */
public class CardMarginDecoration extends RecyclerView.ItemDecoration {
    /**
     * DJ card item 左右margin
     */
    int topMargin;
    /**
     * Right gap for items that are neither first nor last.
     */
    int bottomMargin;

    public CardMarginDecoration(Context context) {
        loadMargins(context);
    }

    public void loadMargins(Context context) {
        topMargin = context.getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_card_multiple_recyclerview_margin);
        bottomMargin = context.getResources().getDimensionPixelOffset(AppResources.DimenIds.lanrivex_djs_header_offset);
    }

    /**
     * 依照 item 位置，指定不同間距
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildViewHolder(view).getAdapterPosition();
        // Last adapter index; for example, 5 items give 4.
        int childCount = parent.getAdapter().getItemCount() - 1;
        // With a single item, position 0 is also the last, but this branch wins, so that item gets
        // only the left inset.
        if (adapterPosition == 0) {
            outRect.left = topMargin;
        }else if (adapterPosition == childCount) {
            outRect.right = topMargin;
        } else {
            outRect.right = bottomMargin;
        }
    }
}
