/*
 * Draws a top-to-bottom linear gradient rectangle with rounded corners of the given radius; errors
 * while setting it up are only logged.
 */
package com.brivalor.nowplaying.customUI

import android.graphics.drawable.GradientDrawable
import android.util.Log
import com.brivalor.library.utils.KKDebug

class RoundedGradientDrawable(
    colors: IntArray,
    private var radius: Int
) : GradientDrawable(Orientation.TOP_BOTTOM, colors) {

    init {
        try {
            shape = RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            cornerRadius = radius.toFloat()
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    fun withAlpha(alpha: Int): RoundedGradientDrawable {
        // alpha is a transparency percent: 0 gives 255, 100 gives 0, and 40 gives 255 - 102 = 153.
        setAlpha(255 - alpha * 255 / 100)
        return this
    }
}
