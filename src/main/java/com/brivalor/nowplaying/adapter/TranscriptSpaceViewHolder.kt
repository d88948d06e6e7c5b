/*
 * Holds the footer row of the transcript list, an inflated spacing layout with no data, which
 * TranscriptAdapter shows only when the list has lines.
 */
package com.brivalor.nowplaying.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortenia.brivalor.android.AppResources

class TranscriptSpaceViewHolder private constructor(view: View) : StyledViewHolder(view) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TranscriptSpaceViewHolder = TranscriptSpaceViewHolder(
            inflater.inflate(AppResources.Layout2.item_podcast_transcript_space, parent, false)
        )
    }
}
