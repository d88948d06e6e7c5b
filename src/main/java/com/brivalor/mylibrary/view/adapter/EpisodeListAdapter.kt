/*
 * Shows a mutable list of PodcastEpisode objects in swipeable PodcastEpisodeViewHolder rows and
 * passes holder callbacks on to a Listener. It keeps a single selected position, and only the
 * selected row is bound as selected. Check-box changes from holders are ignored here, and play and
 * more clicks are passed on as menu and delete events.
 */
package com.brivalor.mylibrary.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.card.PodcastEpisode
import com.brivalor.search.viewholder.PodcastEpisodeViewHolder
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.ui.adapter.base.SwipeableAdapter
import com.tortenia.brivalor.android.R

class EpisodeListAdapter(
    val items: MutableList<PodcastEpisode>,
    val listener: Listener,
    val isSwipeEnabled: Boolean
) : SwipeableAdapter(items), PodcastEpisodeViewHolder.Listener {
    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1

    override fun resolveIndex(position: Int): Int {
        return R.id.layout_swipe
    }

    override fun onCollectToggle(podcastEpisodeInfo: PodcastEpisode) {
        listener.onEpisodeClicked(podcastEpisodeInfo)
    }

    /**
     * This list has no checked state, so the callback does nothing.
     */
    override fun onCheckChanged(podcastEpisodeInfo: PodcastEpisode, isCheck: Boolean, position: Int) {
    }

    override fun onCollectedStateChanged(podcastEpisodeInfo: PodcastEpisode, entity: PodcastDownloadEntity?, position: Int) {
        listener.onEpisodeDownloadState(podcastEpisodeInfo, entity, position)
    }

    override fun onPlayClick(podcastEpisodeInfo: PodcastEpisode, position: Int) {
        listener.onEpisodeMenuClicked(podcastEpisodeInfo, position)
    }

    override fun onMoreClick(podcastEpisodeInfo: PodcastEpisode, position: Int) {
        listener.onEpisodeDeleted(podcastEpisodeInfo, position)
        swipeManager.clearSelection()
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PodcastEpisodeViewHolder.inflateEpisode(inflater, parent, this)
    }

    /**
     * The last argument is true for the selected row only.
     */
    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as PodcastEpisodeViewHolder).bindEpisode(items[position], position, isSwipeEnabled, position == selectedPosition)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun notifyEpisodeChanged(episode: PodcastEpisode) {
        // Matching uses PodcastEpisode equality, and only the first match is refreshed; -1 (not
        // found) is skipped.
        items.indexOf(episode).also {
            if (it >= 0 && it < items.size)
                notifyItemChanged(it)
        }
    }

    /**
     * Only the rows whose look changes are rebound; dataCount sets the valid range. For example,
     * going from 3 to 5 refreshes 3 and 5, setting 5 again refreshes only 5, and setting -1
     * refreshes only the old row.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        val lastSelectedPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        if (lastSelectedPosition >= 0 && lastSelectedPosition < dataCount && lastSelectedPosition != this.selectedPosition) {
            notifyItemChanged(lastSelectedPosition)
        }
        if (this.selectedPosition >= 0 && this.selectedPosition < dataCount) {
            notifyItemChanged(this.selectedPosition)
        }
    }

    interface Listener {
        fun onEpisodeClicked(podcastEpisode: PodcastEpisode)
        fun onEpisodeDeleted(podcastEpisodeInfo: PodcastEpisode, position: Int)
        fun onEpisodeDownloadState(podcastEpisodeInfo: PodcastEpisode, entity: PodcastDownloadEntity?, position: Int)
        fun onEpisodeMenuClicked(podcastEpisodeInfo: PodcastEpisode, position: Int)
    }
}
