/*
 * Smooth scroller whose scroll distance lines up the item's centre with the centre of the list's
 * visible box.
 */
package com.brivalor.nowplaying.customUI

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Example: box 0..1000 and view 1200..1400 give 500 - 1300 = -800; snapPreference is
        // ignored.
        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
    }
}
