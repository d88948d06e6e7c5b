/*
 * Turns a list of Track objects into RecyclerView rows: one row per track, plus one trailing
 * summary row with the song count and total duration, placed inside the header and footer handling
 * of HeaderFooterAdapter. updateTracks replaces the list, rebuilds the summary text and then runs
 * updatePlaybackState, which asks the player whether it plays from these tracks and rebinds every
 * row. Binding records which track id each TrackViewHolder shows, so notifyTrackChanged and
 * updateTrackProgress can later reach the live holder for a given id. Swipe open and close state
 * is kept by position in a SwipeItemRecyclerMangerImpl, and row events are passed on to the
 * AdapterListener.
 */
package com.brivalor.tracklist.viewcontroller.recycler.tracks

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.HeaderFooterAdapter
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R as ServiceR
import com.brivalor.service.controller.CPLController
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.DialogFactory
import com.brivalor.tracklist.base.viewholder.TrackViewHolder
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.R
import ui.swipe.IndexResolver
import ui.swipe.SwipeListCallback
import swipeutil.SwipeAttributes.SwipeMode

/**
 * When no SourceProvider is given, the source is a default-constructed PlayParams.
 */
class TrackListAdapter(
    private val tracks: ArrayList<Track> = ArrayList(),
    private val listener: AdapterListener,
    private val callback: SourceProvider = object : SourceProvider {
        override fun getSource(): PlayParams {
            return PlayParams()
        }
    }
) : HeaderFooterAdapter(), TrackViewHolder.TrackEventListener, SwipeListCallback, IndexResolver {

    companion object {
        const val TYPE_TRACK = 0
        const val TYPE_TRACK_COUNT = 1
    }

    // Tracks which rows are swiped open by adapter position, so removing or moving rows must also
    // close or rebind the affected items.
    private val swipeItemRecyclerManager = SwipeItemRecyclerMangerImpl(this)
    // Only set from outside through setLoading; on bind its value goes to each track row's
    // setSwipeEnabled.
    private var loading = false
    // Set by updatePlaybackState; for source types other than 9, 22 and 12 it decides whether the
    // playing marker follows the player's index.
    private var canNavigate = false
    private var swipeDeleteEnabled = true
    // Empty until updateTracks builds it from the current list.
    private var trackCountText = ""
    private var showThumbnail = true
    // Holder to track id, written on every bind and never cleared, so a recycled holder keeps its
    // latest id and several holders may share one id.
    private val viewHolderTrackIds: HashMap<TrackViewHolder, Long> = HashMap()

    interface SourceProvider {
        fun getSource(): PlayParams = PlayParams()
    }

    interface AdapterListener {
        fun onItemTapped(position: Int)
        fun onItemRemoved(position: Int)
        fun onItemDismissed(position: Int)
        fun onDownloadClick(track: Track)
        fun onItemStateChanged(position: Int, loading: Boolean)
    }

    class TrackCountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var labelTitle: TextView = view.findViewById(R.id.label_title)
    }

    // Gives the row to mark as playing, or -1 for none: no player or player type 0 gives -1, a
    // QUEUE playlist source gives -1, source type 12 always gives row 0, and any other type gives
    // the playing index only when canNavigate is true.
    private fun getCurrentTrackIndex(): Int {
        return when {
            (BRIVALORService.getOrCreatePlayer()?.playerType ?: 0) == 0 -> -1
            BRIVALORService.getOrCreatePlayer()?.getPlaylistSource() == CurrentPlaylistUseCase.PlaybackSource.QUEUE -> -1
            else -> when (callback.getSource().type) {
                // these source types always follow the player's current index
                9, 22 -> BRIVALORService.getOrCreatePlayer()?.getPlayingIndex() ?: -1
                12 -> 0
                else -> if (canNavigate) BRIVALORService.getOrCreatePlayer()?.getPlayingIndex() ?: -1 else -1
            }
        }
    }

    // For example, three tracks totalling 5,400,000 ms give 90 minutes, so 1 hour and 30 remaining
    // minutes; the count line is followed by a new line with the hour part, then a space and the
    // minute part. Under one minute in total adds no second line.
    private fun buildSummaryText(resources: Resources, list: ArrayList<Track>): String = StringBuilder().apply {
        append(resources.getQuantityString(ServiceR.plurals.song, list.size, list.size))
        val duration = list.fold(0L) { acc, track ->
            acc.plus(track.duration)
        }
        val totalMinutes = duration / 1000 / 60
        val totalHours = totalMinutes / 60
        val remainingMinutes = totalMinutes % 60
        if (totalHours != 0L) append("\n$totalHours ${resources.getString(ServiceR.string.hour)}")
        if (remainingMinutes != 0L) append("${if (totalHours != 0L) " " else "\n"}$remainingMinutes ${resources.getString(ServiceR.string.minutes)}")
    }.toString()

    // Reports the track's index in the list found by indexOf, not the bound position, so this is
    // -1 if the track is no longer present.
    override fun onMoreClick(track: Track, position: Int) {
        listener.onItemTapped(
            tracks.indexOf(track)
        )
    }

    // A tap on a track row reaches the listener as onItemDismissed with the bound position.
    override fun onTrackClick(track: Track, position: Int) {
        listener.onItemDismissed(position)
    }

    override fun onDownloadClick(track: Track) {
        listener.onDownloadClick(track)
    }

    override fun onSwipeChanged(track: Track, position: Int, isOpen: Boolean) = Unit

    // While the CPL controller is blocked, only a dialog is queued and nothing is removed or
    // reported. Otherwise, the row is removed locally only if swipe delete is on, but the listener
    // hears onItemRemoved in both cases.
    override fun onTrackInfoClick(track: Track, position: Int) {
        if (CPLController.isBlocked()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
            return
        }
        if (swipeDeleteEnabled) {
            swipeItemRecyclerManager.closeItem(position)
            // The swipe item is closed before the removal so its open state does not move to the
            // row that takes this position.
            tracks.removeAt(position)
            // The last track takes the summary row with it.
            notifyItemRangeRemoved(position, if (tracks.isEmpty()) 2 else 1)
        }
        listener.onItemRemoved(position)
    }

    // An empty list shows no summary row; n tracks give n + 1 rows.
    override val contentItemCount: Int
        get() = if (tracks.size == 0) 0 else tracks.size + 1

    override fun getContentViewType(position: Int): Int {
        // Any position at or past the last track is the summary row, so with 3 tracks position 3
        // is the summary.
        return when (position >= tracks.size) {
            true -> TYPE_TRACK_COUNT
            false -> TYPE_TRACK
        }
    }

    override fun getOpenPositions(): List<Int> {
        return swipeItemRecyclerManager.getOpenItems()
    }

    override fun resolveIndex(position: Int): Int {
        // Every position uses the same swipe layout id within its row.
        return R.id.layout_swipe
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == TYPE_TRACK_COUNT) {
            (viewHolder as TrackCountViewHolder).labelTitle.text = trackCountText
        } else {
            val track = tracks[position]
            (viewHolder as TrackViewHolder).let {
                // Recorded before binding so that progress and change events for this track id
                // reach this holder.
                viewHolderTrackIds.put(it, track.id)
                it.setSwipeEnabled(loading)
                it.bind(track, showThumbnail, position)
                // The playing marker shows only when a player of nonzero type exists and its
                // current row equals this position.
                it.setLoading((BRIVALORService.getOrCreatePlayer()?.playerType ?: 0) != 0 && getCurrentTrackIndex() == position)
                swipeItemRecyclerManager.bind(it.itemView, position)
            }
        }
    }

    override fun createContentViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TRACK_COUNT) {
            TrackCountViewHolder(
                inflater.inflate(
                    R.layout.listview_item_track_count,
                    parent,
                    false
                )
            )
        } else {
            TrackViewHolder.create(inflater, parent, this)
        }
    }

    // The tracks are copied into the adapter's own list, so later changes to trackList do not
    // reach the adapter.
    fun updateTracks(resources: Resources, trackList: ArrayList<Track>) {
        tracks.clear()
        tracks.addAll(trackList)
        trackCountText = buildSummaryText(resources, tracks)
        updatePlaybackState()
    }

    override fun isResumed(): List<SwipeLayout> {
        return swipeItemRecyclerManager.getOpenLayouts()
    }

    fun getSwipeDeleteEnabled() = swipeDeleteEnabled

    override fun setListener(mode: SwipeMode) {
        swipeItemRecyclerManager.setMode(mode)
    }

    fun getLoading() = loading

    // A layoutPosition below zero means the holder is not laid out, and those holders are skipped;
    // each laid-out holder still bound to the id is rebound.
    fun notifyTrackChanged(trackId: Long) {
        for ((trackViewHolder, id) in viewHolderTrackIds) {
            if (id == trackId) {
                trackViewHolder.layoutPosition.takeIf { it >= 0 }?.let {
                    notifyItemChanged(it)
                }
            }
        }
    }

    fun updatePlaybackState() {
        // True only if the playlist source is NORMAL and playFromTracks, called with the source
        // type, key and current tracks, returns true; a missing player gives false.
        canNavigate = (BRIVALORService.getOrCreatePlayer()?.getPlaylistSource() == CurrentPlaylistUseCase.PlaybackSource.NORMAL && (BRIVALORService.getOrCreatePlayer()
            ?.playFromTracks(callback.getSource().type, callback.getSource().key, tracks)) == true)
        // Rebinds every row so the playing marker reflects the new canNavigate value.
        notifyDataSetChanged()
    }

    fun setShowThumbnail(show: Boolean) {
        showThumbnail = show
    }

    override fun onItemRemoved(position: Int) {
        swipeItemRecyclerManager.openItem(position)
    }

    fun setSwipeDeleteEnabled(enabled: Boolean) {
        swipeDeleteEnabled = enabled
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun clearSelection() {
        swipeItemRecyclerManager.closeAllItems()
    }

    // Sets the progress straight on the holder without a rebind, so it stays cheap for frequent
    // updates.
    fun updateTrackProgress(trackId: Long, progress: Int) {
        for ((trackViewHolder, id) in viewHolderTrackIds) {
            if (id == trackId && trackViewHolder.layoutPosition >= 0) {
                trackViewHolder.setProgress(progress)
            }
        }
    }

    override fun deselectPosition(position: Int) {
        swipeItemRecyclerManager.closeItem(position)
    }

    override fun isSelected(position: Int): Boolean {
        return swipeItemRecyclerManager.isOpen(position)
    }

    override fun getListener(): SwipeMode {
        return swipeItemRecyclerManager.getMode()
    }

    override fun closeLayout(openedSwipeLayout: SwipeLayout) {
        // Closes every open swipe layout except the one just opened, so at most one stays open
        // this way.
        swipeItemRecyclerManager.closeAllExcept(openedSwipeLayout)
    }

    override fun openLayout(openedSwipeLayout: SwipeLayout) {
        swipeItemRecyclerManager.removeShownLayouts(openedSwipeLayout)
    }
}
