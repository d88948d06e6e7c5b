/*
 * Keeps a horizontal list's scroll spot in two maps under one integer key, so it survives
 * rebinding. The listener from createScrollListener writes the first visible item and its offset
 * whenever the scroll state changes, and restorePosition reads them back into a layout manager.
 */
package com.brivalor.playnow.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollPositionHelper(
    private val lastPositionMap: MutableMap<Int, Int>,
    private val lastOffsetMap: MutableMap<Int, Int>,
    private val key: Int
) {
    inner class ScrollPositionSaver(
        private val lastPositionMap: MutableMap<Int, Int>,
        private val lastOffsetMap: MutableMap<Int, Int>,
        private val key: Int
    ) : RecyclerView.OnScrollListener() {

        // Remembers the first visible item and its offset under this key
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            val view = layoutManager.findViewByPosition(position)

            // On an empty list the first visible position is NO_POSITION, no view is found, and
            // nothing is stored.
            view?.let {
                lastPositionMap[key] = position
                // Example: a view x of 40 with a left padding of 16 stores an offset of 24.
                lastOffsetMap[key] = it.x.toInt() - recyclerView.paddingLeft
            }
        }
    }

    fun createScrollListener() = ScrollPositionSaver(
        lastPositionMap,
        lastOffsetMap,
        key
    )

    fun restorePosition(layoutManager: LinearLayoutManager) {
        // With no saved entry for the key, the list goes to item 0 with offset 0.
        layoutManager.scrollToPositionWithOffset(
            lastPositionMap[key] ?: 0,
            lastOffsetMap[key] ?: 0
        )
    }

}
