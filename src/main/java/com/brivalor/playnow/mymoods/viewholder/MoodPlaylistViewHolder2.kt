/*
 * Binds one mood playlist into a card showing a cover image, a title, a subtitle and a tap
 * callback. The companion factory inflates the card binding, and bind fills every view again each
 * time the holder is reused, so no value from an earlier item is left behind.
 */
package com.brivalor.playnow.mymoods.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeState as PlayNow
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.databinding.ItemPlaynowMoodPlaylistCardBinding

class MoodPlaylistViewHolder2(
    private val binding: ItemPlaynowMoodPlaylistCardBinding,
    private val onClick: (item: PlayNow.MoodPlaylist, index: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            view: ViewGroup,
            onClick: (item: PlayNow.MoodPlaylist, index: Int) -> Unit
        ) = MoodPlaylistViewHolder2(
            ItemPlaynowMoodPlaylistCardBinding.inflate(LayoutInflater.from(view.context), view, false),
            onClick
        )
    }

    fun bind(item: PlayNow.MoodPlaylist) {
        // A set drawable id is only shown for the collect icon; otherwise the remote cover loads
        item.sortKey?.takeIf { it == ResourceIds.Drawables.img_collect }?.let {
            binding.playlistCover.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, it)
            )
        } ?: run {
            GlideImageLoader.factory.forContext(itemView.context)
                .load(item.textTwo)
                .build()
                .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_big)
                .skipMemoryCache()
                .loadInto(binding.playlistCover)
        }

        binding.titleLabel.text = item.textThree
        binding.subtitleLabel.text = item.textFour
        // The position is read when the tap happens rather than at bind time, so it follows later
        // moves; it can be RecyclerView.NO_POSITION if the holder has left the adapter.
        binding.root.setOnClickListener { onClick(item, absoluteAdapterPosition) }
    }
}
