/*
 * Shows a PlaylistCard as a card with its title, a cover image and preview rows for up to two
 * tracks, each row inflated from its own song-info binding. bind sets the cover first and then
 * rebuilds the rows container from scratch, because recycled holders still hold the rows of their
 * previous card. Clicks on the whole card go to the CardActionListener, and the inflater kept from
 * create is reused on every bind for the rows.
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
import com.tortenia.brivalor.android.databinding.MihPlaylistCardBinding
import com.tortenia.brivalor.android.databinding.MihPlaylistSongInfoBinding
import listeners.CardActionListener

class PlaylistCardViewHolder private constructor(private val binding: MihPlaylistCardBinding, private val inflater: LayoutInflater, private val listener: CardActionListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This is read once per holder and applied to every small track icon.
     */
    val cornerRadius = itemView.context.resources.getDimensionPixelSize(com.tortenia.brivalor.android.R.dimen.mih_album_corner_radius)

    init {
        ViewUtils.fixTextViewHeight(binding.labelTitle)
    }

    fun bind(card: CardBase) {
        card as PlaylistCard
        binding.labelTitle.text = card.playlistId

        itemView.setOnClickListener { listener.onCardClick(card, adapterPosition) }

        if (card.image.url.isNotEmpty()) {
            GlideImageLoader.factory
                .forContext(binding.viewImage.context)
                .loadUrl(card.image.getUrl(1000))
                .build()
                .setPlaceholderResource(binding.viewImage.context, R.drawable.bg_default_image_big)
                .skipMemoryCache()
                .loadInto(binding.viewImage)
        } else {
            // This branch needs at least one item, otherwise items[0] throws.
            val item = card.items[0]
            GlideImageLoader.factory
                .forContext(binding.viewImage.context)
                .loadAlbum(item.album, 1000)
                .build()
                .setPlaceholderResource(binding.viewImage.context, R.drawable.bg_default_image_big)
                .skipMemoryCache()
                .loadInto(binding.viewImage)
        }

        // Without this, rows from earlier binds would pile up on top of the new ones.
        binding.layoutSongInfo.removeAllViews()
        // Only items with index below MAX_PREVIEW_COUNT are kept, so five items give rows for
        // indices 0 and 1, one item gives one row, and no items give no rows.
        card.items
            .mapIndexedNotNull { i, item ->
                item.takeIf { i < MAX_PREVIEW_COUNT }
            }.forEach { item ->
                val songInfo = MihPlaylistSongInfoBinding.inflate(inflater, binding.layoutSongInfo, false)
                // Thumbnails load at size 160 with rounded corners, and unlike the main cover they
                // do not skip the memory cache.
                GlideImageLoader.factory
                    .forContext(itemView.context)
                    .loadAlbum(item.album, 160)
                    .build()
                    .setPlaceholderResource(itemView.context, R.drawable.bg_default_image_small)
                    .setRoundedCorners(itemView.context, cornerRadius)
                    .loadInto(songInfo.viewTrackIcon)

                songInfo.labelTrackTitle.text = item.name
                songInfo.labelTrackSubtitle.text = item.artistRole

                // The row was inflated with attachToRoot false, so it has to be added here
                // explicitly.
                binding.layoutSongInfo.addView(songInfo.root)
            }
    }

    companion object {
        private const val MAX_PREVIEW_COUNT = 2

        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: CardActionListener): PlaylistCardViewHolder {
            val binding = MihPlaylistCardBinding.inflate(inflater, parent, false)
            return PlaylistCardViewHolder(binding, inflater, listener)
        }
    }
}
