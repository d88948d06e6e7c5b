/*
 * Gives recycler rows one shared text look: the text size and equal top and bottom padding both
 * come from LyricsUtils, and the view's own start padding is kept.
 */
package com.brivalor.nowplaying.adapter

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.ui.util.LyricsUtils

/**
 * Base holder for rows that apply a shared text style.
 */
open class StyledViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun applyTextStyle(textView: TextView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, LyricsUtils.getLyricsTextSize(textView.resources))
        // The start padding is reused for the end side as well, so any different end padding is
        // replaced.
        val padding = textView.paddingStart
        val lineSpacing = LyricsUtils.getLineSpacing(textView.resources).toInt()
        textView.setPadding(padding, lineSpacing, padding, lineSpacing)
    }
}
