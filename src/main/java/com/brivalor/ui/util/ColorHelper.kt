/*
 * Small color and string helpers that parse color strings or string resources through the app
 * context, format colors as six-digit hex, and pick a representative color from a Palette.
 */
package com.brivalor.ui.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.brivalor.service.ResourceIds
import com.brivalor.ui.KKApp
import java.util.Locale

object ColorHelper {

    @JvmStatic
    fun parseColorResource(resId: Int): Int {
        return Color.parseColor(KKApp.get().getString(resId))
    }

    @JvmStatic
    fun formatHexColor(color: Int): String {
        // Masking drops the alpha byte, so the result is always six digits; for example 0xFF336699
        // becomes "336699".
        return String.format("%06X", color and 0xFFFFFF).uppercase(Locale.ROOT)
    }

    @JvmStatic
    fun getStringResource(resId: Int): String {
        return KKApp.get().getString(resId)
    }

    @JvmStatic
    fun parseColorString(colorString: String): Int {
        return Color.parseColor(colorString)
    }

    // Returns the first palette swatch color that differs from the fallback gray
    @JvmStatic
    fun pickPaletteColor(context: Context, palette: Palette?): Int {
        val missColor = ContextCompat.getColor(context, ResourceIds.ColorRes.brivalor_gray40)
        if (palette == null) return missColor

        val colors = intArrayOf(palette.getVibrantColor(missColor),
            palette.getMutedColor(missColor),
            palette.getDarkVibrantColor(missColor),
            palette.getDarkMutedColor(missColor),
            palette.getLightMutedColor(missColor),
            palette.getLightVibrantColor(missColor))

        // Swatches are tried in the order listed above, and each getter returns the gray when its
        // swatch is absent, so a swatch that is exactly that gray is skipped too.
        return colors.firstOrNull { it != missColor } ?: missColor
    }
}
