/*
 * Draws a filled gray bar under each RecyclerView item whose adapter view type equals the type
 * given at construction. getItemOffsets reserves dividerHeight pixels below each matching item and
 * none below the others, and onDraw paints into that reserved strip. Both methods must therefore
 * agree on which items match. The color and height are read from resources once, in the
 * constructor.
 */
package com.brivalor.discover.customUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.tortenia.brivalor.android.AppResources;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private int viewType;
    private int dividerHeight;

    public ItemDividerDecoration(Context context, int type) {
        super();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, ResourceIds.ColorRes.brivalor_gray10));
        dividerHeight = context.getResources().getDimensionPixelSize(AppResources.DimenIds.item_divider_height);
        viewType = type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Views with NO_POSITION, such as ones being removed, get no offset. The adapter is
        // assumed to be set.
        if (itemPosition != RecyclerView.NO_POSITION && parent.getAdapter().getItemViewType(itemPosition) == viewType) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Skips a child whose adapter position is out of range.
        for (int i = 0; i < parent.getChildCount(); i += 1) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position > parent.getAdapter().getItemCount()) {
                continue;
            }
            int viewType = parent.getAdapter().getItemViewType(position);
            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(position);
            // A matching item that is not VISIBLE keeps its reserved offset but gets no bar. The
            // bar spans from the child's bottom downward, so a bottom of 500 with a height of 2
            // fills 500 to 502.
            if (viewType == this.viewType && viewHolder.itemView.getVisibility() == View.VISIBLE) {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            }
        }
    }
}
