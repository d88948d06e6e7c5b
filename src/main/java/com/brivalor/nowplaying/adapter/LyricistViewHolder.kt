/*
 * Shows the lyricist row, which the adapter fills with the trimmed translation text. The localized
 * label is prepended with no separator, and then lyrics styling is applied.
 */
package com.brivalor.nowplaying.adapter

import android.widget.TextView
import com.brivalor.service.ResourceIds
import com.tortenia.brivalor.android.databinding.ListviewItemLyricsHeaderBinding

class LyricistViewHolder(private val binding: ListviewItemLyricsHeaderBinding) : BaseLyricsViewHolder(binding.root) {
    fun bindLyricist(lyricist: String) {
        binding.labelHeaderLyrics.setText("${binding.labelHeaderLyrics.context.getString(ResourceIds.StringIds.lyricist)}$lyricist", TextView.BufferType.NORMAL)
        applyTextStyle(binding.labelHeaderLyrics)
    }
}
