/*
 * Turns app protocol links into in-app actions: opening pages and tabs, playing songs, albums,
 * playlists and podcast episodes, downloading themes, handing over KKID login state and queuing
 * dialogs. Most navigation goes through pushFragment. When the held activity is null or finishing,
 * pushFragment falls back to KKApp.activity, and for a screen without a page container it passes
 * triggerUrl to MainActivity through handedToMainScreen. Playback requests fetch data through API
 * classes or injected use cases, then reach playTracksWhenReady and startPlayback, which build
 * PlayParams and drive the player from BRIVALORService. Flow work runs in the class's own
 * MainScope, and the nested classes act as callbacks and collectors that call back into the
 * manager. Shared state is the mutable activity, the in-flight profileRequest and the KKID state
 * stored in preferences.
 */
package com.brivalor.ui.util.protocol

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.ApiCallbacks
import app.behavior.BehaviorCriteria
import com.brivalor.album.AlbumListFragment
import com.brivalor.api.base.BRIVALORUrl
import com.brivalor.api.implementation.extra.ThemeListApi
import com.brivalor.api.implementation.profile.ProfileRequest
import com.brivalor.api.implementation.track.DecryptEncryptedIdApi
import com.brivalor.api.implementation.track.DecryptEncryptedIdApiResult
import com.brivalor.api.implementation.track.PlaylistsByIdsApi
import com.brivalor.api.implementation.track.SongApi
import com.brivalor.api.implementation.track.TopicArticleRequest
import com.brivalor.api.implementation.tracking.YouTubeFeedbackApi
import com.brivalor.badge.view.BadgeLogger
import com.brivalor.discover.DiscoverFragment
import com.brivalor.discover.model.PodcastManager
import com.brivalor.discover.v4.fragment.DiscoverGenreFragment
import com.brivalor.discover.v4.fragment.TagCardsFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastCategoryFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastChannelFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastChartFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastEpisodeFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastFeaturedFragment
import com.brivalor.domain.repository.AlbumRepository
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.general.model.onlineplaylist.DailyPlaylist
import com.brivalor.general.model.onlineplaylist.OnlinePlaylist
import com.brivalor.general.model.onlineplaylist.SongListPlaylist
import com.brivalor.library.app.AppHelper
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.network.FileDownloadTask
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.lanrivex.LanriVexFragment
import com.brivalor.login.activity.view.LoginActivity
import com.brivalor.mylibrary.view.AppHelperLandingFragment
import com.brivalor.mylibrary.view.MyCollectionFragment
import com.brivalor.mylibrary.view.MyCollectionFragment2
import com.brivalor.payment.PaymentHelper
import com.brivalor.profile2.ProfileFragment
import com.brivalor.recognition.RecognitionFragment
import com.brivalor.scanner.view.InAppScannerActivity
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.history.AlbumHistoryItem
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.service.`object`.history.UserPlaylistHistoryItem
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.ListSorter
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.service.util.SessionErrorHelper
import com.brivalor.three.more.album.view.AlbumInfoFragment
import com.brivalor.three.more.artist.view.ArtistInfoFragment
import com.brivalor.tracklist.UserTrackListFragment
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.activity.YouTubeWebviewActivity
import com.brivalor.ui.customUI.CenteredToast
import com.brivalor.ui.customUI.WebViewFragment
import com.brivalor.ui.fragment.ConcertFragment
import com.brivalor.ui.fragment.FollowersFragment
import com.brivalor.ui.fragment.LatestNewsFragment
import com.brivalor.ui.fragment.LibraryTrackListFragment
import com.brivalor.ui.fragment.OnlineTrackListFragment
import com.brivalor.ui.fragment.ThemeStoreFragment
import com.brivalor.ui.receiver.UIReceiver
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.TrackUrlHelper
import com.brivalor.ui.util.WebBrowserUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID
import app.api.ApiCallbacks.SuccessCallback
import app.card.PodcastEpisode
import app.media.Song2Result
import com.brivalor.library.network.DownloadCallback
import com.brivalor.service.ResourceIds
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.PromotionInfo
import discover.entity.PodcastEpisodeCollectionEntity
import app.podcast.entity.PodcastEpisodeInfoEntity
import podcast.factory.PodcastFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds a nullable activity that can be reassigned: pushFragment and openActionUrl may replace it
 * with KKApp.activity, and later calls then act on the replacement. triggerUrl is the link being
 * handled. It is passed to MainActivity on hand-off and recorded as the source id for channel 17
 * playback. Work started with launch runs in the MainScope delegate.
 */
class ProtocolManager(var activity: FragmentActivity?, val triggerUrl: String) : KoinComponent, CoroutineScope by MainScope() {

    companion object {
        private const val TAG = "ProtocolManager"
    }

    /**
     * Main-thread handler. navigateTab posts navigateAfterLogin through it, so the tab switch runs
     * on a later pass of the main loop.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * In-flight profile request shared by loadProfile, loadProfileForPlaylists and
     * navigateAfterLogin. Each of them cancels the previous request first, so only the newest
     * response navigates.
     */
    private var profileRequest: ProfileRequest? = null
    /**
     * Listener stored by setCallback and invoked by notifyCallback with a status and a premium
     * flag; while it is null, nothing is notified.
     */
    private var callback: ((Int, Boolean) -> Unit)? = null
    private var trackRequest: DecryptEncryptedIdApi? = null
    /**
     * Koin dependencies, resolved lazily through inject() on first use.
     */
    private val songUseCase: EpisodeUseCase by inject()
    private val albumUseCase: PlaylistInfoUseCase by inject()
    private val artistRepository: AlbumRepository by inject()
    private val accountController: PlaybackService by inject()
    private val userSession: UserInfo by inject()

    /**
     * Fetches the one track, then TrackLikeCallback sets isFavorite on the fetched Track object to
     * shouldLike.
     */
    private fun applySongAction(
        songId: Long,
        shouldLike: Boolean,
    ) {
        fetchTracks(listOf(songId), TrackLikeCallback(shouldLike))
    }

    /**
     * Opens AddPlaylistActivity for the tracks. The bitmap from BitmapUtils.captureActivity and
     * the track list are handed over through static setters, so they are set before the activity
     * starts. The name goes in as the new_playlist_name extra, the request code is 1 and the
     * transition animation is turned off. Does nothing without an activity.
     */
    fun addTracksToPlaylist(
        playlistName: String,
        tracks: ArrayList<Track>,
    ) {
        activity?.let {
            SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(it, 0.5f))
            AddPlaylistActivity.setTracks(tracks)
            Intent(it, AddPlaylistActivity::class.java).run {
                putExtra("new_playlist_name", playlistName)
                it.startActivityForResult(this, 1)
                it.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Sets the fetched track's isFavorite to true through applySongAction.
     */
    fun showSongFavoriteMenu(songId: Long) {
        applySongAction(songId, true)
    }

    /**
     * Looks up a theme by id and downloads its package. Validity is ignored only in debug mode
     * with the user's theme-debug flag on. When a theme is found, a progress dialog is queued and
     * the file downloads to the cache path built from the theme's id and version.
     * ThemeDownloadListener removes that dialog on every outcome. An empty result or an API error
     * opens the theme store page for the id instead.
     */
    fun loadTheme(id: String) {
        ThemeListApi()
            .setThemeId(id)
            .setIgnoreValidity(KKApp.debugMode && PreferenceManager2.getUserScopedStoreN().isThemeDebugEnabled())
            .setSuccessListener { result ->
                if (result.themes.isNotEmpty()) {
                    // Only the first returned theme is used.
                    val theme = result.themes[0]
                    KKApp.dialogQueue.addDialog(
                        DialogFactory.createProgressDialog(
                            com.brivalor.service.R.id.notification_progressing_download_theme,
                            getStringResource(com.brivalor.service.R.string.downloading),
                            null
                        )
                    )
                    val currentActivity = activity
                    FileDownloadTask(currentActivity, theme.downloadUrl, CacheUtils.getThemeFilePath(currentActivity, theme.id, theme.version))
                        .start(ThemeDownloadListener(this, theme, id))
                } else {
                    showThemeDetail(id)
                }
            }
            .setErrorListener { _, _ -> showThemeDetail(id) }
            .start()
    }

    /**
     * Inside MainActivity this switches the discover tab to 100; any other activity gets a new
     * DiscoverFragment pushed.
     */
    fun openDiscoverPage() {
        if (activity is MainActivity) {
            selectDiscoverTab(100)
        } else {
            pushFragment(DiscoverFragment())
        }
    }

    /**
     * In MainActivity, shows the LanriVex screen and then selects the page for groupId, but only
     * if the page container now holds a LanriVexFragment. Other activities get a fresh
     * LanriVexFragment pushed, and groupId is not used.
     */
    fun showLanriVex(groupId: Int) {
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            mainActivity.showLanriVex()
            val lanriVexFragment = mainActivity.supportFragmentManager.findFragmentById(com.brivalor.service.R.id.sub_fragment)
            val lanriVexFragmentView = lanriVexFragment as? LanriVexFragment
            lanriVexFragmentView?.selectPage(groupId, true)
        } else {
            pushFragment(LanriVexFragment())
        }
    }

    /**
     * A screen without a page container hands the link to MainActivity and stops here. A null
     * keyword searches for an empty string.
     */
    fun openSearch(keyword: String?) {
        if (handedToMainScreen()) return
        (activity as? MainActivity)?.performSearch(keyword.orEmpty())
    }

    /**
     * Runs only for a visitor with an activity that is not finishing. It stores a fresh KKID state
     * of the form KKIDBindingByVisitor plus a random UUID, then opens the broker login page.
     * startKkidAuthorization and startKkidLogin later accept a callback only if its state equals
     * this stored value.
     */
    fun startVisitorBinding() {
        activity?.let {
            if (it.isFinishing || !MembershipUtils.isVisitor()) return
            PreferenceManager2.getUserSettings().setKkidState("KKIDBindingByVisitor:${UUID.randomUUID()}")
            WebBrowserUtil.browse(it, BRIVALORUrl.brokerLoginUrl)
        }
    }

    fun openSpecialTab() {
        selectDiscoverTab(200)
    }

    /**
     * Calls listener with one Track per requested id, in request order. An id missing from the
     * response becomes a placeholder Track with that id and downloadException 2. For ids [5, 9]
     * with only 9 returned, the list is [placeholder 5, track 9], so the list is empty only when
     * trackIds is. On error the listener is not called; code -101 also runs the session error
     * dialog, and other codes are ignored.
     */
    fun fetchTracks(trackIds: List<Long>, listener: (ArrayList<Track>) -> Unit) {
        SongApi(1)
            .withTrackIds(trackIds)
            .setSuccessListener {
                val trackList = ArrayList(trackIds.map { id -> it.tracks.firstOrNull { sid -> sid.id == id } ?: Track().apply { this.id = id; downloadException = 2 } })
                listener.invoke(trackList)
            }
            .setErrorListener { code, _ -> if (code == -101) { SessionErrorHelper.createShowDialogRunnable().run() } }
            .start()
    }

    /**
     * Opens the URL through WebBrowserUtil.browse; does nothing without an activity.
     */
    fun openWebUrl(url: String) {
        activity?.let {
            WebBrowserUtil.browse(it, url)
        }
    }

    /**
     * Resets the stored theme path and title to empty and valid-end to 0. It then broadcasts
     * THEME_CHANGED_BROATCAST limited to this app's package, the same broadcast a finished theme
     * download sends.
     */
    fun clearThemeAndBroadcast() {
        PreferenceManager2.getUserScopedStoreN().setThemePath("")
        PreferenceManager2.getUserScopedStoreN().setThemeTitle("")
        PreferenceManager2.getUserScopedStoreN().setThemeValidEnd(0L)
        activity?.let {
            context ->
            val intent = Intent("THEME_CHANGED_BROATCAST")
            context.sendBroadcast(intent.setPackage(activity!!.packageName))
        }

    }

    /**
     * When userId equals userSession.expireTime, opens MyCollectionFragment with collection_type
     * 2. Any other id gets an AlbumListFragment with the collected-albums title for that msno.
     * Goes through showFragment, so there is no activity fallback and no hand-off to MainActivity.
     */
    fun openCollectedAlbums(userId: Long) {
        if (userId == userSession.expireTime) {
            MyCollectionFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("collection_type", 2)
                    }
            }.run {
                showFragment(this)
            }
        } else {
            AlbumListFragment.newBuilder(getStringResource(com.brivalor.service.R.string.collected_albums_title), 1).setMsno(userId).build().run {
                showFragment(this)
            }
        }
    }

    /**
     * Queues a redeem-failure alert. Confirm goes through PaymentDialogButtonListener; cancel goes
     * to RestorePurchaseDialogListener.
     */
    fun showRedeemFailure(
        title: String?,
        message: String?
    ) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder
                .AlertBuilder(com.brivalor.service.R.id.notification_redeem_fail)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(KKApp.get().getString(com.brivalor.service.R.string.confirm), PaymentDialogButtonListener())
                .setCancelListener(RestorePurchaseDialogListener())
                .build()
        )
    }

    /**
     * Queues a redeem-success alert. Confirm and cancel run the same two steps: broadcast
     * ACTION_ACCOUNT_UPDATED within the app package, then ask accountController to refresh the
     * account. The account is therefore refreshed however the dialog closes.
     */
    fun showRedeemSuccess(
        title: String?,
        message: String?
    ) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder
                .AlertBuilder(com.brivalor.service.R.id.notification_redeem_success)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(KKApp.get().getString(com.brivalor.service.R.string.confirm), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        context.sendBroadcast(Intent(UIReceiver.UIReceiverActions.ACTION_ACCOUNT_UPDATED).setPackage(KKApp.get().packageName))
                        accountController.refreshAccount()
                    }
                })
                .setCancelListener(object : DialogManager.CancelCallback() {
                    override fun onCancelled(context: Context, dialog: DialogInterface?) {
                        context.sendBroadcast(Intent(UIReceiver.UIReceiverActions.ACTION_ACCOUNT_UPDATED).setPackage(KKApp.get().packageName))
                        accountController.refreshAccount()
                    }
                })
                .build()
        )
    }

    /**
     * This method and the short open methods like it build the page from its factory and go
     * through pushFragment, including its activity fallback and hand-off.
     */
    fun openProfileById(cryptMsno: String, criteria: BehaviorCriteria?) {
        pushFragment(ProfileFragment.newInstanceByCryptMsno(cryptMsno, criteria))
    }

    fun openPodcastChannel(channelId: String, criteria: BehaviorCriteria?) {
        pushFragment(PodcastChannelFragment.newInstance(channelId, criteria))
    }

    fun openPodcastCategory(category: String, criteria: BehaviorCriteria?) {
        pushFragment(PodcastCategoryFragment.newInstance(category, criteria))
    }

    /**
     * Only success is handled, so a failed request calls nothing.
     */
    private fun fetchTopicTrack(topicId: String, articleId: String, apiListener: ApiCallbacks.SuccessCallback<TopicArticleRequest.TopicArticleResult>) {
        TopicArticleRequest(topicId, articleId)
            .setSuccessListener(apiListener)
            .start()
    }

    /**
     * Collects album info for albumId, passing -1 as the numeric id, and calls listener for each
     * emission. The empty catch swallows flow errors, so a failure ends with no callback.
     */
    private fun fetchAlbum(albumId: String, listener: ApiCallbacks.SuccessCallback<Album>) {
        launch {
            albumUseCase.observeInfo(-1L, albumId)
                .catch { }
                .collect { listener.onSuccess(it) }
        }
    }

    /**
     * Same branching as openCollectedAlbums but with collection_type 1. Another user's list uses
     * MyCollectionFragment2 with that userId and the criteria.
     */
    fun openCollectedPlaylists(userId: Long, criteria: BehaviorCriteria?) {
        if (userId == userSession.expireTime) {
            MyCollectionFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("collection_type", 1)
                    }
            }.run {
                showFragment(this)
            }
        } else {
            MyCollectionFragment2.newInstance(userId, 28, "profile-collected-playlist", criteria).run {
                showFragment(this)
            }
        }
    }

    @JvmOverloads
    fun startPlayback(
        channelId: Int,
        playlistParams: String,
        title: String,
        tracks: ArrayList<Track>,
        startIndex: Int = 0,
        songId: Long = 0L,
        historyItem: HistoryItem?,
        criteria: BehaviorCriteria?,
        ignoreSanitization: Boolean = false
    ) {
        if (tracks.isEmpty()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createPlaylistEmptyDialog())
            return
        }

        val playParams = PlayParams(channelId, playlistParams, title).apply {
            if (!ignoreSanitization) {
                setCriteria(criteria)
            }
            if (channelId == 17) {
                this.trackingInfo.withSourceType("protocol")
                this.trackingInfo.withSourceId(triggerUrl)
            }
        }

        if (startIndex > 0 || songId > 0) {
            BRIVALORService.getOrCreatePlayer()?.setTrackListWithParams(tracks, playParams, historyItem)
            // Worked cases: startIndex 3 with tracks[2].id equal to songId keeps 2. startIndex 0
            // with songId 55 at position 4 gives 4. startIndex 3, songId 0 and no track with id 0
            // keeps 2 while 2 is in range. A songId that is found wins over a mismatching
            // startIndex, and when neither can be used the index is 0.
            var safeIndex = startIndex - 1
            if (safeIndex !in tracks.indices || tracks[safeIndex].id != songId) {
                // Fallback: find the song by songId, 0 when it is missing
                val index = tracks.indexOfFirst { it.id == songId }
                // indexOfFirst gives -1 when there is no match. Then an in-range startIndex - 1 is
                // kept, and 0 is used otherwise.
                safeIndex = if (index == -1 && safeIndex in tracks.indices) {
                    // Keep the given index
                    startIndex - 1
                } else {
                    index.coerceAtLeast(0)
                }
            }
            BRIVALORService.getOrCreatePlayer()?.playAtIndex(safeIndex)
        } else {
            if (channelId == 17) {
                BRIVALORService.getOrCreatePlayer()?.setTrackListWithParams(tracks, playParams, historyItem)
                BRIVALORService.getOrCreatePlayer()?.playIndex(0)
            } else {
                BRIVALORService.getOrCreatePlayer()?.setTrackListAndPlay(tracks, playParams, historyItem)
            }
        }
    }

    /**
     * Switches to discover tab 100 first, which records the actual tab name in criteria. It then
     * pushes the tag cards page, but only inside MainActivity; a handed-off screen does neither.
     */
    fun openDiscoverByUrl(url: String, criteria: BehaviorCriteria? = null) {
        selectDiscoverTab(100, criteria)
        if (activity is MainActivity) {
            pushFragment(TagCardsFragment.newInstanceForType(url, criteria))
        }
    }

    fun openPodcastType(type: String, criteria: BehaviorCriteria?) {
        pushFragment(PodcastChartFragment.newInstance(type, criteria))
    }

    /**
     * Fetches the episode; PodcastEpisodeInfoCallback then plays it once the player check passes.
     * screenName becomes the analytics requestWith, and statusCode is handed on as the start
     * offset in seconds, with null starting at 0.
     */
    fun openEpisodeInfo(screenName: String, episodeId: String, criteria: BehaviorCriteria?, statusCode: Int? = null) {
        PodcastManager().apply {
            requestEpisodeInfo(episodeId, PodcastEpisodeInfoCallback(this, screenName, criteria, statusCode))
        }
    }

    fun playTracksWhenReady(
        channelId: Int,
        playlistParams: String,
        title: String,
        tracks: ArrayList<Track>,
        startIndex: Int = 0,
        requestedTrackId: Long = 0L,
        historyItem: HistoryItem? = null,
        criteria: BehaviorCriteria?
    ) {
        val controller = KKApp.channelController
        // While following a DJ, follow mode is stopped before playing. Playback starts at once if
        // the channel is idle; otherwise the user is asked to confirm first. When not following,
        // playback starts directly and stopFollow is not called.
        if (controller.isFollowing()) {
            // startPlayback is called with ignoreSanitization left false, so criteria is applied
            // on this path.
            val runner = Runnable {
                KKApp.channelController.stopFollow()
                startPlayback(channelId, playlistParams, title, tracks, startIndex, requestedTrackId, historyItem, criteria)
            }
            if (controller.isIdle()) {
                runner.run()
            } else {
                KKApp.dialogQueue.addDialog(DialogFactory.createStopFollowToContinueDialog(DialogRunnableListener(runner)))
            }
        } else {
            startPlayback(channelId, playlistParams, title, tracks, startIndex, requestedTrackId, historyItem, criteria)
        }
    }

    /**
     * OnlinePlaylistCallback plays the loaded playlist on success and ignores failure.
     */
    private fun openOnlinePlaylist(onlinePlaylist: OnlinePlaylist, criteria: BehaviorCriteria?) {
        onlinePlaylist.load(OnlinePlaylistCallback(criteria))
    }

    /**
     * Forwards to the listener stored by setCallback, if any.
     */
    private fun notifyCallback(status: Int, isPremium: Boolean) {
        callback?.invoke(status, isPremium)
    }

    /**
     * With no criteria, switchChannel is used; with criteria, joinChannel also receives it. Both
     * get the track id and shouldLike.
     */
    fun likeTrack(trackId: Long, shouldLike: Boolean, criteria: BehaviorCriteria?) {
        if (criteria == null) {
            KKApp.channelController.switchChannel(trackId, shouldLike)
        } else {
            KKApp.channelController.joinChannel(trackId, criteria, shouldLike)
        }
    }

    /**
     * Fetches the article and passes its songs to replaceWithCachedTracks when libraryManager
     * exists. It then sorts them for the player under channel 20 with playlist params
     * topicId:articleId, such as 12:34, and plays them under the article's maName.
     */
    fun openTopicArticle(topicId: String, articleId: String, criteria: BehaviorCriteria?) {
        fetchTopicTrack(topicId, articleId) { topicArticleResult ->
            KKApp.libraryManager?.replaceWithCachedTracks(topicArticleResult.songs)
            val trackList = ListSorter.sortForPlayerList(20, "${topicArticleResult.topicId}:${topicArticleResult.articleId}", topicArticleResult.songs)
            playTracksWhenReady(20, "${topicArticleResult.topicId}:${topicArticleResult.articleId}", topicArticleResult.maName, trackList, criteria = criteria)
        }
    }

    /**
     * Same fetch and sort as openTopicArticle, but the sorted tracks go to the add-to-playlist
     * screen named after maName.
     */
    fun addTopicArticleToPlaylist(topicId: String, articleId: String) {
        fetchTopicTrack(topicId, articleId) { topicArticleResult ->
            KKApp.libraryManager?.replaceWithCachedTracks(topicArticleResult.songs)
            val trackList = ListSorter.sortForPlayerList(20, "${topicArticleResult.topicId}:${topicArticleResult.articleId}", topicArticleResult.songs)
            addTracksToPlaylist(topicArticleResult.maName, trackList)
        }
    }

    fun openPlaylist(playlistId: String, playlistName: String, criteria: BehaviorCriteria?) {
        pushFragment(UserTrackListFragment.Builder(playlistId).setTitle(playlistName).setCriteria(criteria).setStreamEndSourceType("online-playlist").build())
    }

    /**
     * Plays one song by numeric id on channel 17, with the id as playlist params and an empty
     * title. Because fetchTracks returns a placeholder for an unknown id, the empty check only
     * stops an empty result list.
     */
    fun playSingleSong(songId: Long, criteria: BehaviorCriteria?) {
        fetchTracks(listOf(songId)) {
            if (it.isEmpty()) return@fetchTracks
            playTracksWhenReady(17, it[0].id.toString(), "", it, criteria = criteria)
        }
    }

    /**
     * String-id variant. SingleSongPlayCollector calls startPlayback directly, so the follow-mode
     * check of playTracksWhenReady is not applied here. Flow errors are swallowed.
     */
    fun playSingleSong(songId: String, criteria: BehaviorCriteria?) {
        launch {
            songUseCase.getSongsByIds(listOf(songId), 1)
                .catch { }
                .collect(SingleSongPlayCollector(this@ProtocolManager, criteria))
        }
    }

    fun openTabSix() {
        selectDiscoverTab(600)
    }

    /**
     * Fetches the song, then sets its isFavorite to false through applySongAction.
     */
    fun showSongMenu(songId: Long) {
        applySongAction(songId, false)
    }

    /**
     * Opens the artist page for each emitted Artist; flow errors end the collection with no page.
     */
    fun browseArtistInfo(artistId: String, autoPlay: Boolean, criteria: BehaviorCriteria?) {
        launch {
            artistRepository.getAlbumInfo(artistId)
                .catch { }
                .collect(BrowserArtistInfoCollector(this@ProtocolManager, autoPlay, criteria))
        }
    }

    /**
     * Opens AlbumInfoFragment for each emitted Album with albumName as title; flow errors end the
     * collection with no page.
     */
    fun browseAlbumInfo(albumId: String, autoPlay: Boolean, albumName: String, criteria: BehaviorCriteria?) {
        launch {
            albumUseCase.observeInfo(-1L, albumId)
                .catch { }
                .collect(BrowserAlbumInfoCollector(this@ProtocolManager, autoPlay, albumName, criteria))
        }
    }

    fun showToast(messageResId: Int) {
        activity?.let {
            CenteredToast.showTextToast(it, it.getString(messageResId), Toast.LENGTH_SHORT)
        }
    }

    fun openMemberPage(msno: Long) {
        pushFragment(FollowersFragment.newInstance(msno, ""))
    }

    fun openAlbumInfo(albumId: Int, autoPlay: Boolean, albumName: String, criteria: BehaviorCriteria?) {
        pushFragment(AlbumInfoFragment.Builder()
            .setAlbumId(albumId)
            .setTitle(albumName)
            .setAutoPlay(autoPlay)
            .setStreamEndSourceType("album")
            .setCriteria(criteria)
            .build())
    }

    /**
     * Proceeds only with an activity that is not finishing and a non-empty state equal to the
     * stored KKID state, such as the one set by startVisitorBinding. The stored state is cleared
     * first, so a given state is accepted once. A user with a non-empty uid is logged out.
     * LoginActivity then starts with NEW_TASK and CLEAR_TOP, carrying callbackProtocol as
     * extra_protocol_callback. A mismatched state does nothing.
     */
    fun startKkidAuthorization(state: String, callbackProtocol: String) {
        val savedState = PreferenceManager2.getUserSettings().getKkidState()
        KKDebug.info("[startKKIDAuthorization] KKID State (Received, Current) = ($state, $savedState)")

        activity?.let {
            if (it.isFinishing) {
                return
            }

            // state is essential, validate with stored state for safety.
            if (state.isNotEmpty() && state == PreferenceManager2.getUserSettings().getKkidState()) {
                // Reset state
                PreferenceManager2.getUserSettings().setKkidState("")

                // logout if uid exists
                if (userSession.uid.isNotEmpty()) {
                    KKDebug.debug("uid is not empty: ${userSession.uid}")
                    KKDebug.info(TAG, "[ Logout ] by startKKIDAuthorization")
                    accountController.logout()
                } else {
                    KKDebug.debug("uid is empty")
                }

                val extras = Bundle()
                extras.putString("extra_protocol_callback", callbackProtocol)

                val intent = Intent(it, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtras(extras)
                it.startActivity(intent)
            }
        }
    }

    fun startKkidLogin(authCode: String, state: String) {
        val savedState = PreferenceManager2.getUserSettings().getKkidState()
        KKDebug.info("[startKKIDLogin] KKID State (Received, Current) = ($state, $savedState)")

        activity?.let {
            if (it.isFinishing) {
                return
            }

            if (authCode.isNotEmpty() && state.isNotEmpty() && state == PreferenceManager2.getUserSettings().getKkidState()) {
                // Reset state
                PreferenceManager2.getUserSettings().setKkidState("")

                // logout if uid exists
                if (userSession.uid.isNotEmpty()) {
                    KKDebug.debug("uid is not empty: ${userSession.uid}")
                    KKDebug.info(TAG, "[ Logout ] by startKKIDLogin")
                    accountController.logout()
                } else {
                    KKDebug.debug("uid is empty")
                }

                val extras = Bundle()
                extras.putString("extra_protocol_callback", "callback://kkid/start_login")
                extras.putString("auth_code", authCode)

                val intent = Intent(it, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtras(extras)
                it.startActivity(intent)
            }
        }
    }

    /**
     * First refreshes activity: a null or finishing one is replaced by KKApp.activity. Nothing
     * happens when there is no current page. A LatestNewsFragment already showing gets new url and
     * title arguments and reloads in place. A WebViewFragment is popped and replaced by a new
     * LatestNewsFragment. Any other page gets a LatestNewsFragment with the criteria pushed on
     * top.
     */
    fun openActionUrl(actionUrl: String, title: String, criteria: BehaviorCriteria? = null) {
        activity = activity?.run { if (isFinishing) { null } else { this } } ?: KKApp.activity
        val currentFragment = findCurrentFragment(activity) ?: return
        if (currentFragment is LatestNewsFragment) {
            val bundle = currentFragment.arguments
            bundle?.putString("url", actionUrl)
            bundle?.putString("title", title)
            currentFragment.reloadUrl()
        } else if (currentFragment is WebViewFragment) {
            currentFragment.activity?.supportFragmentManager?.let { f ->
                f.apply {
                    popBackStack()
                    LatestNewsFragment.Builder().setUrl(actionUrl).setTitle(title).build().run {
                        pushFragment(this)
                    }
                }
            }
        } else {
            LatestNewsFragment.Builder().setUrl(actionUrl).setTitle(title).setUbCriteria(criteria).build().run {
                pushFragment(this)
            }
        }
    }

    /**
     * In MainActivity, expands the now-playing sheet. Any other activity starts MainActivity with
     * the show_nowplaying action and FLAG_ACTIVITY_CLEAR_TASK.
     */
    fun openNowPlaying() {
        activity?.let {
            val mainActivity = it as? MainActivity
            if (mainActivity != null) {
                mainActivity.expandNowPlayingSheet()
            } else {
                Intent(it, MainActivity::class.java).apply {
                    action = "com.brivalor.widget.show_nowplaying"
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    it.startActivity(this)
                }
            }
        }
    }

    fun playYoutubeVideo(_youtubeId: String) {
        // Everything from the first # onward is dropped, so abc#t=5 becomes abc.
        var validId = _youtubeId
        if (validId.contains("#")) {
            validId = validId.substring(0, validId.indexOf("#"))
        }
        val playVideo = Runnable {
            openYoutubeVideo(validId)
        }
        // The extra-fees dialog appears only on a connected non-Wi-Fi network, and only when the
        // debug auto-test flag and data saver are both off. Every other case plays at once.
        if (!PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly && !PreferenceManager2.getUserScopedStoreN().isDataSaverEnabled()) {
            // The fees prompt is only considered when the global download-over-Wi-Fi-only setting
            // and the user's data saver are both off. Then a connected, non-Wi-Fi network queues
            // the dialog with playVideo given to ConfirmAndRunListener. No connection, or Wi-Fi,
            // plays at once.
            val networkStateManager = NetworkStateManager
            if (networkStateManager.isConnected() && !networkStateManager.isWifiConnected()) {
                KKApp.dialogQueue.addDialog(DialogFactory.createAdditionalFeesDialog(ConfirmAndRunListener(playVideo)))
                return
            }
        }
        playVideo.run()
    }

    /**
     * Cancels any earlier profile request, looks the user up by encrypted msno, then opens that
     * user's collected albums from the returned userId.
     */
    fun loadProfile(cryptMsno: String) {
        profileRequest?.cancel()
        profileRequest = ProfileRequest()
                .setEncryptedMsno(cryptMsno)
                .setSuccessListener(this::onProfileForAlbums)
                .start()
    }

    /**
     * Same lookup as loadProfile, but the returned userId opens collected playlists with the
     * criteria.
     */
    fun loadProfileForPlaylists(cryptMsno: String, criteria: BehaviorCriteria?) {
        profileRequest?.cancel()
        profileRequest = ProfileRequest()
            .setEncryptedMsno(cryptMsno)
            .setSuccessListener { onProfileForPlaylists(criteria, it) }
            .start()
    }

    fun openHome() {
        (activity as? MainActivity)?.showHome()
    }

    /**
     * Reports the video id to YouTubeFeedbackApi first, then opens YouTubeWebviewActivity with the
     * id as the videoId extra. The intent is only started when an activity exists.
     */
    private fun openYoutubeVideo(videoId: String) {
        val ytFeedback = YouTubeFeedbackApi()
        ytFeedback.youtubeVideoId = videoId
        ytFeedback.start()
        val youtubeWebViewIntent = Intent(activity, YouTubeWebviewActivity::class.java)
        youtubeWebViewIntent.putExtra("videoId", videoId)
        activity?.startActivity(youtubeWebViewIntent)
    }

    /**
     * In MainActivity, does nothing if the recognition page is already current; otherwise
     * MainActivity handles recognition. Another activity restarts MainActivity with the
     * music_recognition action, this package and FLAG_ACTIVITY_CLEAR_TASK. With no activity,
     * nothing happens.
     */
    fun startMusicRecognition() {
        val currentActivity = activity
        if (currentActivity is MainActivity) {
            val currentFragment = findCurrentFragment(currentActivity)
            if (currentFragment is RecognitionFragment) return
            (activity as MainActivity).handleMusicRecognition()

        } else if(currentActivity != null) {
            val packageName = currentActivity.packageName
            Intent(currentActivity, MainActivity::class.java)
                .apply {
                    action = "com.brivalor.music_recognition"
                    `package` = packageName
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                }.run {
                    currentActivity.startActivity(this)
                }
        }
    }

    fun openRecommendTab() {
        selectDiscoverTab(300)
    }

    /**
     * If the theme store is already the current page, it fetches the theme in place and returns.
     * Otherwise a new ThemeStoreFragment with input_theme_id is pushed, even with no activity,
     * because pushFragment can fall back to KKApp.activity.
     */
    fun showThemeDetail(id: String) {
        activity?.let {
            val currentFragment = findCurrentFragment(it)
            if(currentFragment is ThemeStoreFragment) {
                currentFragment.fetchThemeById(id)
                return
            }
        }
        val bundle = Bundle().apply {
            putString("input_theme_id", id)
        }
        ThemeStoreFragment().apply {
            arguments = bundle
        }.run {
            pushFragment(this)
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the URI unless the activity is missing or finishing.
     */
    fun loadUri(uri: Uri) {
        activity?.run {
            if (!isFinishing) {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    fun setCallback(callback: ((Int, Boolean) -> Unit)?) {
        this.callback = callback
    }

    fun openUrlExternal(url: String) {
        activity?.let {
            WebBrowserUtil.browseSimple(it, url)
        }
    }

    private fun onProfileForAlbums(response: UserHomeInfo) {
        openCollectedAlbums(response.userInfo.userId)
    }

    private fun onProfileForPlaylists(criteria: BehaviorCriteria?, response: UserHomeInfo) {
        openCollectedPlaylists(response.userInfo.userId, criteria)
    }

    /**
     * A URI ending in #play plays the daily playlist whatever the rest of the URI is; any other
     * URI opens the song list page after login. Exceptions are logged, not rethrown.
     */
    fun openUriPage(uri: String, title: String, criteria: BehaviorCriteria?) {
        try {
            if (uri.endsWith("#play")) {
                openOnlinePlaylist(DailyPlaylist(), criteria)
            } else {
                openSongListPage(uri, title, criteria)
            }
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    /**
     * A URI ending in #play plays a folder playlist. For abc/42#play, #play is removed, the rest
     * splits on / into [abc, 42], and SongListPlaylist(42) loads. A URI with no / makes
     * folderIds[1] throw, which the catch logs. Other URIs open the song list page.
     */
    fun openUriPlaylist(uri: String, title: String, criteria: BehaviorCriteria?) {
        try {
            if (!uri.endsWith("#play")) {
                openSongListPage(uri, title, criteria)
                return
            }
            val folderIds = uri.replace("#play", ""). split("/")
            val onlineFolder = SongListPlaylist(folderIds[1])
            openOnlinePlaylist(onlineFolder, criteria)
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Only MainActivity acts on the action.
     */
    fun handleAction(action: String, criteria: BehaviorCriteria?) {
        (activity as? MainActivity)?.showPlayNow(action)
    }

    /**
     * Decrypts the encrypted ids for type; onTrackIdsFetched then fetches and plays the tracks.
     * The request is kept in trackRequest.
     */
    fun requestTracksByType(type: String, encryptedTrackIds: ArrayList<String>, criteria: BehaviorCriteria?) {
        trackRequest = DecryptEncryptedIdApi(type, encryptedTrackIds)
            .setSuccessListener { onTrackIdsFetched(criteria, it) }
            .start()
    }

    fun openChartTab() {
        selectDiscoverTab(400)
    }

    fun openScanner() {
        activity?.let { it.startActivity(Intent(it, InAppScannerActivity::class.java)) }
    }

    /**
     * Sets the badge logger's page name to protocol before pushing the landing page opened at
     * tabPosition.
     */
    private fun openLandingTab(tabPosition: Int, response: UserHomeInfo) {
        AppHelperLandingFragment().apply {
            arguments = Bundle().apply {
                putInt("landing_tab", tabPosition)
            }
        }.run {
            BadgeLogger.pageName = "protocol"
            pushFragment(this)
        }
    }

    /**
     * An empty id list stops here. Otherwise the tracks are fetched and
     * DecryptedTracksPlayCallback plays them.
     */
    private fun onTrackIdsFetched(
        criteria: BehaviorCriteria?,
        result: DecryptEncryptedIdApiResult,
    ) {
        result
            .decryptedIds
            .ifEmpty { null }
            ?.run {
                fetchTracks(this, DecryptedTracksPlayCallback(this@ProtocolManager, criteria))
            }
    }

    fun openFeaturedTab() {
        selectDiscoverTab(500)
    }

    /**
     * Returns the fragment in the page container. It returns null for a null or finishing activity
     * or a destroyed fragment manager. Pending transactions run first, so a fragment committed
     * just before is already found.
     */
    private fun findCurrentFragment(activity: FragmentActivity?): Fragment? {
        return activity?.run {
            if (isFinishing) {
                null
            } else {
                supportFragmentManager.run {
                    if (isDestroyed) {
                        null
                    } else {
                        executePendingTransactions()
                        findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment)
                    }
                }
            }
        }
    }

    /**
     * Adds the criteria to the page's arguments; if the fragment has no arguments bundle, the
     * criteria is not stored.
     */
    fun openTopicPlaylist(topicId: String, articleId: String, name: String, criteria: BehaviorCriteria?) {
        OnlineTrackListFragment.newInstanceByOwner(topicId, articleId, name, "topic-article-playlist", "song-list").apply { this.arguments?.putSerializable("criteria", criteria) }.run {
            pushFragment(this)
        }
    }

    fun openFeatured(featuredId: String, criteria: BehaviorCriteria?) {
        pushFragment(PodcastFeaturedFragment.newInstance(featuredId, criteria))
    }

    fun openConcert(concertId: Int) {
        ConcertFragment.newInstance(concertId).run {
            pushFragment(this)
        }
    }

    /**
     * A null or finishing activity is first replaced by KKApp.activity and kept. MainActivity
     * shows the fragment itself. Another activity with a page container has its fragment replaced.
     * One without a container hands triggerUrl to MainActivity, and this fragment is not shown.
     */
    fun pushFragment(fragment: Fragment) {
        activity = activity.run { if (this == null || isFinishing) { KKApp.activity } else { this } }
        activity?.apply {
            if (this.isFinishing) return@apply
            val mainActivity = this as? MainActivity
            if (mainActivity is MainActivity) {
                mainActivity.showFragment(fragment)
            } else if (!handedToMainScreen()) {
                FragmentSwitcher.replaceFragment(supportFragmentManager, fragment)
            }
        }
    }

    /**
     * A screen without a page container (the in-app web page) hands the link to the main screen,
     * which runs it there; true when it did.
     */
    private fun handedToMainScreen(): Boolean {
        val screen = activity ?: return false
        if (screen is MainActivity || screen.findViewById<View>(ResourceIds.ViewIds.sub_fragment) != null) return false
        // The whole triggerUrl is passed, not the fragment or action being performed.
        screen.startActivity(Intent(screen, MainActivity::class.java).putExtra("extra_protocol_url", triggerUrl))
        return true
    }

    /**
     * Unlike pushFragment, keeps the current activity without fallback and never hands off to
     * MainActivity. A null or finishing activity means the fragment is not shown.
     */
    fun showFragment(fragment: Fragment) {
        activity?.apply {
            if (this.isFinishing) return@apply
            if (this is MainActivity) {
                this.showFragment(fragment)
            } else {
                FragmentSwitcher.replaceFragment(supportFragmentManager, fragment)
            }
        }
    }

    /**
     * Loads the album, passes its songs to replaceWithCachedTracks, then plays them on channel 14
     * with an AlbumHistoryItem. trackIndex is the start position counted from 1 that startPlayback
     * expects, and a non-numeric trackId becomes 0.
     */
    fun playAlbumTrack(albumId: String, trackIndex: Int = 0, trackId: String = "", criteria: BehaviorCriteria?) {
        fetchAlbum(albumId) { album ->
            if (album != null) {
                val historyItem = AlbumHistoryItem(album)
                KKApp.libraryManager?.replaceWithCachedTracks(album.songs)
                playTracksWhenReady(14, album.id.toString(), album.name, album.songs, trackIndex, trackId.toLongOrNull() ?: 0, historyItem, criteria)
            }
        }
    }

    /**
     * Fetches the playlist by id; onPlaylistLoaded then plays it.
     */
    fun openPlaylistTrack(playlistId: String, songIndex: Int = 0, trackId: String = "", criteria: BehaviorCriteria?) {
        fetchPlaylistTracks(playlistId) { info -> onPlaylistLoaded(songIndex, trackId, criteria, info) }
    }

    fun openPodcastEpisode(episodeId: String, criteria: BehaviorCriteria?) {
        pushFragment(PodcastEpisodeFragment.newInstance(episodeId, criteria))
    }

    /**
     * Pushes the library track list with the data_source_type and playlist_id arguments.
     */
    fun openDataSourcePlaylist(dataSourceType: Int, id: Int) {
        Bundle().apply {
            putInt("data_source_type", dataSourceType)
            putInt("playlist_id", id)
        }.run {
            LibraryTrackListFragment().apply {
                arguments = this@run
                pushFragment(this@apply)
            }
        }
    }

    /**
     * Pushes the artist page with an empty title; protocol_auto_play carries autoPlay.
     */
    fun openArtistPage(artistId: Int, autoPlay: Boolean, criteria: BehaviorCriteria?) {
        ArtistInfoFragment().apply {
            arguments = Bundle().apply {
                putInt("artist_id", artistId)
                putString("title", "")
                putBoolean("protocol_auto_play", autoPlay)
                putSerializable("criteria", criteria)
            }
        }.run {
            pushFragment(this)
        }
    }

    /**
     * Only MainActivity shows the video; the bundle carries contentId and criteria_ub.
     */
    fun openVideo(videoId: String, criteria: BehaviorCriteria?) {
        val bundle = Bundle()
        bundle.putString("contentId", videoId)
        bundle.putSerializable("criteria_ub", criteria)
        (activity as? MainActivity)?.showVideo(bundle)
    }

    fun openPayment() {
        activity?.let {
            PaymentHelper.startPayment(it)
        }
    }

    /**
     * Only success is handled, so a failed request calls nothing.
     */
    fun fetchPlaylistTracks(playlistId: String, apiListener: ApiCallbacks.SuccessCallback<List<UserPlaylist>>) {
        PlaylistsByIdsApi()
            .setPlaylistIds(playlistId)
            .setSuccessListener(apiListener)
            .start()
    }

    /**
     * Uses the first returned playlist only; an empty result does nothing. Its tracks go to
     * replaceWithCachedTracks and are sorted for channel 13. They play with a
     * UserPlaylistHistoryItem only when the playlist is collectable. A non-numeric songId becomes
     * 0, which leaves index alone to pick the start.
     */
    private fun onPlaylistLoaded(
        index: Int,
        songId: String,
        criteria: BehaviorCriteria?,
        result: List<UserPlaylist>
    ) {
        result
            .firstOrNull()
            ?.also {
                KKApp.libraryManager?.replaceWithCachedTracks(it.tracks)
                val historyItem: HistoryItem? =
                    if (it.collectable) {
                        UserPlaylistHistoryItem(it)
                    } else {
                        null
                    }
                playTracksWhenReady(13, it.playlistId, it.name, ListSorter.sortForPlayerList(13, it.playlistId, it.tracks), index, songId.toLongOrNull() ?: 0, historyItem, criteria)
            }
    }

    fun openProfile(ownerId: Long, criteria: BehaviorCriteria?) {
        pushFragment(ProfileFragment.newInstanceWithCriteriaAndAvatar(ownerId, "", criteria))
    }

    fun showMenuTab() {
        (activity as? MainActivity)?.showSettingsTab()
    }

    /**
     * A visitor only gets the unauthorized popup. An inactive session waits for accountController
     * to complete and then runs navigateTab again with the same index, so the checks repeat on the
     * new state. A premium or first-launch user in MainActivity reaches the landing tab on a later
     * main-loop pass. Everyone else just sees My Library.
     */
    fun navigateTab(tabIndex: Int) {
        if (MembershipUtils.isVisitor()) {
            PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION)
            return
        }

        if(!userSession.isActive()) {
            accountController.addOnCompleteListener {
                navigateTab(tabIndex)
            }
        } else if (userSession.isPremium() || userSession.isFirstLaunch()) {
            (activity as? MainActivity)?.let {
                mainHandler.post {
                    navigateAfterLogin(it, tabIndex)
                }
            }
        } else {
            (activity as? MainActivity)?.showMyLibrary()
        }
    }

    /**
     * Shows My Library, cancels any earlier profile request, then loads the profile for the msno
     * taken from userSession.expireTime. On success, the landing page opens at tabIndex.
     */
    private fun navigateAfterLogin(mainActivity: MainActivity, tabIndex: Int) {
        mainActivity.showMyLibrary()
        profileRequest?.cancel()
        profileRequest = ProfileRequest()
            .setMsno(userSession.expireTime)
            .setSuccessListener {
                response ->
                openLandingTab(tabIndex, response)
            }
            .start()
    }

    /**
     * Switches to discover tab 500 first, then pushes the genre page for id, but only inside
     * MainActivity.
     */
    fun openDiscoverSection(id: String, criteria: BehaviorCriteria?) {
        selectDiscoverTab(500, criteria)
        if (activity is MainActivity) {
            pushFragment(DiscoverGenreFragment.newInstanceById(id, criteria))
        }
    }

    /**
     * Shared by the tab shortcuts. A handed-off screen returns at once, and other non-Main
     * activities do nothing. criteria only changes when the current page after switching is a
     * DiscoverFragment that has a current page.
     */
    private fun selectDiscoverTab(target: Int, criteria: BehaviorCriteria? = null) {
        if (handedToMainScreen()) return
        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.showDiscover()
            (findCurrentFragment(mainActivity) as? DiscoverFragment)?.let { discoverFragment ->
                discoverFragment.setCurrentTab(target)
                // The tab name is read after setCurrentTab, so criteria records the tab that is
                // actually current, not the one requested.
                val currentTab = discoverFragment.getCurrentPage()
                if (currentTab != null && criteria != null) {
                    criteria.setTabName(currentTab.title)
                }
            }
        }
    }

    /**
     * Opens add-to-playlist titled by getTrackDisplayName, with the new_playlist string as the
     * alternative name. Because fetchTracks returns a placeholder, an unknown id still opens the
     * screen.
     */
    fun addSongToPlaylist(songId: Long) {
        // Add song into playlist
        fetchTracks(listOf(songId)) {
            if (it.isEmpty()) return@fetchTracks
            val playlistTitle = TrackUrlHelper.getTrackDisplayName(it[0], KKApp.get().getString(com.brivalor.service.R.string.new_playlist))
            addTracksToPlaylist(playlistTitle, it)
        }
    }

    /**
     * Returns an empty string when there is no activity.
     */
    fun getStringResource(resId: Int): String {
        return activity?.getString(resId)?: ""
    }

    /**
     * Builds the song list page and shows it only after login completes.
     */
    private fun openSongListPage(uri: String, title: String, criteria: BehaviorCriteria?) {
        val fragment = OnlineTrackListFragment.newInstanceWithCriteria(title, uri, "song-list", "song-list", criteria)
        showFragmentAfterLogin(fragment)
    }

    /**
     * The fragment is shown only when accountController's completion listener runs and activity is
     * a MainActivity at that time, with animation type 1 set first.
     */
    private fun showFragmentAfterLogin(fragment: Fragment) {
        accountController.addOnCompleteListener {
            (activity as? MainActivity)?.let {
                AppHelper.setAnimationType(1)
                it.showFragment(fragment)
            }
        }
    }

    /**
     * Dialog confirm action: broadcasts ACTION_OPEN_PAYMENT_FRAGMENT within the app package, and
     * also starts payment on KKApp.activity when one exists.
     */
    public class PaymentDialogButtonListener : DialogManager.ClickCallback() {
        override fun onClicked(context: Context, dialogInterface: DialogInterface?, which: Int) {
            context.sendBroadcast(android.content.Intent(UIReceiver.UIReceiverActions.ACTION_OPEN_PAYMENT_FRAGMENT).setPackage(KKApp.context.packageName))

            KKApp.activity?.let {
            	PaymentHelper.startPayment(it)
            }
        }
    }

    /**
     * Download listener for loadTheme; every outcome first removes the progress dialog that
     * loadTheme queued. On success, the theme directory is cleared before the new theme is
     * extracted. Path, title and valid-end from promotionInfo are stored before the change
     * broadcast, so receivers read the new values. Errors and failures reopen the theme store with
     * triggerUrl, which holds the theme id that loadTheme passed.
     */
    public class ThemeDownloadListener(
        private val protocolManager: ProtocolManager,
        private val promotionInfo: PromotionInfo,
        private val triggerUrl: String
    ) : DownloadCallback() {

        override fun onComplete(downloadFilePath: String) {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_download_theme)
            // Without an activity, the stored theme is left unchanged.
            val activity = protocolManager.activity ?: return
            CacheUtils.clearThemeDir(activity)
            val themePath = CacheUtils.extractLatestTheme(activity, promotionInfo.id)
            PreferenceManager2.getUserScopedStoreN().setThemePath(themePath)
            PreferenceManager2.getUserScopedStoreN().setThemeTitle(promotionInfo.title)
            PreferenceManager2.getUserScopedStoreN().setThemeValidEnd(promotionInfo.validEnd)
            activity.sendBroadcast(
                android.content.Intent("THEME_CHANGED_BROATCAST").setPackage(activity.packageName)
            )
        }

        override fun onError(errorMessage: String) {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_download_theme)

            protocolManager.showThemeDetail(triggerUrl)
        }

        override fun onFailure() {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_progressing_download_theme)

            protocolManager.showThemeDetail(triggerUrl)
        }
    }

    /**
     * Collector for browseArtistInfo: opens the artist page with the autoplay flag and criteria
     * for each emitted Artist.
     */
    private class BrowserArtistInfoCollector(
        private val protocolManager: ProtocolManager,
        private val playNow: Boolean,
        private val protocol: BehaviorCriteria?
    ) : FlowCollector<Artist> {
        override suspend fun emit(value: Artist) {
            protocolManager.openArtistPage(value.artistId, playNow, protocol)
        }
    }

    private class BrowserArtistInfoErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<Artist>, throwable: Throwable) {
        }
    }

    /**
     * Collector for browseAlbumInfo; substitutePlanToPlay is the album name, passed to
     * openAlbumInfo as the title.
     */
    private class BrowserAlbumInfoCollector(
        private val protocolManager: ProtocolManager,
        private val playNow: Boolean,
        private val substitutePlanToPlay: String,
        private val protocol: BehaviorCriteria?
    ) : FlowCollector<Album> {
        override suspend fun emit(value: Album) {
            protocolManager.openAlbumInfo(value.id, playNow, substitutePlanToPlay, protocol)
        }
    }

    private class BrowserAlbumInfoErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<Album>, throwable: Throwable) {
        }
    }

    /**
     * Plays decrypted tracks on channel 0 from the start, with the first track id as playlist
     * params; an empty list does nothing. Calls startPlayback directly, without the follow-mode
     * check.
     */
    private class DecryptedTracksPlayCallback(
        private val protocolManager: ProtocolManager,
        private val protocol: BehaviorCriteria?
    ) : Function1<ArrayList<Track>, Unit> {
        override fun invoke(tracksResult: ArrayList<Track>) {
            tracksResult
                .takeIf { it.isNotEmpty() }?.let { tracks ->
                    protocolManager.startPlayback(0, tracks[0].id.toString(), "", tracks, 0, 0, null, protocol)
                }
        }
    }

    /**
     * Passes each emitted Album to the success callback.
     */
    private class AlbumTracksCollector(
        private val successCallback: SuccessCallback<Album>
    ) : FlowCollector<Album> {
        override suspend fun emit(value: Album) {
            successCallback.onSuccess(value)
        }
    }

    /**
     * Logs the flow error, so AlbumTracksFetcher completes without rethrowing.
     */
    private class AlbumTracksErrorHandler {
        suspend operator fun invoke(collector: FlowCollector<Album>, throwable: Throwable) {
            KKDebug.error(throwable)
        }
    }

    private class AlbumTracksFetcher(
        private val albumId: String,
        private val protocolManager: ProtocolManager,
        private val successCallback: SuccessCallback<Album>
    ) {
        suspend fun fetch() {
            // A numeric id goes as id with a null media id, so 123 gives (123, null), while abc
            // gives (-1, abc). The string -1 also parses, which gives (-1, -1).
            val id = albumId.toLongOrNull() ?: -1L
            // A non-numeric album id is passed on as a media id instead
            val mediaId = albumId
                .takeIf { id == -1L }

            protocolManager.albumUseCase.observeInfo(id, mediaId)
                .catch { cause ->
                    AlbumTracksErrorHandler()(this, cause)
                }
                .collect(
                    AlbumTracksCollector(successCallback)
                )
        }
    }

    /**
     * Sets isFavorite on the first fetched track only; an empty list changes nothing.
     */
    private class TrackLikeCallback(
        private val favorite: Boolean
    ) : Function1<ArrayList<Track>, Unit> {
        override fun invoke(tracks: ArrayList<Track>) {
            tracks.firstOrNull()?.let { track ->
                track.isFavorite = favorite
            }
        }
    }

    /**
     * Plays the result's tracks on channel 17 from the start, with the first track id as params;
     * an empty result does nothing.
     */
    private class SingleSongPlayCollector(
        private val protocolManager: ProtocolManager,
        private val protocol: BehaviorCriteria?
    ) : FlowCollector<Song2Result> {

        override suspend fun emit(value: Song2Result) {
            value.tracks
                .takeIf { it.isNotEmpty() }?.let { tracks ->
                    protocolManager.startPlayback(17, tracks[0].id.toString(), "", tracks, 0, 0, null, protocol)
                }
        }
    }

    /**
     * Logs the full stack trace under the ProtocolManager tag.
     */
    private class SingleSongErrorHandler {
        suspend operator fun invoke(
            collector: FlowCollector<Song2Result>,
            throwable: Throwable
        ) {
            KKDebug.error("ProtocolManager", throwable.stackTraceToString())
        }
    }

    /**
     * Runs after the player check. It asks podcastManager for the saved state of this one episode
     * and passes the answer to PodcastEpisodeLoadListener.
     */
    public class PodcastEpisodeLoadAction(
        private val podcastManager: PodcastManager,
        private val episode: PodcastEpisode,
        private val requestWith: String,
        private val protocol: BehaviorCriteria?,
        private val startSec: Int?
    ) : Function0<Unit> {
        override fun invoke() {
            podcastManager.requestSavedEpisodes(
                arrayListOf(episode),
                PodcastEpisodeLoadListener(
                    episode,
                    podcastManager,
                    requestWith,
                    protocol,
                    startSec
                )
            )
        }
    }

    public class PodcastEpisodeLoadListener(
        private val episode: PodcastEpisode,
        private val podcastManager: PodcastManager,
        private val requestWith: String,
        private val protocol: BehaviorCriteria?,
        private val startSec: Int?
    ) : PodcastManager.Listener.SavedEpisodesListener {

        /**
         * Plays only if the saved list holds an entry with the episode's id; a null, empty or
         * non-matching list does nothing. The collected flag is copied first, with null counting
         * as false. Then the player switches to podcast mode, plays this one episode and seeks to
         * startSec seconds, so 90 gives 90000 ms and null gives 0.
         */
        override fun onSavedEpisodesLoaded(episodes: List<PodcastEpisodeCollectionEntity>?) {
            episodes
                ?.takeIf { it.isNotEmpty() }
                ?.let { it ->
                    val savedEpisode = it.find { episode.id == it.id } ?: return

                    episode.isCollected = savedEpisode.isCollected ?: false

                    BRIVALORService.getOrCreatePlayer()?.setPlaybackMode(PlaybackType.PODCAST)
                    BRIVALORService.getOrCreatePlayer()?.playTracks(podcastManager.buildAnalyticsEvent(requestWith, "", criteria = protocol, episodeInfo = episode), mutableListOf(episode))
                    BRIVALORService.getOrCreatePlayer()?.seekTo(0, (startSec ?: 0) * 1000L)
                }
        }

        override fun onSavedEpisodesFailed(reason: Int) {
        }
    }

    /**
     * Converts the loaded entity with PodcastFactory and defers playback until podcastManager's
     * player check passes. Load errors are ignored.
     */
    public class PodcastEpisodeInfoCallback(
        private val podcastManager: PodcastManager,
        private val requestWith: String,
        private val protocol: BehaviorCriteria?,
        private val startSec: Int?
    ) : PodcastManager.Listener.EpisodeInfoListener {

        override fun onEpisodeInfoLoaded(p: discover.entity.PodcastEpisode?) {
            val episode = PodcastFactory.createEpisode(p)
            podcastManager.invokeAfterPlayerCheck(
                PodcastEpisodeLoadAction(podcastManager, episode, requestWith, protocol, startSec)
            )
        }

        override fun onEpisodeInfoError(reason: Int) {
        }
    }

    /**
     * Plays the loaded playlist with the criteria on the player from BRIVALORService; failures are
     * ignored.
     */
    public class OnlinePlaylistCallback(private val criteria: BehaviorCriteria?) : OnlinePlaylist.LoadCallback {

        override fun onSuccess(onlinePlaylist: OnlinePlaylist) {
            onlinePlaylist.play(BRIVALORService.getOrCreatePlayer(), criteria)
        }

        override fun onFailure(code: Int, message: String) {
        }
    }
}
