/*
 * Shows the latest podcast episodes as a horizontal list nested inside one row of the outer feed.
 * The nested RecyclerView, its adapter, layout manager and decoration are built once per holder in
 * init, and bind only submits new items. Scroll offset is shared with ScrollPositionHelper: its
 * scroll listener records the offset and restorePosition applies it after each list update. Item
 * taps and play/pause taps both reach the listener's onItemPlay, while collection taps reach
 * onItemMore.
 */
package com.brivalor.playnow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.brivalor.playnow.adapter.PlayNowLatestPodcastAdapter
import app.home.HomeState
import app.home.LatestEpisodeItem
import com.brivalor.service.R
import com.tortenia.brivalor.android.databinding.PlayNowRecyclerviewBinding

class LatestPodcastViewHolder(
    private val binding: PlayNowRecyclerviewBinding,
    private val listener: PlayNowAdapterListener,
    private val positionHelper: ScrollPositionHelper,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(
            view: ViewGroup,
            listener: PlayNowAdapterListener,
            positionHelper: ScrollPositionHelper,
        ): LatestPodcastViewHolder {
            val inflater = LayoutInflater.from(view.context)
            val binding = PlayNowRecyclerviewBinding.inflate(inflater, view, false)
            return LatestPodcastViewHolder(binding, listener, positionHelper)
        }
    }

    private val adapter = PlayNowLatestPodcastAdapter(
        onItemClicked = ::onItemClicked,
        onCollectionClicked = ::onItemCollectClicked,
        onPlayPauseClicked = ::onItemPlayPauseClicked,
    )
    private val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    private val itemDecoration = SectionSpacingDecoration()

    init {
        binding.recyclerView.apply {
            adapter = this@LatestPodcastViewHolder.adapter
            layoutManager = this@LatestPodcastViewHolder.layoutManager
            // setPadding takes pixels, so the top padding grows by 2 px over the inflated value.
            setPadding(paddingLeft, paddingTop + 2, paddingRight, paddingBottom)
            // Removing before adding ensures this decoration instance is attached only once.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            setHasFixedSize(true)
            itemAnimator = null
            addOnScrollListener(positionHelper.createScrollListener())
        }
        binding.root.tag = itemView.context.getString(R.string.acc_for_you_latest_podcast)
    }

    private lateinit var latestData: HomeState.LatestPodcast

    fun bind(data: HomeState.LatestPodcast) {
        latestData = data
        // The restore runs in the commit callback, after the new items are in the adapter, so the
        // saved offset applies to the new list rather than the old one.
        adapter.submitList(data.items) {
            positionHelper.restorePosition(layoutManager)
        }
    }

    private fun onItemClicked(data: LatestEpisodeItem, position: Int) {
        listener.onItemPlay(data.content, position)
    }

    private fun onItemCollectClicked(data: LatestEpisodeItem) {
        listener.onItemMore(data)
    }

    /**
     * Unlike onItemClicked, which passes data.content, play/pause passes the whole
     * LatestEpisodeItem to onItemPlay.
     */
    private fun onItemPlayPauseClicked(data: LatestEpisodeItem, position: Int) {
        listener.onItemPlay(data, position)
    }
}
