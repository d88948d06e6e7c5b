/*
 * Scrolls the list smoothly so the target item lands near the top, handing each
 * smoothScrollToPosition request to TopSmoothScroller.
 */
package com.brivalor.nowplaying.customUI

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TopLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        recyclerView?.let {
            // Stops the current scroll so it doesn't fight the new one.
            it.stopScroll()
            val linearSmoothScroller = TopSmoothScroller(it.context).apply {
                targetPosition = position
            }
            startSmoothScroll(linearSmoothScroller)
        }
    }
}
