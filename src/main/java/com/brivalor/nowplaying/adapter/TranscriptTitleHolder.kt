/*
 * Holds the transcript title row. The companion inflates its layout without attaching it to the
 * parent, and each episode name that is set gets the shared text style from the base holder.
 */
package com.brivalor.nowplaying.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tortenia.brivalor.android.R

class TranscriptTitleHolder private constructor(itemView: View) : StyledViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.label_transcript_title)

    fun setEpisodeName(episodeName: String) {
        titleView.text = episodeName
        // The style is applied again on every bind, so a recycled row reads LyricsUtils afresh
        // each time.
        applyTextStyle(titleView)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TranscriptTitleHolder {
            val view = inflater.inflate(R.layout.item_podcast_transcript_title, parent, false)
            return TranscriptTitleHolder(view)
        }
    }
}
