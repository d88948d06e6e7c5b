/*
 * Draws a separator-colored strip under visible RecyclerView rows, reserving dividerHeight pixels
 * below every item and painting a rectangle in that gap during onDraw. Margins come either from
 * one dimension resource used for both sides or from pixel values where -1 means unset. Drawing
 * walks children from the top and stops at the first count row, load-more footer, or row for which
 * the footer state's onFailedToRecycle returns true, so rows after it get no line. Search result
 * rows use a different default left inset from other rows.
 */
package com.brivalor.tracklist.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.HeaderFooterAdapter
import com.brivalor.search.viewholder.PreviewArtistViewHolder
import com.brivalor.search.viewholder.SuggestionViewHolder
import com.brivalor.search.viewholder.TrackViewHolder
import com.brivalor.tracklist.viewcontroller.recycler.tracks.TrackListAdapter as TracksAdapter
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.R

class DividerItemDecoration2 : RecyclerView.ItemDecoration {
    private val paint = Paint()
    private val leftMargin: Int
    private val rightMargin: Int
    private val dividerHeight: Int

    /**
     * Uses the same dimension for both margins, so the line is inset equally on each side.
     */
    constructor(context: Context, @DimenRes dimenRes: Int) {
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, com.brivalor.service.R.color.separator_line)
        dividerHeight = context.resources.getDimensionPixelSize(R.dimen.item_divider_height)
        leftMargin = context.resources.getDimensionPixelSize(dimenRes)
        rightMargin = context.resources.getDimensionPixelSize(dimenRes)
    }

    /**
     * -1 marks a margin as unset: an unset left margin becomes the row-type default in onDraw and
     * an unset right margin becomes 0.
     */
    constructor(context: Context, @Px leftMargin: Int = -1, @Px rightMargin: Int = -1) {
        this.leftMargin = leftMargin
        this.rightMargin = rightMargin
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, com.brivalor.service.R.color.separator_line)
        dividerHeight = context.resources.getDimensionPixelSize(R.dimen.item_divider_height)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Kotlin's indexed set calls Rect.set(0, 0, 0, dividerHeight), reserving space only below
        // each item, including rows onDraw later leaves undrawn.
        outRect[0, 0, 0] = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        @Px var top: Float
        @Px var bottom: Float
        var newLeftMargin: Int
        var newRightMargin: Int
        for (i in 0 until childCount) {
            top = 0f
            bottom = 0f
            val child = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(child)
            var isFooterFailedToRecycle = false
            val adapter = parent.adapter
            if (adapter is HeaderFooterAdapter) {
                val headerFooterAdapter = adapter
                if (headerFooterAdapter.hasFooterState()) {
                    isFooterFailedToRecycle = headerFooterAdapter.footerState.onFailedToRecycle(viewHolder)
                }
            }
            if (viewHolder is TrackListAdapter.CountViewHolder || viewHolder is TracksAdapter.TrackCountViewHolder) {
                break
            }
            if ((parent.adapter as? LoadMoreAdapter)?.isFooterHolder(viewHolder) == true) {
                break
            }
            if (isFooterFailedToRecycle) {
                break
            }
            newLeftMargin = leftMargin
            newRightMargin = rightMargin
            // Track, preview-artist and suggestion rows use the search inset; the default is
            // looked up for every row even when a left margin was given.
            val resIds = if (isSearchHolder(viewHolder)) R.dimen.search_item_divider_margin_left else R.dimen.item_margin_left
            val defaultMargin = parent.context.resources.getDimensionPixelSize(resIds)
            // The left edge uses the given left margin, or the row-type default when it is unset
            if (newLeftMargin == -1) {
                newLeftMargin = defaultMargin
            }
            if (child != null) {
                // top holds the rectangle's left x and bottom its right x; with child.left 0,
                // child.right 1080, a resolved left margin of 48 and right margin -1, the line
                // spans x 48 to 1080.
                top = (child.left + newLeftMargin).toFloat()
            }
            if (child != null) {
                bottom = (child.right - (if (newRightMargin == -1) 0 else newRightMargin)).toFloat()
            }
            // The rectangle starts at child.bottom and extends dividerHeight pixels down, filling
            // the space getItemOffsets reserved.
            c.drawRect(top, child.bottom.toFloat(), bottom, (child.bottom + dividerHeight).toFloat(), paint)
        }
    }

    private fun isSearchHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder is TrackViewHolder
                || viewHolder is PreviewArtistViewHolder
                || viewHolder is SuggestionViewHolder
    }
}
