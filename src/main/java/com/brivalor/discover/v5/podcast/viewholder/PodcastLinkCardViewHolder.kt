/*
 * Shows one text card in a recycler list and, when the card is tapped, passes its type, id, action
 * and current adapter position to a SongProgressListener.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.brivalor.android.R
import app.callbacks.SongProgressListener

class PodcastLinkCardViewHolder private constructor(itemView: View, val listener: SongProgressListener) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: SongProgressListener) =
            PodcastLinkCardViewHolder(inflater.inflate(R.layout.layout_mih_link_card, parent, false), listener)
    }

    fun bind(type: String, id: String, text: String?, action: String) {
        // The safe call skips both settings if the inflated layout has no label_title view, and
        // the title is limited to one line.
        itemView.findViewById<TextView>(R.id.label_title)?.let {
            it.maxLines = 1
            it.text = text
        }
        // adapterPosition is read when the tap happens, so it reflects moves made after binding,
        // and the last argument is always null here.
        itemView.setOnClickListener { listener.onSongProgress(type, id, action, adapterPosition, null) }
    }
}
