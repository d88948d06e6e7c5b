/*
 * Provides the lyrics text size in sp and snaps free sizes to a fixed table. The table is filled
 * once, lazily, with 101 sizes starting 6 sp below the default lyrics dimension and rising in 0.25
 * sp steps. For example, a 16 sp default gives a table from 10 to 35 sp. The stored user size
 * falls back to the default when it is not positive, and line spacing is derived from that size.
 */
package com.brivalor.ui.util

import android.content.res.Resources
import com.brivalor.kt.extensions.pxToSp
import com.brivalor.kt.extensions.spToPx
import com.brivalor.service.preferences.PreferenceManager2
import com.tortenia.brivalor.android.R
import kotlin.math.abs

object LyricsUtils {
    private const val MAX_SIZE_INDEX = 100
    private const val DEFAULT_SIZE_INDEX = 24
    private const val SIZE_STEP = 0.25f

    private var initialized = false
    private val sizeTable = FloatArray(MAX_SIZE_INDEX + 1)

    @JvmStatic
    fun snapToTableSize(res: Resources, unScaledSize: Float): Float {
        ensureSizeTable(res)
        // Clamping first keeps out-of-range input on the table's ends. With a table of 10 to 35
        // sp, an input of 40 yields 35.
        val clampedSize = when {
            unScaledSize > sizeTable.last() -> sizeTable.last()
            unScaledSize < sizeTable.first() -> sizeTable.first()
            else -> unScaledSize
        }

        return sizeTable[findClosestIndex(res, clampedSize)]
    }

    @JvmStatic
    fun getDefaultTextSize(res: Resources): Float {
        return res.getDimension(R.dimen.listitem_text_size_lyrics).pxToSp(res)
    }

    @JvmStatic
    fun getLyricsTextSize(res: Resources): Float {
        val size = PreferenceManager2.getUserScopedStoreN().getLyricsTextSize().toFloat()
        if (size <= 0f) {
            return getDefaultTextSize(res)
        }
        return size
    }

    private fun findClosestIndex(res: Resources, unScaledSize: Float): Int {
        ensureSizeTable(res)
        // This is a linear scan for the smallest distance, and ties go to the lower index. For
        // example, 17.1 sp maps to 17.0 sp, which is index 28 when the table starts at 10 sp.
        return sizeTable.withIndex().minByOrNull { abs(unScaledSize - it.value) }?.index ?: DEFAULT_SIZE_INDEX
    }

    @JvmStatic
    fun getLineSpacing(res: Resources): Float {
        ensureSizeTable(res)
        // Spacing is 30% of the text size in pixels. For example, 20 sp converted to 60 px gives
        // 18 px.
        return getLyricsTextSize(res).spToPx(res) * 0.3f
    }

    @JvmStatic
    fun isLyricsEnabled(): Boolean {
        return PreferenceManager2.getUserScopedStoreN().isEmailVerified
    }

    @JvmStatic
    fun ensureSizeTable(res: Resources) {
        if (!initialized) {
            val baseSize = getDefaultTextSize(res) - 6
            repeat(sizeTable.size) { i ->
                sizeTable[i] = baseSize + (i.toFloat() * SIZE_STEP)
            }
        }

        initialized = true
    }
}
