/*
 * Shows the tracks that are still downloading in the local library to an attached view, and turns
 * user actions on them into player, queue and download calls. One shared tracks list is filled by
 * loadTracks from the media library controller, and every other method reads or indexes that same
 * list, so positions from the view must match what it last showed. attachView sets the view and
 * detachView clears it; view calls are skipped while it is null. Play actions pass through
 * runWithLoginCheck, which holds them behind a stop-following dialog while a channel is followed.
 */
package com.brivalor.tracklist.presenter

import android.content.Context
import android.content.DialogInterface
import app.behavior.UserBehaviorData
import com.brivalor.domain.usecase.implementation.TrackQueueUseCase
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.service.util.CacheUtils2
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener
import app.eventlog.LocalLibraryDownloadLog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DownloadingTrackListPresenter(private val addToQueueUseCase: TrackQueueUseCase, private val loginController: PlaybackService, private val user: UserInfo) {
    val tracks = ArrayList<Track>()
    /**
     * Both play paths use these params, and showTrackOptions reads the source type and id from
     * their trackingParams for the track menu.
     */
    var playerPlaylistParams: PlayParams = PlayParams().apply {
        sourceType = ""
        sourceId = ""
        type = 7
        behaviorData = UserBehaviorData()
        behaviorData.sourceType = "local-library-offline-songs"
        trackingParams.withCriteria(behaviorData.criteria)
        trackingParams.withSystemTab("my library")
        trackingParams.withScreenName("Downloading")
        trackingParams.withSourceType("local-library-offline-songs-downloading")
        trackingParams.withSourceId("")
    }
    var title = "My Library Offline Songs Downloading"
    var history: HistoryItem? = null
    private var view: TrackListView? = null

    /**
     * Refetches only when forced or when nothing is cached, so a non-forced call with tracks
     * present reuses the old list. If the library controller or its list is null, the list stays
     * empty and the empty view is shown.
     */
    fun loadTracks(forceLoad: Boolean) {
        if (forceLoad || tracks.isEmpty()) {
            tracks.clear()
            KKApp.mediaLibraryController?.downloadingTracks?.let { tracks.addAll(it) }
        }
        if (tracks.isNotEmpty()) {
            view?.showTrackList(tracks)
        } else {
            view?.showEmptyView()
        }
    }

    fun addAllToQueue() {
        addToQueueUseCase.addTracks(tracks, "")
        LocalLibraryDownloadLog.logAddAll()
    }

    fun clickTrackDeleteButton(position: Int) {
        // The removal runs in a new main-dispatcher coroutine and reads tracks[position] twice, so
        // the position must still index this list when the coroutine runs. It then force-reloads
        // so the view drops the removed track.
        MainScope().launch {
            KKApp.mediaDownloadController.removeDownload(tracks[position])
            CacheUtils2.removeCacheTrack(tracks[position], true)
            loadTracks(true)
        }
    }

    fun attachView(view: TrackListView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun onTrackClicked(position: Int) {
        // log
        LocalLibraryDownloadLog.logPlay(position, tracks.getOrNull(position)?.id ?: 0L)

        runWithLoginCheck {
            playTrackAt(position)
        }
    }

    fun onPlayAllClicked() {
        // log
        LocalLibraryDownloadLog.logPlayAll()

        runWithLoginCheck {
            // Cases: an empty list stops the player; a first track with status 3 or an active user
            // plays at once; otherwise the player stops and playTracks waits until the
            // loginController's completion listener fires.
            when {
                tracks.isEmpty() -> BRIVALORService.player?.stop()
                tracks[0].status == 3 || user.isActive -> playTracks()
                else -> {
                    BRIVALORService.player?.stop()
                    loginController.addOnCompleteListener { playTracks() }
                }
            }
        }
    }

    fun showTrackOptions(position: Int) {
        view?.openTrackActionDialog(
                tracks,
                position,
                TrackMenuListener(playerPlaylistParams.trackingParams.sourceType, playerPlaylistParams.trackingParams.sourceId),
                title
        )
    }

    fun refreshTracks() {
        view?.showTrackListUpdate(tracks)
    }

    fun checkAndShowTracks() {
        // While CPL is active, a dialog is queued instead and the view is not asked to show
        // tracks.
        if (CPLController.isCplActive()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
        } else {
            view?.showTracks(tracks)
        }
    }

    private fun playTrackAt(position: Int) {
        // The list and params are set before playAtIndex so that the index refers to this
        // presenter's list.
        BRIVALORService.player?.setTrackListWithParams(tracks, playerPlaylistParams, history)
        BRIVALORService.player?.playAtIndex(position)
    }

    private fun playTracks() {
        BRIVALORService.player?.setTrackListAndPlay(tracks, playerPlaylistParams, history)
    }

    fun removeTrackFromCollection(collectionController: CollectionController, track: Track) {
        // The favorite flag is cleared on the track object first, then the controller is told
        // using the id as a string.
        track.isFavorite = false
        collectionController.onTrackRemoved(track.id.toString())
    }

    /**
     * While following a channel, the action is held until the dialog is confirmed, so dismissing it never
     * runs the action.
     */
    private fun runWithLoginCheck(action: () -> Unit) {
        if (KKApp.channelController.isFollowing()) {
            KKApp.dialogQueue.addDialog(
                    DialogFactory.createStopFollowToContinueDialog(ConfirmDialogListener(action))
            )
        } else {
            // When no channel is followed, the action runs at once on the caller's thread.
            action()
        }
    }

    private class ConfirmDialogListener(private val action: () -> Unit) : DialogManager.ClickCallback() {
        /**
         * Stops following first, then runs the held action.
         */
        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
            KKApp.channelController.stopFollowing()
            action()
        }
    }

    /**
     * Every list method receives the presenter's own mutable tracks list, so the view sees later
     * reloads through the same instance.
     */
    interface TrackListView {
        fun showTrackList(tracks: ArrayList<Track>)
        fun showTrackListUpdate(tracks: ArrayList<Track>)
        fun openTrackActionDialog(tracks: ArrayList<Track>, selectedIndex: Int, listener: TrackMenuListener, title: String)
        fun showEmptyView()
        fun showTracks(tracks: ArrayList<Track>)
    }
}
