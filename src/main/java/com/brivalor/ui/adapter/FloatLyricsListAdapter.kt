/*
 * Feeds lyric lines into a RecyclerView, drawing lines matched to the playback time with the main
 * layout and all others with the sub layout. setLyrics loads new lines and restarts the search.
 * findLineIndex then marks the lines playing at a given time, moves the search start and refreshes
 * the list, so getItemViewType picks layouts anew. The last bound main-line holder is kept so
 * resetScroll and smoothScrollBy2 can move it sideways.
 */
package com.brivalor.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.LyricsContent
import com.tortenia.brivalor.android.R

class FloatLyricsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var lyrics: Lyrics? = null
    /**
     * Index where the next findLineIndex scan starts; set back to 0 by setLyrics or by a search
     * with no match.
     */
    private var lyricIndex: Int = 0
    /**
     * Last main-line holder bound in onBindViewHolder; null until one is bound.
     */
    private var currentHolder: LyricViewHolder? = null
    /**
     * Positions drawn with the main layout; may hold -1 and duplicates, which do no harm because
     * only membership is tested.
     */
    private val matchedIndices: ArrayList<Int> = ArrayList()
    private object ViewTypes {
        const val TYPE_MAIN = 0
        const val TYPE_SUB = 1
    }

    /**
     * Negative values of lyricIndex are reported as -1.
     */
    val currentIndex: Int
        get() =
            if (lyricIndex >= 0)
                lyricIndex
            else
                -1

    /**
     * True when there are no lyrics, no line list, or an empty one.
     */
    val isEmpty: Boolean
        get() = !(lyrics != null && lyrics!!.lines != null && lyrics!!.lines!!.isNotEmpty())

    override fun getItemCount(): Int =
            lyrics?.lines?.size ?: 0

    fun resetScroll() {
        currentHolder?.itemView?.scrollTo(0, 0)
    }

    fun setLyrics(lyrics: Lyrics) {
        this.lyrics = lyrics
        this.lyricIndex = 0
        matchedIndices.clear()
        notifyDataSetChanged()
    }

    fun smoothScrollBy2(x: Int, y: Int) {
        // Assumes the main-line layout root is a HorizontalScrollView; the cast throws otherwise.
        currentHolder?.itemView?.apply {
            (this as HorizontalScrollView)
                    .smoothScrollBy(x, y)
        }
    }

    /**
     * A position at or past the end, or missing lyrics, yields a new empty LyricsContent instead
     * of failing.
     */
    fun getLyricLine(position: Int): LyricsContent =
            lyrics?.lines?.takeIf { position < it.size }?.get(position) ?: LyricsContent()

    fun findLineIndex(time:Long): Int {

        var result = -1
        matchedIndices.clear()

        // Every line playing at the given time and the line before it are shown as main lines
        for (i in lyricIndex until itemCount) {
            val line = getLyricLine(i)
            if ((line.startTime <= time)
             && (time < line.endTime)) {
                matchedIndices.add(i)
                matchedIndices.add(i - 1)
                if (result < 0) {
                    lyricIndex = i
                    result = lyricIndex
                }
            }
        }
        if (result < 0)
            lyricIndex = 0
        // A full refresh makes every row take its view type from the new matches.
        notifyDataSetChanged()

        return result
    }

    override fun getItemViewType(position: Int): Int =
            if (matchedIndices.indexOf(position) != -1)
                ViewTypes.TYPE_MAIN
            else
                ViewTypes.TYPE_SUB

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val line = getLyricLine(position)
        if (holder is LyricViewHolder) {
            currentHolder = holder
            holder.label.text = line.text
        } else if (holder is SubLyricViewHolder)
            holder.label.text = line.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewHolder: RecyclerView.ViewHolder
        // The holder class chosen here decides which label onBindViewHolder fills.
        if (viewType == ViewTypes.TYPE_MAIN) {
            val view = layoutInflater.inflate(R.layout.listview_item_float_lyrics, parent, false)
            viewHolder = LyricViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.listview_item_float_lyrics_sub, parent, false)
            viewHolder = SubLyricViewHolder(view)
        }
        return viewHolder
    }

    private inner class LyricViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var label: TextView = v.findViewById(R.id.label_lyrics)
    }

    private inner class SubLyricViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var label: TextView = v.findViewById(R.id.label_lyrics_sub)
    }
}
