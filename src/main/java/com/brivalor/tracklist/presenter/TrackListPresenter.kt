/*
 * Drives a playlist track-list screen: it asks UserPlaylistManager to load a playlist and receives
 * the result through that manager's Listener callbacks. It then pushes header, track, empty or
 * retry states to an optional UserTrackListView. The loaded Playlist and its sorted copy in tracks
 * are the shared state that play, queue, download, collect and dialog actions read, so those
 * actions act on whatever was loaded last. A view must be attached before results arrive for the
 * screen to be drawn, because each view call is skipped while it is null. Collection changes reach
 * the presenter only between registerCollectionListener and unregisterCollectionListener.
 */
package com.brivalor.tracklist.presenter

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.brivalor.api.implementation.track.PlaylistsByIdsApi
import com.brivalor.discover.model.card.AlsoListenedCard
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.DateFormatter
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.service.`object`.history.UserPlaylistHistoryItem
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.ListSorter
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.tracklist.model.UserPlaylistManager
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController
import com.tortenia.brivalor.android.AppResources
import app.audio2.AccessResult
import app.audio2.AudioQuality
import app.audio2.PremiumPromptSource
import app.eventlog.OnlinePlaylistLog
import com.brivalor.domain.usecase.implementation.TrackQueueUseCase
import model.PlaylistFilterData
import usertracklist.UserTrackListView

class TrackListPresenter(
    private val playlistId: String,
    private val userPlaylistManager: UserPlaylistManager,
    private val collectionController: CollectionController,
    private val timeUtils: DateFormatter,
    val playerPlaylistParams: PlayParams,
    private val addToQueueUseCase: TrackQueueUseCase,
    private val loginController: PlaybackService,
    private val user: UserInfo
) : UserPlaylistManager.Listener, CollectionController.CollectionListener {

    /**
     * Every UI update goes through a ?. call on this field, so it silently does nothing while no
     * view is attached.
     */
    private var view: UserTrackListView? = null
    /**
     * Once this card is cached, updateUserPlaylist stops asking the manager for another one and
     * only redisplays this card.
     */
    private var multipleAlsoListenedCard: AlsoListenedCard? = null
    /**
     * Keeps the action dialog from reopening when onTracksLoaded runs again, for example after
     * removePlaylist replays the cached playlist.
     */
    private var trackDetailShown = false
    /**
     * Set only for collectable playlists and handed to the player on every playback start; it
     * stays null otherwise.
     */
    var history: HistoryItem? = null
    /**
     * Starts as an empty Playlist, so buildArguments and the actions have an object to read before
     * any load finishes.
     */
    private var userPlaylist = Playlist()
    /**
     * Sorted copy of userPlaylist.songs rebuilt by updateSortedTracks; it stays empty until a
     * non-empty playlist loads while a view is attached.
     */
    private var tracks = ArrayList<Track>()
    /**
     * Stays Curator until a successful load with an attached view calls resolvePlaylistType.
     */
    private var playlistType = PlaylistType.Curator
    var title = "Playlist"

    enum class PlaylistType {
        Curator, Chart
    }

    /**
     * Registering here lets the manager's callbacks reach this presenter from construction onward,
     * even before a view is attached.
     */
    init {
        userPlaylistManager.setListener(this)
    }

    fun detachView() {
        view?.run {
            view = null
        }
    }

    fun attachView(view: UserTrackListView) {
        this.view = view
    }

    fun buildArguments(): Bundle =
        Bundle().apply {
            putString("bundle_playlist_id", userPlaylist.playlistId)
            putBoolean("is_collect", userPlaylist.isCollected)
        }

    /**
     * When the playlist is already loaded and removeAll is false, the cached playlist is replayed
     * through onTracksLoaded without a network call. Otherwise loading is shown and a fresh load
     * is requested, whose result comes back through onTracksLoaded or onError.
     */
    fun removePlaylist(removeAll: Boolean) {
        if (userPlaylist.isLoaded && !removeAll) {
            onTracksLoaded(playlistId, arrayListOf(userPlaylist))
        } else {
            view?.showLoading()
            userPlaylistManager.loadUserPlaylist(playlistId)
        }
    }

    fun registerCollectionListener() {
        CollectionController.addListener(this)
    }

    fun unregisterCollectionListener() {
        CollectionController.removeListener(this)
    }

    /**
     * The code PlaylistsByIdsApi.Constants.version is treated as "nothing to show" and gives the
     * empty view; onTracksLoaded passes the same code for an empty result. Any other code offers a
     * retry.
     */
    override fun onError(code: Int) {
        view?.apply {
            hideLoading()
            if (code == PlaylistsByIdsApi.Constants.version) {
                showEmptyView()
            } else {
                showRetryView()
            }
        }
    }

    override fun onAlsoListenedPlaylist(card: AlsoListenedCard) {
        this.multipleAlsoListenedCard = card
        handleMultipleAlsoListenedCard()
    }

    /**
     * Only the first playlist in the list is used. The whole view block is skipped when no view is
     * attached, but the history entries at the end are still recorded.
     */
    override fun onTracksLoaded(playlistId: String, playlist: List<Playlist>) {
        if (playlist.isEmpty()) {
            onError(PlaylistsByIdsApi.Constants.version)
            return
        }
        this.userPlaylist = playlist[0]
        view?.run {
            // An empty name leaves the earlier title in playerPlaylistParams and in the toolbar
            // unchanged.
            if (userPlaylist.name.isNotEmpty()) {
                playerPlaylistParams.title = userPlaylist.name
                setToolbarTitle(userPlaylist.name)
            }
            playlistType = resolvePlaylistType()
            hideLoading()
            if (userPlaylist.songs.isNotEmpty()) {
                KKApp.userController?.markUnauthorizedTracks(userPlaylist.songs)
                KKApp.userController?.addTracks(userPlaylist.songs)
                updateUserPlaylist(playlistId, userPlaylist.extra ?: "")
                showCuratorHeader()
                // Must run before the when below, because both branches read tracks to fill album
                // art when the playlist has no cover.
                updateSortedTracks()
                // The track detail is opened only once
                if (isFromPublished() && !trackDetailShown) {
                    showActionDialog(userPlaylist)
                    trackDetailShown = true
                }
                when (playlistType) {
                    PlaylistType.Curator -> {
                        disablePrimaryAction()
                        if (userPlaylist.coverUrl.isEmpty()) {
                            // With no cover URL, every track whose album id is not -1 passes its
                            // album to setAlbumInfo, in sorted order.
                            tracks.filter { it.album.id != -1 }.forEach {
                                setAlbumInfo(it.album)
                            }
                        } else {
                            setCuratorImage(userPlaylist.coverUrl)
                        }
                        // Example: updatedAt 1 and content "Road\nmix" give "<formatted date> |
                        // Road mix". With updatedAt 0 the text starts with " | ".
                        var info = ""
                        if (userPlaylist.updatedAt > 0L) {
                            info = "" + timeUtils.formatDateLocal(userPlaylist.updatedAt)
                        }
                        if (userPlaylist.content.isNotEmpty()) {
                            info = info + " | " + userPlaylist.content
                        }
                        setCuratorDescription(info.replace("\n", " ").replace("\r", " "))
                        resetCuratorHeader()
                        if (userPlaylist.user.userId > 0L) {
                            // The large avatar is preferred; when it is empty, the 75-size URL
                            // from photoInfo is used instead.
                            val creatorAvater = if (userPlaylist.user.largeAvatarUrl.isEmpty()) userPlaylist.user.photoInfo.getUrl(75) else userPlaylist.user.largeAvatarUrl
                            showCurator(creatorAvater, userPlaylist.user.nickname, userPlaylist.user.vip)
                        } else {
                            hideCuratorInfo()
                        }
                        showPlaylistCollectors(userPlaylist, canCollect())
                        userPlaylist.marketingContent?.let {
                            showMarketingContent(it, userPlaylist.playlistId)
                        }
                    }
                    PlaylistType.Chart -> {
                        disablePrimaryAction()
                        if (userPlaylist.coverUrl.isEmpty()) {
                            tracks.filter { it.album.id != -1 }.forEach {
                                setAlbumInfo(it.album)
                            }
                        } else {
                            setCuratorImage(userPlaylist.coverUrl)
                        }
                        if (userPlaylist.updatedAt > 0L) {
                            setUpdateTime(timeUtils.formatDateLocal(userPlaylist.updatedAt))
                        }
                        hideCuratorHeader()
                    }
                }
                // Both branches disable the primary action while the header is built, and it is
                // enabled only after that work ends.
                enablePrimaryAction()
            } else {
                showEmptyView()
            }
        }
        // Only collectable playlists get history for playback, yet the library receives a history
        // entry on every load that reaches this point.
        if (userPlaylist.isCollectable) {
            history = UserPlaylistHistoryItem(userPlaylist.toUserPlaylist())
        }
        KKApp.libraryController?.addHistoryItem(UserPlaylistHistoryItem(userPlaylist.toUserPlaylist()))
    }

    override fun onCollectionChanged(type: Int, id: String, isCollected: Boolean) {
        // Only type 3 notifications for this playlist's id count; the collector count is adjusted
        // locally by one and redrawn without reloading.
        if (type == 3 && id == playlistId) {
            if (isCollected) {
                userPlaylist.collectedCount++
            } else {
                userPlaylist.collectedCount--
            }
            view?.showPlaylistCollectors(userPlaylist, canCollect())
        }
    }

    /**
     * Does nothing when tracks is empty.
     */
    private fun showDownloadAllDialog() {
        if (tracks.isNotEmpty()) {
            val trackList = arrayListOf<Track>()
            val trackIdList = arrayListOf<Long>()
            var hasDownloaded = false
            tracks.forEach {
                // Keeps the first playable occurrence of each track id. Example: tracks A, A again
                // and B (not playable, status 2) give trackList [A], so the dialog offers 1 song.
                // Duplicates and unplayable tracks fall to the else branch.
                if (!trackIdList.contains(it.id) && it.isPlayable) {
                    trackList.add(it)
                    trackIdList.add(it.id)
                } else {
                    // Status 2 on a skipped track decides which notice appears when nothing is
                    // left to download.
                    if (it.status == 2) {
                        hasDownloaded = true
                    }
                }
            }
            if (trackList.size > 0) {
                KKApp.dialogQueue.addDialog(DialogFactory.createDownloadAllDialog(
                    String.format(
                        KKApp.appContext.getString(ResourceIds.StringIds.alert_download_all),
                        trackList.size
                    ),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            KKApp.downloader.apply {
                                // Tasks are queued before the download is started, so the start
                                // sees the whole selection.
                                addTasks(trackList)
                                startDownload()
                            }
                        }
                    }
                ))
            } else {
                if (hasDownloaded) {
                    KKApp.dialogQueue.addDialog(DialogFactory.createAllSongsDownloadedDialog())
                } else {
                    KKApp.dialogQueue.addDialog(DialogFactory.createAllSongsDownloadingDialog())
                }
            }
        }
    }

    private fun updateUserPlaylist(userPlaylistId: String, extra: String) {
        // handleMultipleAlsoListenedCard also redisplays a cached card, so a fetch is made only
        // while no card has been received.
        if (!handleMultipleAlsoListenedCard()) {
            userPlaylistManager.fetchAlsoListenedPlaylist(extra, playerPlaylistParams.title, userPlaylistId, PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
        }
    }

    fun updateSortedTracks() {
        // The sort order comes from the view, so with no view attached tracks keeps its earlier
        // order.
        if (userPlaylist.songs.isNotEmpty()) {
            view?.run {
                tracks = ListSorter.sortByOrder(getSortOrder(), ArrayList(userPlaylist.songs))
                view?.showTracks(tracks)
            }
        }
    }

    fun removeTrack(track: Track) {
        // The flag is cleared on the Track object itself before the collection controller is told
        // about the removal.
        track.isFavorite = false
        collectionController.onTrackRemoved(track.id.toString())
    }

    fun onTrackSelected(index: Int) {
        // Only in-range indexes are logged, but playback is requested for any index.
        if (tracks.isNotEmpty() && index < tracks.size) {
            OnlinePlaylistLog.logPlay(tracks[index].id, index, playerPlaylistParams.logSource.sourceType, playerPlaylistParams.logSource.sourceId)
        }
        runAfterConfirm {
            playTrackAt(index)
        }
    }

    private fun canCollect(): Boolean {
        // Collecting needs the playlist to be collectable and the creator's userId to differ from
        // user.expireTime; isOwnPlaylist applies the opposite comparison.
        return user.expireTime != userPlaylist.user.userId && userPlaylist.isCollectable
    }

    fun isOwnPlaylist(): Boolean {
        return user.expireTime == userPlaylist.user.userId
    }

    fun addPlaylistToQueue() {
        OnlinePlaylistLog.logAddAll()
        addToQueueUseCase.addTracks(tracks, userPlaylist.name)
    }

    fun playPlaylist() {
        if (CPLController.isCplActive()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
        } else {
            view?.openAddToPlaylist(tracks)
        }
    }

    fun openPlaylistFilter() {
        view?.showSearchFilter(PlaylistFilterData(userPlaylist, playerPlaylistParams))
    }

    fun toggleCollect() {
        // Does nothing unless canCollect holds. collectedCount is not changed here;
        // onCollectionChanged adjusts it when a matching notification arrives.
        userPlaylist.takeIf {
            canCollect()
        }?.apply {
            isCollected = !isCollected
            collectionController.setPlaylistCollected(playlistId, isCollected, collectedCount)
            view?.showPlaylistCollectors(userPlaylist, true)
            view?.sendCollectionChangedBroadcast()
        }
    }

    fun showPlaylistInfo() {
        view?.openCreatorProfile(userPlaylist)
    }

    fun showDescription() {
        // Playlists with empty content open nothing.
        if (userPlaylist.content.isNotEmpty()) {
            view?.openPlaylistEdit(userPlaylist)
        }
    }

    fun downloadPlaylist() {
        // An active CPL blocks downloading before access is checked.
        if (CPLController.isCplActive()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
        } else {
            when (MembershipUtils.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK)) {
                AccessResult.ALLOWED -> checkAndDownloadAll()

                // Only visitors and free-trial users get a popup; any other denied user gets no
                // feedback.
                AccessResult.DENIED -> {
                    if (MembershipUtils.isVisitor()) {
                        PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
                    } else if (MembershipUtils.isFreeTrial()) {
                        PopupManager.showPopup(PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD)
                    }
                }

                AccessResult.DENIED_BY_OFFLINE -> {
                    // The download check is deferred until loginController reports completion.
                    loginController.addOnCompleteListener { checkAndDownloadAll() }
                }

                else -> {
                }
            }
        }
    }

    fun showPlaylistMenu() {
        view?.showUserPlaylistActionDialog(userPlaylist)
    }

    // Offers switching to HiFi before playing a HiFi playlist for the first time
    fun playWithHifiCheck() {
        OnlinePlaylistLog.logPlayAll(playerPlaylistParams.logSource.sourceType, playerPlaylistParams.logSource.sourceId)
        runAfterConfirm {
            // The offer appears only for playlists tagged "HiFi" when HiFi 16-bit quality is
            // available and the popup moment allows it. The shown flag is saved before the dialog
            // is queued, so the offer is made once. Yes opens settings without playing; No or
            // cancel plays.
            if (userPlaylist.tags.contains("HiFi") && AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIFI_16BIT) && PopupManager.shouldShowPopup(PopupManager.PopupMoment.VALID_HIFI_USER_FIRST_PLAY_HIFI)) {
                PreferenceManager2.getPopUpMomentPreference().setValidHifiFirstPlayingDialogShown(true)
                KKApp.dialogQueue.addDialog(
                    DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_valid_hifi_user_first_play_pop_up)
                        .setTheme(AppResources.StyleIds.BRIVALORAlertDialogTheme)
                        .setTitle(KKApp.appContext.getString(ResourceIds.StringIds.alert_change_to_hifi))
                        .setMessage(KKApp.appContext.getString(ResourceIds.StringIds.alert_change_to_hifi_description))
                        .setPositiveButton(
                            KKApp.appContext.getString(ResourceIds.StringIds.yes),
                            object : DialogManager.ClickCallback() {
                                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                                    view?.showSettingsPopup()
                                }
                            }
                        )
                        .setNegativeButton(
                            KKApp.appContext.getString(ResourceIds.StringIds.no),
                            object : DialogManager.ClickCallback() {
                                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                                    playTracks()
                                }
                            }
                        )
                        .setCancelListener(object : DialogManager.CancelCallback() {
                            override fun onCancelled(context: Context, dialog: DialogInterface?) {
                                playTracks()
                            }
                        })
                        .build()
                )
            } else {
                playTracks()
            }
        }
    }

    private fun checkAndDownloadAll() {
        // A null cache directory is reported as a missing SD card; otherwise the dialog waits
        // until storage is ensured.
        if (CacheUtils.getCacheDir() == null) {
            KKApp.dialogQueue.addDialog(DialogFactory.createNoSdCardDialog())
        } else {
            CacheUtils.ensureStorageThen { showDownloadAllDialog() }
        }
    }

    /**
     * While a channel is being followed, the action runs only if the user confirms stopping; a
     * dismissed dialog drops it.
     */
    private fun runAfterConfirm(action: () -> Unit) {
        if (KKApp.channelController.isFollowing()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createStopFollowToContinueDialog(object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                    KKApp.channelController.stopFollowing()
                    action()
                }
            }))
        } else {
            action()
        }
    }

    private fun playTracks() {
        // An empty list clears the player instead of playing.
        if (tracks.isEmpty()) {
            BRIVALORService.getOrCreatePlayer()?.clearPlaylist()
        } else if (tracks[0].status != 3 && !user.isActive()) {
            BRIVALORService.getOrCreatePlayer()?.clearPlaylist()
            loginController.addOnCompleteListener {
                startPlayback()
            }
        } else {
            startPlayback()
        }
    }

    private fun startPlayback() {
        BRIVALORService.getOrCreatePlayer()?.setTrackListAndPlay(tracks, playerPlaylistParams, history)
    }

    private fun playTrackAt(index: Int) {
        // apply changes the shared playerPlaylistParams itself, so a song source id set here stays
        // for later plays from this presenter.
        val playParams = playerPlaylistParams.apply {
            if (source.sourceType == "song") {
                source.sourceId = tracks[index].id.toString()
            }
        }
        BRIVALORService.getOrCreatePlayer()?.setTrackListWithParams(tracks, playParams, history)
        BRIVALORService.getOrCreatePlayer()?.playAtIndex(index)
    }

    private fun handleMultipleAlsoListenedCard(): Boolean {
        // Returns true whenever a card is cached, even one with 2 or fewer sub-cards that is not
        // shown. That result still stops updateUserPlaylist from fetching again.
        multipleAlsoListenedCard.run {
            if (this != null) {
                if (subCards.size > 2) {
                    view?.showDiscoverCard(this)
                }
                return true
            } else {
                return false
            }
        }
    }

    private fun resolvePlaylistType(): PlaylistType {
        // Example: creator userId 0 with isCollectable false gives Chart; userId 0 with
        // isCollectable true gives Curator.
        return if (userPlaylist.user.userId <= 0L && !userPlaylist.isCollectable) {
            PlaylistType.Chart
        } else {
            PlaylistType.Curator
        }
    }

    fun showPlaylistOwnership() {
        // The first argument is true when the creator's userId equals user.expireTime, the same
        // test isOwnPlaylist uses.
        view?.showSortDialog(userPlaylist.user.userId == user.expireTime, playerPlaylistParams.type)
    }

    fun showTrackPosition(trackPosition: Int) {
        view?.showAddToPlaylistDialog(tracks, trackPosition)
    }
}
