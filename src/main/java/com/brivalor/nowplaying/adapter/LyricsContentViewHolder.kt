/*
 * Binds one lyric line with its trimmed text, the shared lyrics styling, a highlight or normal
 * color chosen by the adapter, and a tap handler.
 */
package com.brivalor.nowplaying.adapter

import androidx.core.content.ContextCompat
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.LyricsContent
import com.tortenia.brivalor.android.databinding.ListviewItemLyricsBinding

class LyricsContentViewHolder(private val binding: ListviewItemLyricsBinding, private val listener: PlaybackListener) : BaseLyricsViewHolder(binding.root) {
    fun bind(lyricsContent: LyricsContent, index: Int, isHighlighted: Boolean) {
        with(binding.labelLyrics) {
            text = lyricsContent.text.trim()
            applyTextStyle(this)
            setTextColor(ContextCompat.getColor(context, if (isHighlighted) ResourceIds.ColorRes.lyrics_text_highlight else ResourceIds.ColorRes.lyrics_text))
            // The handler captures this bind's index and start time, and a rebind replaces it.
            setOnClickListener {
                listener.onProgress(index, lyricsContent.startTime)
            }
        }
    }
}
