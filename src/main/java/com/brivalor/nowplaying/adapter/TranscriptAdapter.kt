/*
 * Shows an episode transcript as a list with one title header, one row per transcript line and,
 * when there are lines, one spacing footer. Adapter positions are offset by the header, so
 * transcript index i sits at position i + 1. highlightAtTime marks every line whose time span
 * covers the playback time, redraws the list and returns a position to scroll to. currentPosition
 * carries the last match between calls, so each search resumes from there.
 */
package com.brivalor.nowplaying.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.card.TranscriptInfo

class TranscriptAdapter(private val listener: OnTranscriptClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var title = ""
    var transcripts: MutableList<TranscriptInfo> = mutableListOf()
        private set
    /**
     * Holds transcript indices, not adapter positions; more than one line can be highlighted when
     * time spans overlap.
     */
    private val expandedPositions: MutableList<Int> = mutableListOf()
    /**
     * Index where the next highlight search starts; updateTranscripts resets it to 0.
     */
    private var currentPosition = -1

    val isEmpty: Boolean
        get() = transcripts.isEmpty()

    private val headerCount: Int
        get() = 1

    /**
     * The footer is left out for an empty list, so the item count is then 1 and only the header is
     * shown.
     */
    private val footerCount: Int
        get() = if (isEmpty) 0 else 1

    private val transcriptCount: Int
        get() = transcripts.size

    override fun getItemCount(): Int = headerCount + transcriptCount + footerCount

    /**
     * With 3 transcripts the count is 5: position 0 is the header, 1 to 3 are lines and 4 is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_HEADER
        itemCount - 1 -> VIEW_TYPE_FOOTER
        else -> VIEW_TYPE_ITEM
    }

    private fun isHighlighted(index: Int): Boolean = expandedPositions.contains(index)

    fun updateTranscripts(value: MutableList<TranscriptInfo>) {
        // Passing the same list instance again changes nothing, even if its contents were edited
        // in place.
        if (transcripts !== value) {
            transcripts = value
            currentPosition = 0
            expandedPositions.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> (holder as TranscriptTitleHolder).setEpisodeName(title)
            VIEW_TYPE_ITEM -> {
                // Removes the header offset: adapter position 1 is transcript 0.
                val realPosition = position - headerCount
                (holder as TranscriptViewHolder).bind(transcripts[realPosition], realPosition, isHighlighted(realPosition))
            }
            VIEW_TYPE_FOOTER -> {
                holder as TranscriptSpaceViewHolder
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> TranscriptTitleHolder.inflate(inflater, parent)
            VIEW_TYPE_FOOTER -> TranscriptSpaceViewHolder.create(inflater, parent)
            else -> TranscriptViewHolder.create(inflater, parent, listener)
        }
    }

    private fun findIndexAtTime(timeInMs: Long): Int {
        var target = 0
        val transcriptCount = transcriptCount
        for (i in 0 until transcriptCount) {
            val transcript = getTranscriptAt(i) ?: continue
            if (transcript.endAtMs <= timeInMs && transcript.content.isNotEmpty())
                target = i
            if (transcript.startAtMs > timeInMs)
                break
        }
        return target
    }

    // Highlights the transcripts covering the given time and returns the adapter position to scroll to
    fun highlightAtTime(timeInMs: Long): Int {
        expandedPositions.clear()
        var hasFound = false
        // The scan starts at the previous match, so lines earlier in the list are found only
        // through the fallback below.
        val offset = currentPosition
        val transcriptCount = transcriptCount
        for (i in offset until transcriptCount) {
            val transcript = getTranscriptAt(i)
            if (transcript != null && transcript.startAtMs <= timeInMs && timeInMs <= transcript.endAtMs) {
                expandedPositions.add(i)
                if (!hasFound) {
                    currentPosition = i
                    hasFound = true
                }
            }
            // Once a match is found, the scan stops at the first line starting after the time.
            // Lines between a match and that point that also cover the time are added too.
            if (hasFound && (transcript?.startAtMs ?: 0L) > timeInMs)
                break
        }
        if (!hasFound)
            // If no line covers the time, the nearest earlier line becomes the scroll target, but
            // nothing is highlighted.
            currentPosition = findIndexAtTime(timeInMs)
        notifyDataSetChanged()
        // Converts to an adapter position by adding the header, except index 0, which returns 0
        // and scrolls to the header. For example, index 2 gives 3.
        return if (currentPosition != 0) currentPosition + headerCount else currentPosition
    }

    private fun getTranscriptAt(index: Int): TranscriptInfo? = if (index < 0 || index > transcripts.size) null else transcripts[index]

    interface OnTranscriptClickListener {
        /**
         * Reports the transcript index, not the adapter position, together with that line's start
         * time.
         */
        fun onTranscriptClick(index: Int, startAtInMSecond: Long)
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_FOOTER = 2
    }
}
