/*
 * Puts a 12 dp gap before every badge in a horizontal list except the first, so the row starts
 * flush with its container.
 */
package com.brivalor.badge.view.viewcontroller

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.dpToPx

class BadgeSpacingItemDecoration(
    val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == 0) {
            outRect.left = 0
        } else {
            val resources: Resources = context.resources
            // The dp value is converted with the current resources on each call.
            outRect.left = 12.dpToPx(resources).toInt()
        }
    }
}
