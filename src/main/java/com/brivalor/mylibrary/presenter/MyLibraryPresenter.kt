/*
 * Presents the user's library screen: it forwards player, login, profile and library events to an
 * attached MyLibraryView and loads the playlists, item counts, badges, account state and podcast
 * row. attachView registers the listeners and detachView removes them; between the two, every
 * callback reaches the view through a nullable reference. The podcast row is loaded by a coroutine
 * that suspends until a PodcastManager callback resumes it. The badge list arrives through the
 * BadgesListener callbacks after loadUserInfo requests a refresh.
 */
package com.brivalor.mylibrary.presenter

import android.util.SparseIntArray
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import app.collection.browse.CountItem
import app.collection.browse.PlaybackSource
import app.playback.listener.LoginStateListener
import app.playback.listener.PlayerEventAdapter
import com.brivalor.badge.model.UserBadgeController
import com.brivalor.discover.model.PodcastManager
import com.brivalor.library.media.PlaybackCallback
import com.brivalor.mylibrary.manager.MyLibraryManager
import com.brivalor.mylibrary2.Badge
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.LibraryManager
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.core.component.KoinComponent
import model.UserBadge

class MyLibraryPresenter(
    private val loginController: PlaybackService,
    private val user: UserInfo,
    private val profileController: PlaybackController,
    private val coroutineScope: CoroutineScope = MainScope(),
) : UserBadgeController.BadgesListener, KoinComponent {

    /**
     * Set only by attachView and cleared by detachView; every use is a safe call, so events
     * arriving while no view is attached are dropped.
     */
    private var view: MyLibraryView? = null

    private val myLibraryManager = MyLibraryManager(profileController)
    private val discoverModel = PodcastManager()

    /**
     * Contract the presenter drives; the presenter only calls into it and never reads state from
     * it.
     */
    interface MyLibraryView {
        fun isActive(): Boolean

        fun updateMyPlaylistItems()

        fun showLoginPrompt()

        fun showItemCounts(result: SparseIntArray)

        fun showLoggedInContent()

        fun showGuestState()

        fun showLibraryItems(items: List<PlaybackSource>)

        fun showItems(items: List<Badge>)

        fun showBrowseMore()

        fun showUserInfo(name: String, uid: String, profileData: UserHomeInfo)

        fun showFansBadge(visible: Boolean)

        fun showPodcast(item: CountItem)

        fun showPodcastEmpty()

        fun browseUriInCustomTabs(url: String, closeBtnVisible: Boolean = true, openInBrowserVisible: Boolean = true)

        fun showOfflineMessage()

        fun onPlayerReady()

        fun onPlaybackChanged()

        fun onPlayerIndexChanged(index: Int)

        fun refreshPlayerTrack()
    }

    /**
     * A second MainScope used only by tracksListener; updateDynamicItems runs on the injected
     * coroutineScope instead.
     */
    private val scope = MainScope()

    /**
     * onDownloadProgress always signals readiness before reporting the index, so the view is
     * marked ready before it handles the index.
     */
    private val playerListener = object : PlayerEventAdapter() {
        override fun onDownloadProgress(index: Int) {
            view?.onPlayerReady()
            view?.onPlayerIndexChanged(index)
        }

        // The playback change is reported on every update, while the playlist items are only
        // rebuilt when the flag is true.
        override fun onContentUpdated(updated: Boolean) {
            view?.onPlaybackChanged()
            if (updated) {
                view?.updateMyPlaylistItems()
            }
        }
    }

    /**
     * Only a volume index of 3 refreshes the track; every speed change refreshes it.
     */
    private val mediaListener = object : PlaybackCallback() {
        override fun onVolumeChanged(index: Int) {
            if (index == 3) {
                view?.refreshPlayerTrack()
            }
        }

        override fun onSpeedChanged(speed: Int) {
            view?.refreshPlayerTrack()
        }
    }

    private val loginListener = object : LoginStateListener {
        override fun onLogin() {
            updateDynamicItems()
        }

        override fun onLogout() {
            updateDynamicItems()
        }
    }

    private val profileListener = object : PlaybackController.PlaybackListener {
        override fun onPlaybackStarted() {
            refreshAccountState()
            view?.updateMyPlaylistItems()
            // The profile registers the device, on which the podcast row depends.
            updateDynamicItems()
        }

        override fun onPlaybackStopped() {
        }
    }

    private val tracksListener = object : LibraryManager.LibraryListener {
        override fun onInitialized() {
            // updateItemCount suspends, so the callback starts a coroutine instead of calling it
            // directly.
            scope.launch {
                updateItemCount()
            }
        }

        override fun onTrackUpdated(track: Track) {
        }

        override fun onListChanged(startIndex: Int, listSize: Int, removedReachable: Boolean) {
        }
    }

    /**
     * Each registration here has a matching removal in detachView; a null player or library
     * controller means nothing is registered for it.
     */
    fun attachView(view: MyLibraryView) {
        this.view = view
        CPLController.addListener(playerListener)
        CPLController.refresh()
        BRIVALORService.player?.addListener(mediaListener)
        loginController.playTrack(loginListener)
        profileController.addPlaybackListener(profileListener)
        KKApp.libraryController?.addListener(tracksListener)
    }

    fun onBrowseMoreClicked() {
        // Both denial results show the offline message; any other result does nothing.
        when (MembershipUtils.checkAccess(PremiumPromptSource.BROWSE_MY_LIBRARY_MORE)) {
            AccessResult.ALLOWED -> view?.showBrowseMore()
            AccessResult.DENIED_BY_OFFLINE -> view?.showOfflineMessage()
            AccessResult.DENIED -> view?.showOfflineMessage()
            else -> Unit
        }
    }

    /**
     * The cast requires getPlaylists to return an ArrayList. The list passed to
     * replaceAllPlaylists is the same instance that is returned, so any change that call makes is
     * visible to the caller.
     */
    fun getSortedPlaylists(): ArrayList<CplPlaylist> {
        val playlists = myLibraryManager.getPlaylists() as ArrayList<CplPlaylist>
        PreferenceManager2.getTrackListOrderPreferences().replaceAllPlaylists(playlists)
        return playlists
    }

    override fun onLoadFailed(errCode: Int, errMsg: String) {
        // A failed load shows the same single EmptyBadge as a load with no badges.
        view?.showItems(listOf(Badge.EmptyBadge))
    }

    override fun onBadgesLoaded(data: List<UserBadge>, count: Long) {
        // With 7 badges, indices 0 to 3 become UrlBadge and index 4 becomes BadgeWithText(3, fifth
        // photo). With exactly 5, the last one is BadgeWithText(1, fifth photo).
        val items = if (data.isNotEmpty()) {
            arrayListOf<Badge>().apply {
                // Up to four badge images; a fifth slot shows how many badges remain.
                data.subList(0, minOf(data.size, 5)).forEachIndexed { index, badge ->
                    if (index == 4) {
                        add(Badge.BadgeWithText(data.size - 4, badge.photo.url))
                    } else {
                        add(Badge.UrlBadge(badge.photo.url))
                    }
                }
                // Only reached with four or fewer badges. For example, 2 badges give two UrlBadge
                // items followed by NextBadge.
                if (size < 5) {
                    add(Badge.NextBadge)
                }
            }
        } else {
            listOf(Badge.EmptyBadge)
        }
        view?.showItems(items)
    }

    /**
     * The ready listener is added before stopPlayback and resumePlayback are called, so it is
     * already in place for any ready event those calls trigger.
     */
    fun loadData() {
        loginController.addOnReadyListener {
            view?.showLoggedInContent()
        }
        loginController.stopPlayback()
        loginController.resumePlayback()
    }

    fun updateLoginView() {
        if (user.isActive) {
            view?.showLoggedInContent()
        } else {
            view?.showLoginPrompt()
        }
    }

    /**
     * Refreshes the account views, the playlist items and the podcast row, then calls
     * profileController.stop only for an active user.
     */
    fun reload() {
        refreshAccountState()
        fetchPlaylists()
        updateDynamicItems()

        if (user.isActive) {
            profileController.stop()
        }
    }

    private fun fetchPlaylists() {
        view?.showLibraryItems(myLibraryManager.getItems())
    }

    fun refreshAccountState() {
        // Visitors only get the visitor profile, titled by whether the visitor plan is premium.
        // Everyone else gets the profile view plus a user-info and badge load.
        if (MembershipUtils.isAnyVisitor()) {
            view?.showFansBadge(MembershipUtils.isVisitorPremium())
        } else {
            view?.showGuestState()
            loadUserInfo()
        }
    }

    private fun loadUserInfo() {
        val playItem = profileController.playItem
        val uid = user.uid
        // An empty nickname falls back to the unnamed-user string resource.
        val displayName = playItem.userInfo.nickname.ifEmpty {
            KKApp.appContext.getString(ResourceIds.StringIds.unnamed_user)
        }

        // Badges are requested only on first launch or for premium users. Otherwise no
        // BadgesListener callback follows, and the badge row keeps what it last showed.
        if (user.isFirstLaunch || user.isPremium) {
            UserBadgeController.refreshBadges(playItem.userInfo.encryptedMsno, this)
        }
        view?.showUserInfo(displayName, uid, playItem)
    }

    /**
     * If the user is not logged in, the device is not registered or the podcast preference is off,
     * it resumes with null at once. Otherwise DiscoverCallback resumes it exactly once from
     * whichever callback fires.
     */
    private suspend fun awaitPodcastStatus(): CountItem? = suspendCoroutine { continuation ->
        val shouldLoad = loginController.isLoggedIn && user.isDeviceRegistered && PreferenceManager2.getPodcastPreferences().isShowPodcast()
        if (!shouldLoad) {
            continuation.resume(null)
        } else {
            discoverModel.requestFollowedChannelCount(DiscoverCallback(continuation))
        }
    }

    private fun applyPodcastItem(item: CountItem?) {
        showPodcastItem(item)
    }

    private fun showPodcastItem(item: CountItem?) {
        if (item == null) {
            view?.showPodcastEmpty()
        } else {
            view?.showPodcast(item)
        }
    }

    /**
     * Reads the podcast preferences once, when it is constructed. Each of its callbacks resumes
     * the continuation once; a second resume of a suspendCoroutine continuation throws
     * IllegalStateException.
     */
    class DiscoverCallback(
        private val continuation: Continuation<CountItem?>,
    ) : PodcastManager.Listener.FollowedChannelCountListener {
        val preferences = PreferenceManager2.getPodcastPreferences()

        override fun onFollowedChannelCountFailed(errCode: Int) {
            // This error code falls back to the count saved by the last successful load. Any other
            // error resumes with null, which shows the empty podcast row.
            if (errCode == -101) {
                continuation.resume(CountItem(preferences.getFollowedPodcast()))
            } else {
                continuation.resume(null)
            }
        }

        override fun onFollowedChannelCountLoaded(count: Int) {
            preferences.setFollowedPodcast(count)
            continuation.resume(CountItem(count))
        }
    }

    /**
     * Clears the view before removing listeners, so a callback that runs during removal finds no
     * view.
     */
    fun detachView() {
        this.view = null
        CPLController.removeListener(playerListener)
        BRIVALORService.player?.removeListener(mediaListener)
        loginController.enqueueTrack(loginListener)
        profileController.removePlaybackListener(profileListener)
        KKApp.libraryController?.removeListener(tracksListener)
    }

    /**
     * The async block is awaited at once, so the podcast status is fetched before anything is
     * applied; a null result leads to showPodcastEmpty.
     */
    fun updateDynamicItems() {
        coroutineScope.launch {
            val podcastItem = async {
                awaitPodcastStatus()
            }.await()

            applyPodcastItem(podcastItem)
        }
    }

    /**
     * Copies the view into a local first, so it stays non-null for the call. A detached presenter
     * returns without loading the counts.
     */
    suspend fun updateItemCount() {
        val view = this.view ?: return
        view.showItemCounts(myLibraryManager.loadItemsCount())
    }
}
