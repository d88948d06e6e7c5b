/*
 * Binds a PodcastChannelInfo to a square-icon list row with a title, an author name and a cover,
 * and sends taps to a PodcastChannelListener. A null author gives an empty subtitle, and a null
 * image URL skips the loader. The companion inflates listview_item_with_square_icon.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.R
import app.card.PodcastChannelInfo

open class PodcastChannelViewHolder(itemView: View, var listener: PodcastChannelListener) : RecyclerView.ViewHolder(itemView) {

    private val coverView = itemView.findViewById<ImageView>(R.id.view_icon)
    private val titleLabel = itemView.findViewById<TextView>(R.id.label_title)
    private val subtitleLabel = itemView.findViewById<TextView>(R.id.label_sub_title)

    fun bind(podcastChannelInfo: PodcastChannelInfo, position: Int) {
        titleLabel.text = podcastChannelInfo.title
        // An empty string is set instead of leaving the old text, so a recycled row does not show
        // the author of a channel it bound earlier.
        subtitleLabel.text = podcastChannelInfo.author?.name ?: ""

        val url = podcastChannelInfo.image
        // With no URL the loader is skipped. The same default image that serves as the loader's
        // placeholder is then set directly on the cover view.
        if (url != null) {
            GlideImageLoader.factory.forContext(itemView.context).loadUrl(url).builder.setPlaceholderResource(
                    itemView.context, com.brivalor.service.R.drawable.bg_default_image_small
            ).loadInto(coverView)
        } else {
            coverView.setImageResource(com.brivalor.service.R.drawable.bg_default_image_small)
        }

        itemView.setOnClickListener {
            listener.onPodcastChannelClick(podcastChannelInfo, position)
        }
    }

    interface PodcastChannelListener {

        fun onPodcastChannelClick(podcastChannelInfo: PodcastChannelInfo, position: Int)
    }

    companion object PodcastChannelViewHolderFactory {

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: PodcastChannelListener): PodcastChannelViewHolder {
            return PodcastChannelViewHolder(inflater.inflate(R.layout.listview_item_with_square_icon, parent, false), listener)
        }
    }
}
