/*
 * Binds one latest-episode card: its texts, collect and play/pause icons chosen from the item's
 * flags, a cover image, and three click callbacks to the listener interface declared inside. The
 * factory inflates the card and sets its width from a dimension resource, so every card has the
 * same width. measureHeight lets a caller size the row by measuring a card with its current
 * contents.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.service.R as ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.R as AppResources
import com.tortenia.brivalor.android.databinding.LatestPodcastCardBinding
import app.home.LatestEpisodeItem

class PlayNowLatestPodcastViewHolder(
    private val binding: LatestPodcastCardBinding,
    private val viewListener: PlayNowLatestPodcastListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Receives card actions; play taps and card taps carry the adapter position, while collect
     * taps carry only the item.
     */
    interface PlayNowLatestPodcastListener {
        fun onCollectClick(item: LatestEpisodeItem)
        fun onPlayClick(item: LatestEpisodeItem, position: Int)
        fun onItemClick(item: LatestEpisodeItem, position: Int)
    }

    companion object {
        fun create(view: ViewGroup, listener: PlayNowLatestPodcastListener): PlayNowLatestPodcastViewHolder =
            PlayNowLatestPodcastViewHolder(
                LatestPodcastCardBinding.inflate(LayoutInflater.from(view.context), view, false).also { viewItem ->
                    viewItem.root.layoutParams.width =
                        view.context.resources.getDimensionPixelSize(AppResources.dimen.play_now_latest_podcast_item_width)
                },
                listener
            )
    }

    fun bind(item: LatestEpisodeItem) {
        binding.titleLabel.text = item.title
        binding.subtitleLabel.text = item.subtitle
        binding.detailLabel.text = item.detail
        binding.collectButton.setImageResource(
            if (item.isCollected)
                ResourceIds.drawable.ic_collected_32_blue
            else ResourceIds.drawable.ic_collect_32_gray
        )
        binding.playPauseButton.setImageResource(
            if (item.isPlay)
                AppResources.drawable.ic_pause_circle_24_blue
            else
                AppResources.drawable.ic_play_circle_24_blue
        )

        // The cover loads with the small default image as placeholder and skips the memory cache.
        GlideImageLoader
            .forContext(itemView.context)
            .loadUrl(item.photo)
            .getBuilder()
            .setPlaceholderResource(itemView.context, ResourceIds.drawable.bg_default_image_small)
            .skipMemoryCache()
            .loadInto(binding.coverImage)
        // Listeners are set again on each bind so they capture the current item, and the position
        // is read at tap time.
        binding.root.setOnClickListener { viewListener.onItemClick(item, absoluteAdapterPosition) }
        binding.collectButton.setOnClickListener {
            viewListener.onCollectClick(item)
        }
        binding.playPauseButton.setOnClickListener {
            viewListener.onPlayClick(item, absoluteAdapterPosition)
        }
    }

    fun measureHeight(): Int {
        // An empty title is filled with two blank lines so the height covers a two-line title
        if (binding.titleLabel.text.isNullOrEmpty()) {
            binding.titleLabel.text = "　\n　"
        }
        // UNSPECIFIED in both directions yields the height the content wants, not one limited by a
        // parent.
        binding.cardRoot.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return binding.cardRoot.measuredHeight
    }
}
