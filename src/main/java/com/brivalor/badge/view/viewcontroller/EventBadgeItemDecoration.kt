/*
 * Gives event badge cards equal left and right margins, and can leave the first item without them.
 * loadDimensions runs from init and can be rerun to pick up new resources or a new window width.
 */
package com.brivalor.badge.view.viewcontroller

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.R
import com.brivalor.ui.util.WindowSizeHelper

class EventBadgeItemDecoration(
    val context: Context,
    private val skipFirstItem: Boolean = false
) : RecyclerView.ItemDecoration() {

    var horizontalMargin = 0
    private var maxCardWidth = 0

    init {
        loadDimensions()
    }

    fun loadDimensions() {
        horizontalMargin = context.resources.getDimensionPixelOffset(
            R.dimen.event_badge_margin_horizontal
        )

        maxCardWidth = context.resources.getDimensionPixelOffset(
            R.dimen.event_badge_card_max_width
        )

        // On tablets, center the card when the margins would leave it wider than its max width
        if (context.resources.getBoolean(R.bool.isTablet)) {
            val maxWidth = WindowSizeHelper.maxWidth
            if (maxWidth - (horizontalMargin * 2) > maxCardWidth) {
                // The margin is replaced so the card gets exactly its max width. For example, with
                // a 2000 px window, a 100 px margin and a 1200 px max, 1800 exceeds 1200, so the
                // margin becomes (2000 - 1200) / 2 = 400.
                horizontalMargin = (maxWidth - (maxCardWidth)) / 2
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)

        // With skipFirstItem set, position 0 gets no horizontal offset and every other item gets
        // the margin.
        if (!skipFirstItem || itemPosition != 0) {
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
        }
    }
}
