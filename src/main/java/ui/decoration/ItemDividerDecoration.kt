package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.ResourceIds
import com.brivalor.ui.util.DimensionUtils
import com.tortenia.brivalor.android.AppResources

/**
 * Item Divider Decoration
 *
 */
class ItemDividerDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val paint: Paint
    private val dividerHeight: Int
    private val cardPadding: Int
    private val topOffset: Int

    init {
        dividerHeight = context.resources.getDimensionPixelSize(AppResources.DimenIds.item_divider_height)
        cardPadding = context.resources.getDimensionPixelOffset(AppResources.DimenIds.mih_card_padding_v3)
        // A fixed 12dp gap converted to pixels, so its size depends on screen density.
        topOffset = DimensionUtils.dpToPxInt(12)

        paint = Paint().also {
            it.style = Paint.Style.FILL
            it.color = ContextCompat.getColor(context, ResourceIds.ColorRes.separator_line)
        }
    }

    /**
     * Only items of view type 0 get space above them, topOffset plus dividerHeight. All other
     * items get no offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // A detached adapter or a view without an adapter position, such as one being removed,
        // gets no offset.
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            if (isFirstItemViewType(adapter.getItemViewType(position))) {
                outRect.set(0, topOffset + dividerHeight, 0, 0)
                return
            }
        }
        outRect.setEmpty()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val childPosition = parent.getChildAdapterPosition(child)
            val adapter = parent.adapter
            if (adapter != null) {
                // check validation of child position
                if (childPosition < 0 || childPosition > adapter.itemCount) {
                    // Skip only this child and keep drawing the remaining ones.
                    continue
                }

                val childViewType = adapter.getItemViewType(childPosition)
                val childViewHolder = parent.findViewHolderForAdapterPosition(childPosition)
                // A hidden type 0 item still keeps its top spacing from getItemOffsets but gets no
                // line.
                if (isFirstItemViewType(childViewType) && childViewHolder?.itemView?.visibility == View.VISIBLE) {
                    // The line sits in the gap above the child, directly over its top, inset by cardPadding on both
                    // sides. With padding 16 and right 1080 it spans x 16 to 1064.
                    canvas.drawRect(
                            cardPadding.toFloat(),
                            child.top.toFloat() - dividerHeight.toFloat(),
                            (child.right - cardPadding).coerceAtLeast(0).toFloat(),
                            child.top.toFloat(),
                            paint
                    )
                }
            }
        }
    }

    /**
     * Check if should display item divider
     *
     * @param i  item view type
     * @return   should show divider or not
     */
    private fun isFirstItemViewType(i: Int): Boolean {
        return i == 0
    }

}
