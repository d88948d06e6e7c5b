/*
 * Lays out timed lyrics for a RecyclerView in this order: an optional banner, optional lyricist
 * and composer rows, one row per line, and a footer. The lyrics setter works out which optional
 * rows exist. updateHighlight tracks the playing line and returns its adapter position.
 * getExtraCount, getItemViewType and the subtraction in onBindViewHolder share one row order and
 * must change together.
 */
package com.brivalor.nowplaying.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.LyricsContent
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.databinding.ListviewItemLyricsBinding
import com.tortenia.brivalor.android.databinding.ListviewItemLyricsFooterBinding
import com.tortenia.brivalor.android.databinding.ListviewItemLyricsHeaderBinding
import com.tortenia.brivalor.android.databinding.LyricsSponsoredBannerBinding

class LyricsAdapter(
    private val onLyricsItemClickListener: PlaybackListener,
    private val themeFactory: ThemeDecorator
) : RecyclerView.Adapter<BaseLyricsViewHolder>() {
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_LYRICIST = 1
        const val TYPE_COMPOSER = 2
        const val TYPE_FOOTER = 3
        const val TYPE_CONTENT = 4
    }

    /**
     * Line index of the last highlight. updateHighlight scans forward from here, and the lyrics
     * setter resets it to 0.
     */
    private var lyricsIndex = 0
    private var hasLyricist : Boolean = false
    private var hasComposer : Boolean = false
    /**
     * Set after the banner is bound so that later rebinds skip decoration. Cleared by
     * isHeaderVisible and resetHeaderBound.
     */
    private var headerBound = false

    /**
     * hasLyricist follows translation and hasComposer follows original. Each is true only when the
     * value is non-null and non-blank after trimming.
     */
    var lyrics: Lyrics? = null
        set(value) {
            field = value
            lyricsIndex = 0
            highlightedPositions.clear()
            hasLyricist = value?.translation?.trim()?.isNotEmpty() == true
            hasComposer = value?.original?.trim()?.isNotEmpty() == true
            notifyDataSetChanged()
        }

    /**
     * Toggling the banner shifts every later row, so the whole list refreshes and the banner is
     * decorated again.
     */
    var isHeaderVisible = false  // 歌詞橫幅
        set(value) {
            field = value
            headerBound = false  // trigger header rebound
            notifyDataSetChanged()
        }

    /**
     * Counts the footer, which is present only when there is at least one line. With null or empty
     * lines, only the extra rows remain.
     */
    private fun getHeaderCount(): Int {
        return if (isLyricsEmpty()) 0 else 1
    }

    private fun getExtraCount() : Int {
        return (if (isHeaderVisible) 1 else 0) + (if (hasLyricist) 1 else 0) + (if (hasComposer) 1 else 0)
    }

    private fun getLyricsAt(position : Int) : LyricsContent? {
        val lyrics = lyrics ?: return null
        val lines = lyrics.lines ?: return null
        if (position < 0 || position > lines.size) return null
        return lines[position]
    }

    private fun getLyricsCount() : Int { return lyrics?.lines?.size ?: 0 }

    private val highlightedPositions = arrayListOf<Int>()

    /**
     * Highlights every line whose start-to-end range contains time. highlightedPositions holds
     * line indices, while the return value is an adapter position.
     */
    fun updateHighlight(time: Long): Int {
        highlightedPositions.clear()

        var foundFirstMatch = false
        // Starting at the previous index keeps forward playback cheap. A time before every line
        // from there on finds no match and uses the full scan below.
        for (idx in lyricsIndex until getLyricsCount()) {
            getLyricsAt(idx)?.run {
                if (startTime <= time && time <= endTime) {
                    highlightedPositions.add(idx)
                    if (!foundFirstMatch) {
                        lyricsIndex = idx
                        foundFirstMatch = true
                    }
                }
            }
            // After the first match, the first line starting later than time ends the scan. A
            // missing line counts as start 0 and never stops it.
            if (foundFirstMatch && (getLyricsAt(idx)?.startTime ?: 0L) > time) {
                break
            }
        }
        // When no line from lyricsIndex on contains time, nothing is highlighted and the index
        // falls back to the last finished line.
        if (!foundFirstMatch) {
            lyricsIndex = findLyricsIndexAt(time)
        }
        notifyDataSetChanged()
        return lyricsIndex + getExtraCount()
    }

    private fun isHighlighted(position: Int) : Boolean { return highlightedPositions.contains(position) }

    fun isLyricsEmpty() : Boolean { return lyrics?.lines?.isEmpty() ?: true }

    private fun findLyricsIndexAt(time: Long): Int {
        var lyricsIndex = 0
        for (idx in 0 until getLyricsCount()) {
            getLyricsAt(idx)?.run {
                if (endTime <= time && text.isNotEmpty())
                    lyricsIndex = idx
                if (startTime > time)
                    return lyricsIndex
            }
        }
        return lyricsIndex
    }

    fun resetHeaderBound() {
        headerBound = false
    }

    override fun onBindViewHolder(holder: BaseLyricsViewHolder, position: Int) {
        val lyrics = lyrics ?: return
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                val headerViewHolder = holder as HeaderViewHolder
                headerViewHolder.applyTheme(themeFactory, headerBound)
                headerBound = true
            }
            TYPE_LYRICIST -> (holder as LyricistViewHolder).bindLyricist(lyrics.translation.trim())
            TYPE_COMPOSER -> (holder as ComposerViewHolder).bindComposer(lyrics.original.trim())
            TYPE_FOOTER -> (holder as LyricsFooterViewHolder).bindContributor(lyrics.writer.trim(), lyrics.romaji.trim())
            else -> {
                var lyricsIndex = position
                if (hasLyricist) lyricsIndex -= 1
                if (hasComposer) lyricsIndex -= 1
                if (isHeaderVisible) lyricsIndex -= 1
                val lyricsContent = lyrics.lines[lyricsIndex]
                (holder as LyricsContentViewHolder).bind(lyricsContent, lyricsIndex, isHighlighted(lyricsIndex))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseLyricsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            TYPE_HEADER -> HeaderViewHolder(LyricsSponsoredBannerBinding.inflate(inflater, parent, false))
            TYPE_LYRICIST -> LyricistViewHolder(ListviewItemLyricsHeaderBinding.inflate(inflater, parent, false))
            TYPE_COMPOSER -> ComposerViewHolder(ListviewItemLyricsHeaderBinding.inflate(inflater, parent, false))
            TYPE_FOOTER -> LyricsFooterViewHolder(ListviewItemLyricsFooterBinding.inflate(inflater, parent, false), onLyricsItemClickListener)
            else -> LyricsContentViewHolder(ListviewItemLyricsBinding.inflate(inflater, parent, false), onLyricsItemClickListener)
        }
    }

    /**
     * Example: 10 lines with banner, lyricist and composer give 10 + 1 + 3 = 14 rows, with the
     * footer at 13.
     */
    override fun getItemCount(): Int {
        return getLyricsCount() + getHeaderCount() + getExtraCount()
    }

    /**
     * The first equal when-key wins, so the earlier branches repeat the later checks when indices
     * coincide. Example: with no banner or lyricist but a composer, both indices are 0, and
     * position 0 becomes TYPE_COMPOSER through the first branch.
     */
    override fun getItemViewType(position: Int): Int {
        val lyricistIndex = if (isHeaderVisible) 1 else 0
        var composerIndex = lyricistIndex
        if (hasLyricist) {
            composerIndex = lyricistIndex + 1
        }
        return when (position) {
            0 -> if (isHeaderVisible) TYPE_HEADER else { if (hasLyricist && position == lyricistIndex) TYPE_LYRICIST else  if (hasComposer && position == composerIndex) TYPE_COMPOSER else if (position == itemCount - 1) TYPE_FOOTER else TYPE_CONTENT }
            lyricistIndex -> if (hasLyricist) TYPE_LYRICIST else if (hasComposer && position == composerIndex) TYPE_COMPOSER else if (position == itemCount - 1) TYPE_FOOTER else TYPE_CONTENT
            composerIndex -> if (hasComposer) TYPE_COMPOSER else if (position == itemCount - 1) TYPE_FOOTER else TYPE_CONTENT
            else -> if (position == itemCount - 1) TYPE_FOOTER else TYPE_CONTENT
        }
    }
}
