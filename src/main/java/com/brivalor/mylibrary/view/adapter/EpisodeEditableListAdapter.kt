/*
 * Shows EpisodeItem rows in swipeable PodcastEpisodeViewHolder cells and passes each holder
 * callback on to its own Listener. It has an edit mode that shows checkboxes and turns swiping
 * off. The items list is read but never changed here, so callers update rows through setEditMode
 * or notifyEpisodeChanged.
 */
package com.brivalor.mylibrary.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.card.PodcastEpisode
import com.brivalor.mylibrary.view.EpisodeItem
import com.brivalor.search.viewholder.PodcastEpisodeViewHolder
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.ui.adapter.base.SwipeableAdapter
import com.tortenia.brivalor.android.R

class EpisodeEditableListAdapter(
    val items: List<EpisodeItem>,
    val listener: Listener,
    private val swipeEnabled: Boolean
) : SwipeableAdapter(items), PodcastEpisodeViewHolder.Listener {
    private var editMode = false

    /**
     * Every position gets the same swipe layout id.
     */
    override fun resolveIndex(position: Int): Int {
        return R.id.layout_swipe
    }

    override fun onCollectToggle(podcastEpisodeInfo: PodcastEpisode) {
        listener.onEpisodeClicked(podcastEpisodeInfo)
    }

    override fun onCheckChanged(podcastEpisodeInfo: PodcastEpisode, isCheck: Boolean, position: Int) {
        listener.onEpisodeCheckedChanged(isCheck, podcastEpisodeInfo, position)
    }

    override fun onCollectedStateChanged(podcastEpisodeInfo: PodcastEpisode, entity: PodcastDownloadEntity?, position: Int) {
        listener.onEpisodeDownloadState(podcastEpisodeInfo, entity, position)
    }

    /**
     * A play click is passed on as onEpisodeMenuClicked, and a more click as onEpisodeDeleted; the
     * names differ between the two interfaces.
     */
    override fun onPlayClick(podcastEpisodeInfo: PodcastEpisode, position: Int) {
        listener.onEpisodeMenuClicked(podcastEpisodeInfo, position)
    }

    override fun onMoreClick(podcastEpisodeInfo: PodcastEpisode, position: Int) {
        listener.onEpisodeDeleted(podcastEpisodeInfo, position)
        // Once the deletion is reported, the swipe manager's selection is cleared.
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
     * Swiping is allowed only when the constructor flag is set and edit mode is off; for example,
     * swipeEnabled true with editMode true binds with swipe false.
     */
    override fun onBindItemView(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as PodcastEpisodeViewHolder).bindData(items[position], position, swipeEnabled && !editMode, editMode)
    }

    fun setEditMode(editMode: Boolean) {
        // Nothing happens when the mode is unchanged; otherwise every row is rebound, because each
        // row's checkbox and swipe state depend on the mode.
        if (editMode != this.editMode) {
            this.editMode = editMode
            notifyDataSetChanged()
        }
    }

    fun notifyEpisodeChanged(podcastEpisodeId: String) {
        // Only the first item with a matching id is refreshed; an id that is not found gives -1,
        // which the range check skips.
        items.indexOfFirst {
            it.episode.id == podcastEpisodeId
        }.also {
            if (it >= 0 && it < items.size)
                notifyItemChanged(it)
        }
    }

    interface Listener {
        fun onEpisodeClicked(podcastEpisodeInfo: PodcastEpisode)
        fun onEpisodeDeleted(podcastEpisodeInfo: PodcastEpisode, position: Int)
        fun onEpisodeCheckedChanged(checked: Boolean, podcastEpisode: PodcastEpisode, position: Int)
        fun onEpisodeDownloadState(podcastEpisodeInfo: PodcastEpisode, entity: PodcastDownloadEntity?, position: Int)
        fun onEpisodeMenuClicked(podcastEpisodeInfo: PodcastEpisode, position: Int)
    }
}
