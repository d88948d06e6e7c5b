/*
 * Drives the recent-search history screen. It keeps its own copy of history rows and hands them to
 * the view. While its listener is attached to the player, it turns playback events into row
 * highlighting. Playback started from history goes through the playback helper with this presenter
 * as the callback, so login and confirm prompts come back here. The listener stays attached from
 * registerListener until unregisterListener is called.
 */
package com.brivalor.search.presenter

import com.brivalor.search.PlaybackHelper
import com.brivalor.service.controller.LibraryManager
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.library.media.MediaTrack
import com.brivalor.search.adapter.SearchItem
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.SearchLogger
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger
import com.brivalor.ui.controller.CollectionController
import search.views.SearchHistoryView

class SearchHistoryPresenter(
    private val mSearchHistoryView: SearchHistoryView,
    private val mPlaybackManager: PlaybackHelper,
    private val mLoginController: PlaybackService,
    private val searchController: LibraryManager?,
    private val searchBehavior: SearchLogger,
    private val player: KKPlayerMiddle?
) : PlaybackHelper.PlaybackListener {

    private val items = ArrayList<SearchItem>()
    private var preparedTrack: Track? = null
    /**
     * Highlights the row of the track just prepared and remembers that track, so a later seek can
     * highlight the same row again.
     */
    private val playbackListener = object : PlaybackListenerAdapter() {
        override fun onTrackPrepared(track: MediaTrack) {
            preparedTrack = track as? Track
            (track as? Track)?.let {
                mSearchHistoryView.highlightHistoryItem(it.id)
            }
        }

        override fun onSeek(position: Long) {
            preparedTrack?.let { mSearchHistoryView.highlightHistoryItem(it.id) }
        }

        // Highlighting by progress happens only while the player reports shuffling; a null player
        // counts as not shuffling.
        override fun onProgress(position: Long, index: Int) {
            if (player?.isShuffling == true) {
                mSearchHistoryView.highlightHistoryTrack(position, index)
            }
        }
    }

    override fun onNoTracks() {
    }

    override fun onConfirmPlay(callback: () -> Unit) {
        // The confirmed play runs only when the service's completion listener fires, not at once.
        mLoginController.addOnCompleteListener { callback() }
    }

    override fun onTrackReady(track: Track, index: Int) {

    }

    override fun onUnplayable() {
    }

    override fun onRequireLogin(callback: () -> Unit) {
        mSearchHistoryView.showBlock(callback)
    }

    fun unregisterListener() {
        player?.removeListener(playbackListener)
    }

    /**
     * Empties the local list, then the stored history (skipped when searchController is null),
     * then the view.
     */
    fun clearHistory() {
        items.clear()
        searchController?.clearSearchHistory()
        mSearchHistoryView.clearHistory()
    }

    fun registerListener() {
        player?.addListener(playbackListener)
    }

    fun showHistory() {
        mSearchHistoryView.showHistory(items)
    }

    fun addToCollection(collectionController: CollectionController, track: Track) {
        // The dialog's confirm action clears the favorite flag, tells the collection controller,
        // refreshes the row's highlight and logs the uncollect. Cancel only logs.
        KKApp.dialogQueue.addDialog(DialogFactory.createRemoveCollectionDialogWithActions({
            track.setFavorite(false)
            collectionController.onTrackRemoved(track.id.toString())
            mSearchHistoryView.highlightHistoryItem(track.id)
            SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(track.id.toString(), "song")
        }, {
            SwitchCollectionNoticeLogger.logSwitchCollectionCancel("song")
        }))
    }

    fun playTrack(track: Track, index: Int, playlistParams: PlayParams) {
        // The logged position is one-based, so index 0 is logged as 1. The playback itself starts
        // a one-track queue at position 0.
        searchBehavior.logSongPlay("Recent search more", "search-song-recently", track, index + 1)
        mPlaybackManager.play(0, arrayListOf(track), playlistParams, null, this)
    }

    /**
     * A null list leaves the current items as they are. Otherwise its contents replace them,
     * copied into this presenter's own list.
     */
    fun setItems(list: ArrayList<SearchItem>?) {
        list?.let {
            items.clear()
            items.addAll(it)
        }
    }

    fun showTrackMenu(track: Track, index: Int) {
        // Shows a one-item result list holding only this track, at position 0.
        mSearchHistoryView.showHistoryResults(arrayListOf(track), 0)
    }
}
