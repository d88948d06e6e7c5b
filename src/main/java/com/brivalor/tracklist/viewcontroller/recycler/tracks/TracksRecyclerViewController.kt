/*
 * Connects a RecyclerView to a TrackListAdapter and relays events in both directions. Playback and
 * download listeners are registered in onResume and removed in onPause; while attached they turn
 * player and downloader events into adapter refreshes and progress updates. The adapter's row
 * callbacks are forwarded to every registered TracksListener, sometimes under a different name,
 * and the play source comes from the registered TracksCallback, or a default PlayParams when there
 * is none. The first visible position is saved whenever scrolling stops and restored in
 * onConfigurationUpdated, and a load-more request is raised from the scroll listener while
 * loadingMore is set.
 */
package com.brivalor.tracklist.viewcontroller.recycler.tracks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playback.listener.TrackEventAdapter
import adapters.AdapterDelegate
import com.brivalor.library.media.MediaTrack
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.`object`.Track
import com.brivalor.tracklist.viewcontroller.ViewController
import com.brivalor.ui.KKApp

class TracksRecyclerViewController(
    private val recyclerView: RecyclerView
) : ViewController<TracksRecyclerViewController.TracksListener, TracksRecyclerViewController.TracksCallback>(), TrackListAdapter.AdapterListener, TrackListAdapter.SourceProvider {

    private var loadingMore = false
    private var scrollPosition = 0
    private val layoutManager = LinearLayoutManager(recyclerView.context)
    /**
     * The controller serves as both the adapter's event listener and its source provider.
     */
    private val adapter = TrackListAdapter(ArrayList(), this, this)
    private val playbackListener = object : PlaybackListenerAdapter() {

        override fun onTrackPrepared(mediaTrack: MediaTrack) {
            // Most player events rerun updatePlaybackState, which rebinds the whole list.
            computeItemCount()
        }

        override fun onTrackChanged(track: Track) {
            refreshTrack(track.id)
        }

        override fun onAlternativeTrack(track: Track) {
            computeItemCount()
        }

        override fun onSeek(position: Long) {
            computeItemCount()
        }

        override fun onProgress(trackId: Long, position: Int) {
            // Player progress is only passed to the rows while shuffle is on; download progress
            // always is.
            if (BRIVALORService.getOrCreatePlayer()?.isShuffling ?: false) {
                updateTrackStatus(trackId, position)
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            computeItemCount()
        }

        override fun onSpeedChanged(playbackRate: Int) {
            computeItemCount()
        }
    }

    /**
     * Listens to the downloader; added and removed together with playbackListener.
     */
    private val contentListener = object : TrackEventAdapter() {

        override fun onTrackAdded(track: Track) {
            for (listener in listeners) {
                listener.onTrackAdded(track)
            }
        }

        override fun onQueueCleared() {
            refresh()
        }

        override fun onTrackProgress(trackId: Long, progress: Int) {
            updateTrackStatus(trackId, progress)
        }

        override fun onTrackFinished(track: Track) {
            refreshTrack(track.id)
        }

        override fun onQueueEmpty() {
            refresh()
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        // Stops the cross-fade on item changes, since progress and track events rebind rows often.
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Saved for onConfigurationUpdated to restore.
                    scrollPosition = layoutManager.findFirstVisibleItemPosition()
                    if (loadingMore) {
                        val holder = recyclerView.findViewHolderForAdapterPosition(layoutManager.findLastVisibleItemPosition())
                        if (holder != null) {
                            // Only when the footer delegate's onFailedToRecycle returns true for
                            // the last visible holder does every listener get onLoadMore.
                            if (adapter.hasFooterState() && adapter.footerState.onFailedToRecycle(holder)) {
                                for (listener in listeners) {
                                    listener.onLoadMore()
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    fun showLoading() {
        adapter.setLoading(true)
    }

    fun getFirstCompletelyVisiblePosition(): Int {
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    fun getLoadingMore() = loadingMore

    fun refresh() = adapter.notifyDataSetChanged()

    fun showLoadingFooter() = adapter.refreshViewType(2147483645)

    fun showHeader() = adapter.refreshViewType(2147483646)

    fun removeItem(adapterPosition: Int) = adapter.notifyItemRemoved(adapterPosition)

    fun refreshTrack(trackId: Long) = adapter.notifyTrackChanged(trackId)

    fun computeItemCount() = adapter.updatePlaybackState()

    fun registerCallback(callback: TracksCallback) {
        this.callback = callback
    }

    fun addFooter(footerItem: AdapterDelegate) {
        adapter.footerState = footerItem
    }

    fun addHeader(headerItem: AdapterDelegate) {
        adapter.headerState = headerItem
    }

    fun setLoadingMore(isLoadingMore: Boolean) {
        loadingMore = isLoadingMore
    }

    fun setTracks(trackList: ArrayList<Track>) {
        // Read before the update, while the old rows are still laid out.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        adapter.updateTracks(recyclerView.resources, trackList)
        recyclerView.adapter = adapter
        if (position > 0) {
            // keep the previous position, limited to the new list
            layoutManager.scrollToPosition(Math.min(trackList.size - 1, position))
        }
    }

    fun updateTrackStatus(trackId: Long, progress: Int) {
        adapter.updateTrackProgress(trackId, progress)
    }

    interface TracksCallback : ViewController.Callback {
        fun getSource(): PlayParams
    }

    override fun getSource(): PlayParams {
        // With no callback registered, a default PlayParams is returned.
        return callback?.getSource() ?: PlayParams()
    }

    override fun onDownloadClick(track: Track) {
        for (listener in listeners) {
            listener.onDownloadClick(track)
        }
    }

    /**
     * A tapped row reaches the listeners as onPositionChanged.
     */
    override fun onItemDismissed(position: Int) {
        for (listener in listeners) {
            listener.onPositionChanged(position)
        }
    }

    override fun onItemStateChanged(position: Int, loading: Boolean) {
        for (listener in listeners) {
            listener.onLoadingStateChanged(position, loading)
        }
    }

    override fun onConfigurationUpdated() {
        // Reattaches the adapter and restores the saved scroll position before the base class
        // handles the update.
        recyclerView.adapter = adapter
        if (scrollPosition != 0) {
            recyclerView.scrollToPosition(scrollPosition)
        }
        super.onConfigurationUpdated()
    }

    override fun onPause() {
        // Both listeners are removed before the base pause, and in onResume they are added only
        // after the base resume.
        KKApp.downloader.removeListener(contentListener)
        BRIVALORService.getOrCreatePlayer()?.removeListener(playbackListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        KKApp.downloader.addListener(contentListener)
        BRIVALORService.getOrCreatePlayer()?.addListener(playbackListener)
    }

    override fun onItemTapped(position: Int) {
        // The adapter's tapped index, which can be -1, reaches the listeners as onItemPlayed.
        for (listener in listeners) {
            listener.onItemPlayed(position)
        }
    }

    override fun onItemRemoved(position: Int) {
        // Reported even when swipe delete is off and the row stays in the list.
        for (listener in listeners) {
            listener.onItemDeleted(position)
        }
    }

    fun closeSwipeItem(position: Int) {
        adapter.deselectPosition(position)
    }

    fun disableSwipeDelete() = adapter.setSwipeDeleteEnabled(false)

    interface TracksListener : ViewController.Listener {
        // Every method has an empty default, so a listener overrides only the events it needs.
        fun onLoadingStateChanged(position: Int, loading: Boolean) {}
        fun onDownloadClick(track: Track) {}
        fun onItemPlayed(position: Int) {}
        fun onPositionChanged(position: Int) {}
        fun onItemDeleted(position: Int) {}
        fun onLoadMore() {}
        fun onTrackAdded(track: Track) {}
    }
}
