/*
 * Shows one followed channel as a title and image, and reports taps to a SongProgressListener as a
 * "channel" event with the channel's URI and the row position.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongProgressListener
import app.card.PodcastChannelInfo
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.R

class PodcastFollowedChannelViewHolder private constructor(view: View, val listener: SongProgressListener) : RecyclerView.ViewHolder(view) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: SongProgressListener): PodcastFollowedChannelViewHolder {
            val customStyle = inflater.inflate(R.layout.layout_mih_podcast_followed_channel, parent, false)
            return PodcastFollowedChannelViewHolder(customStyle, listener)
        }
    }

    /**
     * This runs once per holder rather than on each bind, because the same title view is reused
     * across binds.
     */
    init {
        ViewUtils.fixTextViewHeight(view.findViewById(R.id.label_title))
    }

    fun bind(podcastChannelInfo: PodcastChannelInfo) {
        itemView.findViewById<TextView>(R.id.label_title).text = podcastChannelInfo.title
        // The listener is set again on every bind so that it captures the channel currently shown,
        // not the one from an earlier bind.
        itemView.setOnClickListener { onChannelClicked(podcastChannelInfo, it) }
        // With no image, no load is started for this row and the placeholder is shown.
        itemView.findViewById<ImageView>(R.id.view_image).setImageResource(com.brivalor.service.R.drawable.bg_default_image_small)
        podcastChannelInfo.image?.let {
            GlideImageLoader.forContext(itemView.context).load(it).build()
                    .setPlaceholderResource(itemView.context, com.brivalor.service.R.drawable.bg_default_image_small)
                    .loadInto(itemView.findViewById<ImageView>(R.id.view_image))
        }
    }

    private fun onChannelClicked(podcastChannelInfo: PodcastChannelInfo, view: View) {
        // adapterPosition is read at tap time, so it reflects the row's current position.
        listener.onSongProgress("channel", podcastChannelInfo.id, "brivalor://podcast.channel/" + podcastChannelInfo.id, adapterPosition, null)
    }

}
