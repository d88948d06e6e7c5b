/*
 * Shows the composer row, which the adapter fills with the trimmed original text. The localized
 * label is prepended with no separator, and then lyrics styling is applied.
 */
package com.brivalor.nowplaying.adapter

import android.widget.TextView
import com.brivalor.service.ResourceIds
import com.tortenia.brivalor.android.databinding.ListviewItemLyricsHeaderBinding

class ComposerViewHolder(private val binding: ListviewItemLyricsHeaderBinding) : BaseLyricsViewHolder(binding.root) {
    fun bindComposer(composer: String) {
        binding.labelHeaderLyrics.setText("${binding.labelHeaderLyrics.context.getString(ResourceIds.StringIds.composer)}$composer", TextView.BufferType.NORMAL)
        applyTextStyle(binding.labelHeaderLyrics)
    }
}
