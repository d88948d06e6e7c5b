/*
 * Spaces entitlement rows and draws a divider only where one section ends and another follows.
 * Section boundaries come from EntitlementsAdapter.isLastInSection, and the last row never gets a
 * gap or a line.
 */
package com.brivalor.payment.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.dpToPx

class EntitlementDividerDecoration(context: Context) :
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
    private val bounds = Rect()
    private val doubledSpacing = 20.dpToPx(context.resources).toInt()
    private val spacing = 8.dpToPx(context.resources).toInt()

    private fun isSectionEnd(view: View, parent: RecyclerView): Boolean {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // A hard cast, so this decoration must only be attached to a RecyclerView whose adapter is
        // an EntitlementsAdapter whenever offsets are computed.
        val adapter = parent.adapter as EntitlementsAdapter
        return adapter.isLastInSection(adapterPosition) && !isLastItem(view, parent)
    }

    private fun isLastItem(view: View, parent: RecyclerView): Boolean {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        return adapterPosition == (adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example with sections of sizes [3, 2]: row 2 ends a section, so it gets 2 × 20 dp (40
        // dp) below it; rows 0, 1 and 3 get 8 dp; row 4 is the last row and gets 0.
        outRect.bottom = when {
            isSectionEnd(view, parent) -> 2 * doubledSpacing
            !isLastItem(view, parent) -> spacing
            else -> 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        parent.adapter as? EntitlementsAdapter ?: return
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (isSectionEnd(child, parent)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // bounds includes the bottom offset, so subtracting half of the extra height puts
                // the line in the middle of the gap. Example: a 100 px child with a 40 px offset
                // gives a height of 140, so the divider ends 20 px above the bottom.
                val top = bounds.bottom - (bounds.height() - child.getMeasuredHeight()) / 2
                divider.setBounds(parent.getPaddingLeft(), top - divider.getIntrinsicHeight(),
                    parent.width - parent.getPaddingRight(), top)
                divider.draw(c)
            }
        }
    }
}
