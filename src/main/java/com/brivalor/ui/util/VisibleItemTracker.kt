/*
 * Reports list positions when a linear list item becomes at least 95% visible on screen. On each
 * scroll it records the current position range. When enabled, it walks the visible positions and
 * notifies the listener for those not already notified. It then replaces the notified list with
 * the positions that pass now, so an item that scrolls away and back is reported again. No reports
 * happen from scrolling until enable() is called. disable() clears that memory, so enabling again
 * re-reports the items on screen, and refresh() dispatches even while disabled.
 */
package com.brivalor.ui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VisibleItemTracker(val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    data class PositionSet(
        val firstCompletePosition: Int,
        val lastCompletePosition: Int
    )

    interface ImpressionCallback {
        fun onItemVisible(position: Int)
    }

    var listener: ImpressionCallback? = null

    private var enabled: Boolean = false

    private var notifiedPositions = mutableListOf<Int>()

    private var lastPositionSet = PositionSet(-1, -1)

    // 空的為 -1
    private fun currentPositionSet(): PositionSet {
        val firstCompletePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // When no item is fully visible, for example one item taller than the viewport, the partly
        // visible range is used instead.
        return if (firstCompletePosition == -1) {
            PositionSet(firstVisiblePosition, lastVisiblePosition)
        } else {
            PositionSet(firstCompletePosition, lastCompletePosition)
        }
    }

    private fun isPositionVisible(set: PositionSet, position: Int): Boolean {
        // An empty or inverted range makes every position count as not visible.
        return if (set.firstCompletePosition < 0 || set.lastCompletePosition < set.firstCompletePosition) {
            false
        } else {
            // A position without a laid-out view counts as not visible.
            val itemView = layoutManager.findViewByPosition(position) ?: return false
            // 出現面積超過 xx% 的才算
            if (!hasVisibleArea(itemView, 95)) {
                return false
            }
            position <= set.lastCompletePosition && set.firstCompletePosition <= position
        }
    }

    private fun hasVisibleArea(child: View, percentage: Int): Boolean {
        val itemSize = Rect()
        child.getGlobalVisibleRect(itemSize)

        val visibleWidth = itemSize.width().toDouble()
        val visibleHeight = itemSize.height().toDouble()

        val viewArea = visibleHeight * visibleWidth
        val viewSize = child.width * child.height
        // This is the on-screen clipped area divided by the full view area. For example, a 100×200
        // view with 190 rows showing gives 19000/20000 = 95%, which passes.
        val visibleAreaPercentage = viewArea / viewSize * 100

        return visibleAreaPercentage >= percentage
    }

    private fun dispatchVisibleItems(updated: PositionSet) {
        val processedPositions = mutableListOf<Int>()

        var currentPosition = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // With an empty list the previous notified set is kept as is.
        if (currentPosition < 0) return
        if (currentPosition <= end) {
            while (true) {
                if (isPositionVisible(updated, currentPosition)) {
                    processedPositions.add(currentPosition)
                    if (notifiedPositions.contains(currentPosition).not()) {
                        listener?.onItemVisible(currentPosition)
                    }
                }
                if (currentPosition == end) break
                currentPosition++
            }
        }

        // Replacing the list, not merging into it, forgets positions that dropped out, which
        // allows them to be notified again later.
        notifiedPositions = processedPositions
    }

    fun refresh() {
        lastPositionSet = currentPositionSet()
        dispatchVisibleItems(lastPositionSet)
    }

    fun isVisible(position: Int): Boolean {
        // Already-notified positions stay true without a fresh area check until the next dispatch.
        return enabled && (notifiedPositions.contains(position) || isPositionVisible(lastPositionSet, position))
    }

    fun disable() {
        enabled = false

        notifiedPositions.clear()
    }

    fun enable() {
        if (enabled) return

        enabled = true
        lastPositionSet = currentPositionSet()

        dispatchVisibleItems(lastPositionSet)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val updated = currentPositionSet()
        // The range is stored even while disabled, so isVisible and a later enable() work from the
        // latest layout.
        lastPositionSet = updated
        if (enabled) {
            dispatchVisibleItems(updated)
        }
    }
}
