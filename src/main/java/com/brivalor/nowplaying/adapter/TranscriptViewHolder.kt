/*
 * Draws one transcript line, colouring it as highlighted or normal from the flag the adapter
 * passes. Clicks report the line's index and start time to the listener.
 */
package com.brivalor.nowplaying.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.card.TranscriptInfo
import com.brivalor.service.ResourceIds
import com.tortenia.brivalor.android.AppResources

class TranscriptViewHolder private constructor(view: View, val listener: TranscriptAdapter.OnTranscriptClickListener) : StyledViewHolder(view) {
    private val textLabel = view.findViewById<TextView>(AppResources.Id.label_transcript)

    fun bind(transcript: TranscriptInfo, index: Int, isHighlighted: Boolean) {
        textLabel.text = transcript.content
        // Both colours are set on every bind so a recycled row never keeps a highlight from an
        // earlier line.
        textLabel.setTextColor(ContextCompat.getColor(itemView.context, if (isHighlighted) ResourceIds.ColorRes.transcript_highlight else ResourceIds.ColorRes.transcript))
        // The inherited text style is applied after the colour is set.
        applyTextStyle(textLabel)
        // The index captured here is the transcript index computed by the adapter, not an adapter
        // position.
        itemView.setOnClickListener { onTranscriptClicked(this, index, transcript, it) }
    }

    private fun onTranscriptClicked(holder: TranscriptViewHolder, index: Int, podcastTranscriptInfo: TranscriptInfo, v: View) {
        holder.listener.onTranscriptClick(index, podcastTranscriptInfo.startAtMs)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: TranscriptAdapter.OnTranscriptClickListener): TranscriptViewHolder = TranscriptViewHolder(
            inflater.inflate(AppResources.Layout2.item_podcast_transcript, parent, false),
            listener
        )
    }
}
