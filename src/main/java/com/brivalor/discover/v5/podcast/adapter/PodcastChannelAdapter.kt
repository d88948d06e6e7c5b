/*
 * Lists followed podcast channels, with one PodcastFollowedChannelViewHolder per item and a
 * load-more footer that hides itself on tap. No view types are defined here, so every item gets
 * the same holder, and setChannels refills the list given to the base class in place.
 */
package com.brivalor.discover.v5.podcast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SongProgressListener
import app.card.PodcastChannelInfo
import app.media.list.ItemViewHolder
import com.brivalor.discover.v5.podcast.viewholder.PodcastFollowedChannelViewHolder
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.databinding.MihLoadmoreBinding

class PodcastChannelAdapter(
    private val channels: MutableList<PodcastChannelInfo> = ArrayList(),
    private val listener: SongProgressListener
) : LoadMoreAdapter(channels) {

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as PodcastFollowedChannelViewHolder).bind(channels[position])
    }

    /**
     * This override does not call the base onBindHeaderView; the header holder must be an
     * ItemViewHolder, or the cast throws.
     */
    override fun onBindHeaderView(viewHolder: RecyclerView.ViewHolder, expanded: Boolean) {
        (viewHolder as ItemViewHolder).setExpanded(expanded)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PodcastFollowedChannelViewHolder.create(inflater, parent, listener)
    }

    override fun createLoadMoreViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(
            MihLoadmoreBinding.inflate(inflater, parent, false),
            object : ItemViewHolder.ClickListener {
                // The tap only hides the footer through the base class.
                override fun onClick() {
                    hideLoadMoreView()
                }
            }
        )
    }

    /**
     * The same list object passed to the LoadMoreAdapter constructor is cleared and refilled
     * rather than replaced; no notify call is made here.
     */
    fun setChannels(channels: List<PodcastChannelInfo>) {
        this.channels.clear()
        this.channels.addAll(channels)
    }
}
