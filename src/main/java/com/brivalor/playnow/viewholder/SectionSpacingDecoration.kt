/*
 * Adds the horizontal section margin before the first item and after the last item of a list, and
 * gives inner items no offset.
 */
package com.brivalor.playnow.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.R as AppResources

class SectionSpacingDecoration : RecyclerView.ItemDecoration() {
    private fun getLastItemIndex(view: RecyclerView): Int {
        return (view.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val currentPosition = parent.getChildAdapterPosition(view)
        // With a single item, position 0 takes the first branch, so that item gets only the left
        // margin.
        when (currentPosition) {
            0 -> {
                outRect.left = view.context.resources.getDimension(AppResources.dimen.play_now_section_margin_horizontal).toInt()
            }
            getLastItemIndex(parent) -> {
                outRect.right = view.context.resources.getDimension(AppResources.dimen.play_now_section_margin_horizontal).toInt()
            }
        }
    }
}
