/*
 * Presents a list of collected tracks. It reads the tracks from the user controller's queued
 * downloads, sorts them by the order stored in the user-scoped store, and pushes loading, content,
 * empty and enablement state to an attached view. `allTracks` keeps the unfiltered list for the
 * search filter, and `tracks` is the visible list that filter results replace; every play,
 * download and playlist action works on `tracks`. Before reaching the player or downloader,
 * actions pass through guards: a stop-following confirmation, a blocked-feature check, membership
 * access results and a storage check. The view is nullable, so calls made before `attachView` or
 * after `detachView` change state without any visible effect.
 */
package com.brivalor.mylibrary.presenter

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import app.card.PodcastEpisode
import com.brivalor.domain.usecase.implementation.TrackQueueUseCase
import com.brivalor.library.dialog.DialogManager
import com.brivalor.searchfilter.SearchFilter
import com.brivalor.searchfilter.SearchFilterCallback
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.ListSorter
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener

/**
 * `arguments` may be null; the tracking source type and id then fall back to the defaults set in
 * `init`.
 */
class CollectedSongsPresenter(
    private val addToQueueUseCase: TrackQueueUseCase,
    private val loginController: PlaybackService,
    private val user: UserInfo,
    private val arguments: Bundle?
) : SearchFilterCallback {
    interface CollectedSongsView {
        fun showLoading()
        fun showContent()
        fun showEmpty()
        fun showOfflineEmpty()
        fun setActionsEnabled(enabled: Boolean)
        fun setSelectionEnabled(enabled: Boolean)
        fun highlightTrack(position: Int)
        fun highlightPlayingTrack(position: Int)
        fun showActionSheet(tracks: ArrayList<Track>, position: Int, listener: TrackMenuListener, class_name: String)
        fun showAddToPlaylist(tracks: ArrayList<Track>)
        fun scrollToPosition(position: Int)
    }

    private var view: CollectedSongsView? = null
    var isLoggedIn: Boolean = false
    var isOffline: Boolean = false
    private var searching: Boolean = false
    /**
     * Unfiltered list handed to the search filter; only `loadTracks` fills it.
     */
    private val allTracks: ArrayList<Track> = ArrayList<Track>()
    /**
     * Visible list that all actions, highlighting and empty-state checks use; indexes passed in
     * from the view refer to this list.
     */
    val tracks: ArrayList<Track> = ArrayList<Track>()
    var source: PlayParams = PlayParams()
    /**
     * The filter reports its results back through this presenter's `SearchFilterCallback` methods,
     * chiefly `onTracksLoaded`.
     */
    private val searchFilter = SearchFilter(this)

    init {
        source.title = KKApp.get().getString(R.string.collected_songs_title)
        source.subtitle = ""
        // 4 marks the collected songs source, checked again when highlighting the playing track
        source.type = 4
        source.prepare()

        val trackingParams = source.trackingParams.withScreenName("My collections")
        // With null `arguments` or a missing key, the source type is
        // "local-library-collected-songs" and the source id is "".
        val sourceType = arguments?.getString("stream_end_source_type") ?: "local-library-collected-songs"
        trackingParams.withSourceType(sourceType).withSourceId(arguments?.getString("stream_end_source_id") ?: "")

        searchFilter.setSources(0, allTracks)
    }

    fun refreshState() {
        this.refreshSelectionState()
        this.refreshActionBar()
        this.updateEmptyState()
    }

    fun requestPlayFrom(position: Int) {
        runAfterLoginCheck { playFrom(position) }
    }

    /**
     * Rebuilds both lists from scratch on each call, so any earlier filter result is dropped;
     * `startIndex` only scrolls and selects nothing.
     */
    fun loadTracks(startIndex: Int = 0) {
        view?.showLoading()

        val sortOrder: Int = PreferenceManager2.getUserScopedStoreR().collectedTracksOrder
        val sortedList = ListSorter.sortByOrder(sortOrder, KKApp.userController?.queuedDownloads)

        allTracks.clear()
        tracks.clear()

        allTracks.addAll(sortedList)
        tracks.addAll(sortedList)

        view?.scrollToPosition(startIndex)

        this.refreshSelectionState()
        this.refreshActionBar()
        this.updateEmptyState()
    }

    /**
     * `index` is into the visible, possibly filtered list; an index outside it throws
     * `IndexOutOfBoundsException`.
     */
    fun deselectTrack(index: Int) {
        tracks[index].setFavorite(false)
    }

    fun filterTracks(query: String?) {
        searchFilter.filter(query)
    }

    /**
     * Only stores the flag; the empty view changes on the next `updateEmptyState`, run by
     * `refreshState`, `loadTracks` or `onTracksLoaded`.
     */
    fun setOfflineState(isOffline: Boolean) {
        this.isOffline = isOffline
    }

    /**
     * While a search is active the actions stay disabled, whatever the list holds.
     */
    fun setSearching(searching: Boolean) {
        // Only stores the flag; `refreshActionBar` reads it when `refreshState` or `loadTracks`
        // next runs.
        this.searching = searching
    }

    fun detachView() {
        view = null
    }

    override fun onMediaItemsLoaded(albums: List<Album>) {
        // nothing to do
    }

    /**
     * Replaces only the visible list with the filter's result and does not refresh the action bar,
     * so action enablement stays as last set.
     */
    override fun onTracksLoaded(tracks: List<Track>) {
        this.tracks.clear()
        this.tracks.addAll(tracks)
        view?.scrollToPosition(0)
        this.refreshSelectionState()
        this.updateEmptyState()
    }

    override fun onPlaylistsLoaded(episodes: List<PodcastEpisode>) {
        // nothing to do
    }

    override fun onAlbumsLoaded(playlists: List<UserPlaylist>) {
        // nothing to do
    }

    fun attachView(view: CollectedSongsView) {
        this.view = view
    }

    fun addToPlaylist() {
        if (CPLController.isBlocked()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
        } else {
            view?.showAddToPlaylist(tracks)
        }
    }

    /**
     * Passes the visible list, so an active search narrows which tracks are added.
     */
    fun createPlaylist(playlistName: String) {
        addToQueueUseCase.addTracks(tracks, playlistName)
    }

    /**
     * Blocked means a dialog and nothing else. `ALLOWED` downloads at once. `DENIED` shows a popup
     * only for visitors or free-trial users. `DENIED_BY_OFFLINE` defers the download until
     * `loginController` completes. Any other result is ignored.
     */
    fun requestDownload() {
        if (CPLController.isBlocked()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
        } else {
            when (MembershipUtils.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK)) {
                AccessResult.ALLOWED -> startDownload()
                AccessResult.DENIED -> {
                    if (MembershipUtils.isVisitor()) {
                        PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                    } else if (MembershipUtils.isFreeTrial()) {
                        PopupManager.showPopup(PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD)
                    }
                }

                AccessResult.DENIED_BY_OFFLINE -> loginController.addOnCompleteListener {
                    startDownload()
                }

                else -> {}
            }
        }
    }

    private fun playAll() {
        BRIVALORService.player?.setTrackListAndPlay(tracks, source, null)
    }

    /**
     * The list must be set before `playAtIndex`, whose `index` refers to `tracks` as it was at
     * that moment.
     */
    private fun playFrom(index: Int) {
        BRIVALORService.player?.setTrackListWithParams(tracks, source, null)
        BRIVALORService.player?.playAtIndex(index)
    }

    /**
     * Only the first track's status is checked. If it is not 3 and the user is inactive, the
     * playlist is cleared and `playAll` waits for `loginController` to complete.
     */
    fun requestPlayAll() {
        runAfterLoginCheck {
            if (tracks.isEmpty()) {
                BRIVALORService.player?.clearPlaylist()
            } else if (tracks[0].status != 3 && !user.isActive) {
                BRIVALORService.player?.clearPlaylist()
                loginController.addOnCompleteListener { this.playAll() }
            } else {
                playAll()
            }
        }
    }

    /**
     * `indexOf` gives -1 when the track isn't in the visible list, and that value is passed on as
     * it is.
     */
    fun onTrackSelected(track: Track) {
        val trackIndex = tracks.indexOf(track)
        when {
            // The playing highlight needs all three: a player with params, params type 4 as set in
            // `init`, and a current track with the same id.
            BRIVALORService.player?.getPlaylistParams() != null &&
                    BRIVALORService.player?.getPlaylistParams()?.type == 4 &&
                    BRIVALORService.player?.getCurrentTrack()?.id == track.id ->
                view?.highlightPlayingTrack(trackIndex)
            else ->
                view?.highlightTrack(trackIndex)
        }
    }

    /**
     * Same rule as `onTrackSelected`, but by position; `index` must lie within `tracks`.
     */
    fun onTrackIndexSelected(index: Int) {
        when {
            BRIVALORService.player?.getPlaylistParams() != null &&
                    BRIVALORService.player?.getPlaylistParams()?.type == 4 &&
                    BRIVALORService.player?.getCurrentTrack()?.id == tracks[index].id ->
                view?.highlightPlayingTrack(index)
            else ->
                view?.highlightTrack(index)
        }
    }

    fun showActionSheet(position: Int) {
        // Carries the tracking source type and id fixed in `init`.
        val listener = TrackMenuListener(source.trackingParams.sourceType, source.trackingParams.sourceId)
        view?.showActionSheet(
            tracks,
            position,
            listener,
            "screenName"
        )
    }

    private fun startDownload() {
        // With no cache directory, only the no-SD-card dialog is shown. Otherwise
        // `ensureStorageThen` is given `promptDownloadAll` to run.
        if (CacheUtils.getCacheDir() == null) {
            KKApp.dialogQueue.addDialog(DialogFactory.createNoSdCardDialog())
        } else {
            CacheUtils.ensureStorageThen { this.promptDownloadAll() }
        }
    }

    /**
     * Keeps each playable track once by id. For example, ids [1 playable, 1 playable, 2 status 2]
     * give a list of one track and a dialog counting 1. A status-2 track matters only when it was
     * skipped by the first test. When nothing is queued, any skipped status-2 track picks the
     * all-downloaded dialog; otherwise the all-downloading dialog is shown. An empty `tracks`
     * shows nothing.
     */
    private fun promptDownloadAll() {
        if (tracks.isNotEmpty()) {
            val list = ArrayList<Track>()
            var includeLocked = false
            var downloadAvailable = false
            val queuedSongsIdMap = HashSet<Long>()
            for (track in tracks) {
                if (!queuedSongsIdMap.contains(track.id) && track.isPlayable) {
                    list.add(track)
                    downloadAvailable = true
                    queuedSongsIdMap.add(track.id)
                } else if (track.status == 2) {
                    includeLocked = true
                }
            }

            if (downloadAvailable) {
                KKApp.dialogQueue.addDialog(
                    DialogFactory.createDownloadAllDialog(
                        String.format(KKApp.get().getString(R.string.alert_download_all), list.size),
                        DownloadConfirmListener(list)
                    )
                )
            } else if (includeLocked) {
                KKApp.dialogQueue.addDialog(DialogFactory.createAllSongsDownloadedDialog())
            } else {
                KKApp.dialogQueue.addDialog(DialogFactory.createAllSongsDownloadingDialog())
            }
        }
    }

    private fun refreshSelectionState() {
        view?.setSelectionEnabled(tracks.isNotEmpty())
    }

    /**
     * Content takes precedence; the offline variant is chosen only for an empty list.
     */
    private fun updateEmptyState() {
        if (tracks.isNotEmpty()) {
            view?.showContent()
        } else if (isOffline) {
            view?.showOfflineEmpty()
        } else {
            view?.showEmpty()
        }
    }

    private fun refreshActionBar() {
        view?.setActionsEnabled(tracks.isNotEmpty() && !searching)
    }

    /**
     * While following, `action` runs only if the user confirms the dialog. A cancelled dialog runs
     * nothing.
     */
    private fun runAfterLoginCheck(action: () -> Unit) {
        if (KKApp.channelController.isFollowing()) {
            KKApp.dialogQueue.addDialog(
                DialogFactory.createStopFollowToContinueDialog(
                    ConfirmActionListener(action)
                )
            )
        } else {
            action()
        }
    }

    /**
     * Stops following before running the action, so the action runs with following already ended.
     */
    class ConfirmActionListener(private val action: () -> Unit) : DialogManager.ClickCallback() {
        override fun onClicked(context: Context, di: DialogInterface?, which: Int) {
            KKApp.channelController.stopFollowing()
            action()
        }
    }

    /**
     * Enqueues the deduplicated snapshot built in `promptDownloadAll`, not the presenter's live
     * list, then starts the downloader.
     */
    class DownloadConfirmListener(private val tracks: ArrayList<Track>) : DialogManager.ClickCallback() {
        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
            KKApp.downloader.enqueue(tracks)
            KKApp.downloader.start()
        }
    }
}
