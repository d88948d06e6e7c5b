/*
 * Shows a list of latest podcast episodes, each in a PlayNowLatestPodcastViewHolder. Its three
 * click callbacks are wrapped into one listener object for every holder. The first holder created
 * measures its own height, and every later bind forces that height onto the card's layout params
 * so all cards come out the same height. Diffing matches items by class and rebinds any new
 * instance, using the episode content id to decide whether to send a change payload.
 */
package com.brivalor.playnow.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.LatestEpisodeItem
import com.brivalor.library.utils.KKDebug
import com.brivalor.playnow.viewholder.PlayNowLatestPodcastViewHolder

class PlayNowLatestPodcastAdapter(
    val onItemClicked: (LatestEpisodeItem, Int) -> Unit,
    val onCollectionClicked: (LatestEpisodeItem) -> Unit,
    val onPlayPauseClicked: (LatestEpisodeItem, Int) -> Unit,
    diffItemCallback: ItemDiffCallback = ItemDiffCallback()
) : ListAdapter<LatestEpisodeItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Zero means not yet measured; once positive it is never changed again.
     */
    var measuredHeight = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val latestEpisode = getItem(position)
        (holder as PlayNowLatestPodcastViewHolder).bind(latestEpisode)
        // Skipped while the height is still 0, leaving the layout's own height in place.
        if (measuredHeight > 0) {
            holder.itemView.layoutParams.height = measuredHeight
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Adapts the holder's listener interface to the three constructor lambdas, with position
        // passed through unchanged for play and item clicks.
        val holder = PlayNowLatestPodcastViewHolder.create(parent, object : PlayNowLatestPodcastViewHolder.PlayNowLatestPodcastListener {
            override fun onCollectClick(item: LatestEpisodeItem) {
                onCollectionClicked.invoke(item)
            }

            override fun onPlayClick(item: LatestEpisodeItem, position: Int) {
                onPlayPauseClicked.invoke(item, position)
            }

            override fun onItemClick(item: LatestEpisodeItem, position: Int) {
                onItemClicked.invoke(item, position)
            }
        })

        // Only the first created holder is measured; if measureHeight returns 0, the next created
        // holder is measured instead.
        if (measuredHeight == 0) {
            measuredHeight = holder.measureHeight()
            KKDebug.info("PlayNowLatestPodcastCard measure $measuredHeight")
        }

        return holder
    }

    /**
     * Two episodes count as the same item whenever their classes match, and their contents count
     * as the same only for the identical instance.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<LatestEpisodeItem>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: LatestEpisodeItem, newItem: LatestEpisodeItem) = oldItem === newItem
        override fun areItemsTheSame(oldItem: LatestEpisodeItem, newItem: LatestEpisodeItem) = oldItem.javaClass == newItem.javaClass
        /**
         * A Bundle payload when the content id is unchanged lets the existing card be rebound in
         * place; a different id gives null, for example an episode replaced at that slot, which
         * asks for a full rebind.
         */
        override fun getChangePayload(oldItem: LatestEpisodeItem, newItem: LatestEpisodeItem) = if (oldItem.content.id == newItem.content.id) Bundle() else null
    }
}
