/*
 * Shared by the lyrics row holders so every row uses the same text size and vertical spacing.
 */
package com.brivalor.nowplaying.adapter

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.ui.util.LyricsUtils

open class BaseLyricsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    protected fun applyTextStyle(textView: TextView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, LyricsUtils.getLyricsTextSize(textView.resources))
        with(textView) {
            // Horizontal padding keeps the start value on both sides. Vertical padding truncates
            // the line spacing to an Int.
            val hr = paddingStart
            val vr = LyricsUtils.getLineSpacing(resources).toInt()
            setPadding(hr, vr, hr, vr)
        }
    }
}
