/*
 * Smooth scroller that aligns the item's top with the list's top plus a margin taken from a
 * dimension resource.
 */
package com.brivalor.nowplaying.customUI

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import com.tortenia.brivalor.android.AppResources

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    private val topMarginOffset = context.resources.getDimensionPixelSize(AppResources.DimenIds.nowplaying_transcript_first_visible_item_margin_top)

    /**
     * Example: boxStart 0, viewStart 500 and a margin of 40 give -460, leaving the item 40px below
     * the top.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int = boxStart - viewStart + topMarginOffset
}
