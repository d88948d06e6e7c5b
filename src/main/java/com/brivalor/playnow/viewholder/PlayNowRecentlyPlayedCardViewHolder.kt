/*
 * Shows one recently played entry: title, a now-playing indicator, a progress bar for podcasts, an
 * optional add or collect button, and artwork chosen by content kind. bind stores the item in
 * currentItem so that refresh(), from the Refreshable interface, can update the playing indicator
 * without rebinding. Podcasts turn the button into a collect toggle, albums and playlists load
 * album art through loadAlbum, and other content loads the item's photo URL. Each tap forwards the
 * item and its adapter position, read when tapped, to one of the two injected lambdas.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.PlayHistoryType
import app.home.RecentInfo
import app.card.PodcastEpisode as PodcastEpisodeInfo
import com.brivalor.playnow.adapter.Refreshable
import com.brivalor.service.ResourceIds
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Playlist
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.RecentPlayCardBinding

/**
 * ViewHolder for Recently Played content
 */
class PlayNowRecentlyPlayedCardViewHolder(
    private val binding: RecentPlayCardBinding,
    private val onClickAction: (RecentInfo, Int) -> Unit,
    private val onClickAddAction: (RecentInfo, Int) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root), Refreshable {

    /**
     * Null until the first bind; refresh() does nothing while it is null.
     */
    var currentItem: RecentInfo? = null

    companion object Factory {
        /**
         * Create PlayNowRecentlyPlayedCardViewHolder
         */
        fun create(view: ViewGroup, onClickAction: (RecentInfo, Int) -> Unit, onClickAddAction: (RecentInfo, Int) -> Unit): PlayNowRecentlyPlayedCardViewHolder {
            val binding = RecentPlayCardBinding.inflate(LayoutInflater.from(view.context), view, false)
            return PlayNowRecentlyPlayedCardViewHolder(binding, onClickAction, onClickAddAction)
        }
    }

    override fun refresh() {
        updateNowPlayingIndicator()
    }

    fun bind(item: RecentInfo) {
        currentItem = item
        binding.labelRecentPlayTitle.text = item.title
        binding.root.setOnClickListener {
            onClickItem(item)
        }
        updateNowPlayingIndicator()

        binding.progressBar.visibility =
            if (item.contentType == PlayHistoryType.PODCAST)
                View.VISIBLE
            else
                View.GONE
        // Max and progress are set for every content type, even when the bar is gone; both are
        // converted with toInt, so a duration of 3600 with progress 900 fills a quarter of the
        // bar.
        binding.progressBar.max = item.duration.toInt()
        binding.progressBar.progress = item.progress.toInt()

        binding.buttonAdd.visibility =
            if (item.showButton)
                View.VISIBLE
            else
                View.GONE

        when (item.contentType) {
            PlayHistoryType.PODCAST -> {
                // Podcast uses collect button as an addButton
                val episodeItem = item.content as PodcastEpisodeInfo
                if (episodeItem.isCollected) {
                    binding.buttonAdd.setImageResource(ResourceIds.Drawables.ic_collected_32_blue)
                    binding.buttonAdd.setOnClickListener {
                        onUncollectClick(item)
                    }
                }
                else {
                    binding.buttonAdd.setImageResource(ResourceIds.Drawables.ic_collect_32_gray)
                    binding.buttonAdd.setOnClickListener {
                        onCollectClick(item)
                    }
                }

                GlideImageLoader.factory.forContext(itemView.context)
                    .loadUrl(item.photo).getBuilder()
                    .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_small)
                    .skipMemoryCache()
                    .loadInto(binding.viewImage)
            }

            else -> {
                // The add icon and listener are reset here because a recycled holder may still
                // carry the podcast collect icon and handler.
                binding.buttonAdd.setImageResource(AppResources.Drawable2.ic_add_32)
                binding.buttonAdd.setOnClickListener {
                    onClickAdd(item)
                }

                when (item.content) {
                    is Album -> {
                        GlideImageLoader.factory.forContext(itemView.context)
                            .loadAlbum(item.content as Album, 160).getBuilder()
                            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_small)
                            .loadInto(binding.viewImage)
                    }

                    is Playlist -> {
                        val playlist = item.content as Playlist
                        // The placeholder is set first so a recycled view never shows the previous
                        // item's art when the playlist is empty or its first song is null.
                        binding.viewImage.setImageResource(ResourceIds.Drawables.bg_default_image_small)
                        // Only the first song's album art stands in for the playlist cover.
                        if (playlist.songs.size > 0) {
                            playlist.songs[0]?.let {
                                GlideImageLoader.factory.forContext(itemView.context)
                                    .loadAlbum(it.album, 160).getBuilder()
                                    .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_small)
                                    .loadInto(binding.viewImage)
                            }
                        }
                    }

                    else -> {
                        GlideImageLoader.factory.forContext(itemView.context)
                            .loadUrl(item.photo).getBuilder()
                            .setPlaceholderResource(itemView.context, ResourceIds.Drawables.bg_default_image_small)
                            .skipMemoryCache()
                            .loadInto(binding.viewImage)
                    }
                }
            }
        }
    }

    /**
     * Both the indicator and its mask follow isPlaying; the animation is restored only when
     * playing, since the indicator is hidden otherwise.
     */
    private fun updateNowPlayingIndicator() {
        currentItem?.let {
            val isPlaying = it.isPlaying
            binding.viewNowplayingIndicator.visibility = if (isPlaying) View.VISIBLE else View.GONE
            binding.viewIndicatorMask.visibility = if (isPlaying) View.VISIBLE else View.GONE
            if (isPlaying)
                binding.viewNowplayingIndicator.restoreAnimations()
        }
    }

    /**
     * Both click handlers pass absoluteAdapterPosition, which is RecyclerView.NO_POSITION if the
     * holder is no longer bound to the adapter when tapped.
     */
    private fun onClickItem(recentInfo: RecentInfo) {
        onClickAction(recentInfo, absoluteAdapterPosition)
    }
    private fun onClickAdd(recentInfo: RecentInfo) {
        onClickAddAction(recentInfo, absoluteAdapterPosition)
    }
    /**
     * The icon is swapped before the callback so the tap shows at once; collect and uncollect both
     * call onClickAddAction, and the button's listener stays as bound until bind runs again.
     */
    private fun onUncollectClick(recentInfo: RecentInfo) {
        binding.buttonAdd.setImageResource(ResourceIds.Drawables.ic_collect_32_gray)
        onClickAddAction(recentInfo, absoluteAdapterPosition)
    }
    private fun onCollectClick(recentInfo: RecentInfo) {
        binding.buttonAdd.setImageResource(ResourceIds.Drawables.ic_collected_32_blue)
        onClickAddAction(recentInfo, absoluteAdapterPosition)
    }
}
