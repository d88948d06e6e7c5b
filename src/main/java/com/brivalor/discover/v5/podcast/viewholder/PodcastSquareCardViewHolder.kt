/*
 * Shows square podcast cards for newest episodes, episodes and channels, sized for single-row,
 * tablet or phone grids. create fixes the card width once when the view is inflated. bind then
 * sets the title, an optional subtitle and the cover image on each reuse. Taps go to the shared
 * SongProgressListener with the card's type, id, action, position and channel id.
 */
package com.brivalor.discover.v5.podcast.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.R
import app.callbacks.SongProgressListener

class PodcastSquareCardViewHolder private constructor(itemView: View, val listener: SongProgressListener) :
    RecyclerView.ViewHolder(itemView) {
    companion object Factory {
        /**
         * The width is chosen once at inflation, so a holder keeps the width it was created with
         * even if it is later bound to different data.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: SongProgressListener, isSingleRow: Boolean) =
            parent.resources.getBoolean(R.bool.isTablet).let { isTablet ->
                PodcastSquareCardViewHolder(inflater.inflate(R.layout.layout_mih_podcast_square_card, parent, false).apply {
                    if (isSingleRow) {
                        // the layout's own width is kept
                    } else if (isTablet) {
                        layoutParams = layoutParams.apply { width = resources.getDimensionPixelSize(R.dimen.podcast_channel_card_width) }
                    } else {
                        // On phones the width is half of the window width minus 15dp of padding on
                        // each side, plus 2px. For example, if the window is 1080px and
                        // dpToPxInt(15) gives 45, the width is (1080 - 90) / 2 + 2 = 497px.
                        layoutParams = layoutParams.apply { width = (WindowSizeHelper.maxWidth - DimensionUtils.dpToPxInt(15).times(2)) / 2 + 2 }
                    }
                }, listener)
            }
    }

    @SuppressLint("CutPasteId")
    fun bind(type: String, id: String, label: String?, trackCount: String?, action: String, url: String?, channelId: String = "") {
        // Only these three types change the title's line limit and the subtitle's visibility. Any
        // other type keeps whatever a previous bind left on this recycled view.
        when (type) {
            "newest_episode" -> {
                itemView.findViewById<TextView>(R.id.label_title).let { title ->
                    title.maxLines = 2
                    itemView.findViewById<TextView>(R.id.label_sub_title).visibility = View.GONE
                }
            }
            "episode" -> {
                itemView.findViewById<TextView>(R.id.label_title).let { title ->
                    title.maxLines = 2
                    itemView.findViewById<TextView>(R.id.label_sub_title).visibility = View.GONE
                }
            }
            "channel" -> {
                // Channels show the track count as a subtitle and restrict the title to one line.
                // Episode types hide the subtitle instead.
                itemView.findViewById<TextView>(R.id.label_title).maxLines = 1
                itemView.findViewById<TextView>(R.id.label_sub_title).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.label_sub_title).text = trackCount
            }
        }
        itemView.findViewById<TextView>(R.id.label_title).text = label
        // channelId defaults to an empty string, so callers that omit it still send a non-null
        // value to the listener.
        itemView.setOnClickListener { listener.onSongProgress(type, id, action, adapterPosition, channelId) }
        // With a URL, the image is loaded center-cropped and shows the big default image until it
        // arrives.
        if (url != null) {
            itemView.let {
                GlideImageLoader.with(it.context)
                    .load(url)
                    .build()
                    .centerCrop()
                    .setPlaceholderResource(it.context, com.brivalor.service.R.drawable.bg_default_image_big)
                    .loadInto(it.findViewById<ImageView>(R.id.view_image))
            }
        } else {
            // Setting the default image directly when there is no URL replaces any cover left on a
            // recycled view.
            itemView.findViewById<ImageView>(R.id.view_image).setImageResource(com.brivalor.service.R.drawable.bg_default_image_big)
        }
    }
}
