/*
 * Shows a PlaylistCard as one large cover plus two small album covers, along with the title,
 * subtitle and a click handler that forwards to the listener. The large cover uses the playlist
 * photo if there is one and otherwise the first item's album. In that case the small covers shift
 * one item further down the list.
 */
package com.brivalor.discover.v5.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.card.CardBase
import app.discover.card.PlaylistCard
import com.brivalor.service.R
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.databinding.LayoutMihPlaylist1CardBinding
import listeners.CardActionListener

class PlaylistTwoCoverViewHolder private constructor(
    private val binding: LayoutMihPlaylist1CardBinding,
    val listener: CardActionListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        ViewUtils.fixTextViewHeight(binding.labelTitle)
    }

    fun bind(card: CardBase) {
        card as PlaylistCard
        binding.labelTitle.text = card.playlistId
        binding.labelSubTitle.text = card.subtitle
        itemView.setOnClickListener { listener.onCardClick(card, adapterPosition) }

        // Without a playlist photo the first item's album fills the main cover, so the small covers start at the next item
        var index = 0
        if (card.image.url.isNotEmpty()) {
            // This branch sets no placeholder, unlike every album load in this holder.
            GlideImageLoader.factory
                .forContext(binding.viewImage0.context)
                .loadUrl(card.image.getUrl(1000))
                .build()
                .skipMemoryCache()
                .loadInto(binding.viewImage0)
        } else {
            // Without a photo the card needs at least three items.
            index = 1
            val item = card.items[0]
            GlideImageLoader.factory.forContext(binding.viewImage0.context)
                .loadAlbum(item.album, 1000)
                .build()
                .setPlaceholderResource(binding.viewImage0.context, R.drawable.bg_default_image_big)
                .skipMemoryCache()
                .loadInto(binding.viewImage0)
        }

        // With a photo the small covers show items 0 and 1, so the card needs at least two items;
        // without one they show items 1 and 2. Fewer items throw IndexOutOfBoundsException.
        GlideImageLoader.factory
            .forContext(itemView.context)
            .loadAlbum(card.items[index].album, 500)
            .build()
            .setPlaceholderResource(itemView.context, R.drawable.bg_default_image_big)
            .skipMemoryCache()
            .loadInto(binding.viewImage1)

        GlideImageLoader.factory
            .forContext(itemView.context)
            .loadAlbum(card.items[index+1].album, 500)
            .build()
            .setPlaceholderResource(itemView.context, R.drawable.bg_default_image_big)
            .skipMemoryCache()
            .loadInto(binding.viewImage2)
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: CardActionListener): PlaylistTwoCoverViewHolder {
            val binding = LayoutMihPlaylist1CardBinding.inflate(inflater, parent, false)
            return PlaylistTwoCoverViewHolder(binding, listener)
        }
    }
}
