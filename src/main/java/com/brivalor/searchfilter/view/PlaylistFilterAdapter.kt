/*
 * Shows tracks as swipeable rows and forwards row events from TrackViewHolder to a
 * SearchFilterViewListener. Each bind records the track id a holder shows in trackIdByHolder. The
 * AdapterTrackRefresher registered with the downloader at construction is built on that same map.
 * notifyTrackChanged uses the map to redraw only the rows whose holder currently shows a given id.
 * setTracks only swaps the list reference and notifies nothing.
 */
package com.brivalor.searchfilter.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.brivalor.service.`object`.Track
import com.brivalor.tracklist.base.viewholder.TrackViewHolder
import com.brivalor.ui.KKApp
import com.brivalor.ui.adapter.base.SwipeableAdapter
import com.brivalor.ui.listener.AdapterTrackRefresher
import com.tortenia.brivalor.android.R

class PlaylistFilterAdapter(
    private var tracks: List<Track>,
    private val listener: SearchFilterViewListener,
    private val swipeEnabled: Boolean
) : SwipeableAdapter(tracks), TrackViewHolder.TrackEventListener {

    /**
     * Keyed by holder, so a recycled holder's entry is overwritten on rebind rather than added
     * twice.
     */
    private val trackIdByHolder = HashMap<RecyclerView.ViewHolder, Long>()
    private var holderObserver = AdapterTrackRefresher(this, trackIdByHolder)

    init {
        // Registers the observer with the downloader so track state changes reach
        // the bound holders.
        KKApp.downloader.addListener(holderObserver)
    }

    override fun getDataCount(): Int {
        return tracks.size
    }

    override fun onTrackClick(track: Track, position: Int) {
        listener.onTrackPlayed(track, position)
    }

    override fun onDownloadClick(track: Track) {
        listener.onTrackSelected(track)
    }

    override fun onMoreClick(track: Track, position: Int) {
        listener.onTrackMoved(track, position)
    }

    override fun onSwipeChanged(track: Track, position: Int, isSwiped: Boolean) {
        // Opening a swipe reports onFilterCleared at once. Closing one reports onFilterReset only
        // when no valid open position remains; open positions of just [INVALID_POSITION] count as
        // none open.
        if (isSwiped) {
            listener.onFilterCleared()
        } else {
            // Only report the reset once no swiped item is left open
            if (getOpenPositions().isNotEmpty() && getOpenPositions().firstOrNull() != SwipeItemRecyclerMangerImpl.INVALID_POSITION) {
                return
            }
            listener.onFilterReset()
        }
    }

    override fun onTrackInfoClick(track: Track, position: Int) {
        // Counts how often this track appears in rows 0 through position, giving its occurrence
        // number among duplicates. For example, tracks [A, B, A] with A clicked at position 2
        // gives 2. minOf keeps the sublist in bounds, and a track not found there gives 0.
        var trackOriginalPosition = 0
        tracks.subList(0, minOf(position + 1, tracks.size)).forEach {
            if (it == track) {
                trackOriginalPosition++
            }
        }
        listener.onTrackRemoved(track, trackOriginalPosition)
    }

    override fun onBindItemView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val paddingStart = viewHolder.itemView.resources.getDimensionPixelSize(R.dimen.item_margin_left)
        val paddingEnd = viewHolder.itemView.resources.getDimensionPixelSize(R.dimen.item_margin_right)
        viewHolder.itemView.setPadding(paddingStart, viewHolder.itemView.paddingTop, paddingEnd, viewHolder.itemView.paddingBottom)
        swipeManager.bindView(viewHolder.itemView, position)
        // A position past the end binds a default Track instead of throwing, and that track's id
        // is still recorded for the holder.
        val track = tracks.getOrNull(position) ?: Track()
        trackIdByHolder[viewHolder] = track.id
        (viewHolder as TrackViewHolder).apply {
            bind(track, true, position)
            applyMargins()
        }
        // The side paddings set before binding are cleared to zero after it, while the top and
        // bottom paddings are kept.
        viewHolder.itemView.setPadding(0, viewHolder.itemView.paddingTop, 0, viewHolder.itemView.paddingBottom)
    }

    /**
     * Every row uses the same swipe layout id, whatever its position.
     */
    override fun resolveIndex(position: Int): Int {
        return R.id.layout_swipe
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrackViewHolder.create(inflater, parent, this).apply {
            setSwipeEnabled(swipeEnabled)
            setLoading(false)
        }
    }

    fun notifyTrackChanged(trackId: Long) {
        // Holders with a negative layoutPosition are skipped, since they are not laid out. Every
        // laid-out holder showing the id is redrawn, so duplicate rows all refresh.
        trackIdByHolder.filterValues { it == trackId }.filter { it.key.layoutPosition >= 0 }.forEach {
            notifyItemChanged(it.key.layoutPosition)
        }
    }

    fun setTracks(tracks: List<Track>) {
        this.tracks = tracks
    }

    fun updateTrackState(trackId: Long, position: Int) {
        // Forwards progress to the observer built with this adapter and the same holder map.
        holderObserver.onTrackProgress(trackId, position)
    }
}
