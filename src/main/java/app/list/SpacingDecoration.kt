/*
 * Adds spacing between RecyclerView items by splitting each gap into two half-size offsets on the
 * neighbouring items. The first item gets no leading offset and the last item gets no trailing
 * one. The spacing comes in pixels, either passed in directly or read from a dimension resource.
 */
package app.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @param spacing spacing between items (in px)
 */
class SpacingDecoration(@Px private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * @param context Context to retrieve dimension resource value in px
     * @param dimenId dimension resource id
     */
    constructor(
        context: Context,
        @DimenRes dimenId: Int
    ) : this(context.resources.getDimensionPixelSize(dimenId))

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        // Any layout manager other than a vertical LinearLayoutManager takes the horizontal
        // branch.
        val isVertical =
            layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.VERTICAL

        // first item
        val isFirst = parent.getChildAdapterPosition(view) == 0

        // last item
        var isLast = false
        // Without an adapter, isLast stays false and the last item keeps its trailing half gap.
        parent.adapter?.let {
            val itemCount = it.itemCount
            isLast = parent.getChildAdapterPosition(view) == itemCount - 1
        }

        // For example, spacing 10 gives bottom 5 on one item and top 5 on the next, 10 px in
        // total. An odd value loses a pixel to integer division.
        if (isVertical) {
            outRect.top = if (isFirst) 0 else spacing / 2
            outRect.bottom = if (isLast) 0 else spacing / 2
        } else {
            outRect.left = if (isFirst) 0 else spacing / 2
            outRect.right = if (isLast) 0 else spacing / 2
        }
    }
}
