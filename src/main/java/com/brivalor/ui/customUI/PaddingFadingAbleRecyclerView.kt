/*
 * Lets a RecyclerView's fading edges reach into its padding by reporting padding offsets to View.
 */
package com.brivalor.ui.customUI

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads

class PaddingFadingAbleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {
    // Offsets let the fading edges be drawn across the padding area.
    override fun getLeftPaddingOffset(): Int {
        // The negative value shifts the left edge out by the full left padding; the right edge
        // shifts out by the right padding.
        return -1 * paddingLeft
    }

    override fun getRightPaddingOffset(): Int {
        return paddingRight
    }

    /**
     * View applies the two offsets only when this returns true.
     */
    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }
}
