/*
 * Presents the user's collected podcast episodes. It fetches pages through PodcastManager's
 * search, keyed by the current keyword and a paging offset, and fills the shared episodeList. It
 * then pushes the list size, the loading-more footer and the highlight of the playing episode to
 * the attached view. Player callbacks keep that highlight in step, and login callbacks rebuild the
 * list. firstPageLoaded decides whether the next result replaces or extends episodeList. View
 * updates are dropped while no view is attached.
 */
package com.brivalor.mylibrary.presenter

import app.behavior.BehaviorCriteria
import app.card.PodcastEpisode
import com.brivalor.discover.model.PodcastManager
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.PlaybackCallback
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import com.brivalor.ui.controller.CollectionController
import discover.entity.PodcastEpisode as PodcastEpisodeEntity
import podcast.factory.PodcastFactory
import app.playback.listener.LoginStateListener

class MyCollectedEpisodesPresenter(
    val loginController: PlaybackService,
    val episodeList: MutableList<PodcastEpisode>,
    private val user: UserInfo
) : PodcastManager.Listener.SearchListener {
    /**
     * Nullable so every view call becomes a no-op after detach.
     */
    private var view: MyCollectedEpisodesView? = null
    private val repository: PodcastManager = PodcastManager()

    private var loading: Boolean = false
    private var keyword: String = ""
    /**
     * Paging cursor taken from the last search result; empty means start from the first page, and
     * after a result it means no further page.
     */
    private var offset: String = ""
    /**
     * While false, the next search result replaces episodeList instead of appending to it.
     */
    var firstPageLoaded = false

    interface MyCollectedEpisodesView {
        fun setRefreshEnabled(enabled: Boolean)
        fun setLoadingMore(loading: Boolean)
        fun setLoadingFooter(show: Boolean)
        fun setSelectionEnabled(enabled: Boolean)
        fun setCurrentIndex(index: Int)
        fun setEpisodeCount(count: Int)
        fun clearList()
        fun showEmpty()
        fun showNoResults()
        fun showNotLoggedIn()
        fun showLoginPrompt()
        fun setBusy(busy: Boolean)
    }

    private val playerListener = object : PlaybackCallback() {
        override fun onTrackPrepared(track: MediaTrack) {
            val player = BRIVALORService.player ?: return
            val currentEpisode = player.getPlayingEpisode() ?: return
            val v = view ?: return
            // indexOfFirst yields -1 when the playing episode is not in this list, which passes -1
            // to the view.
            val currentIndex = episodeList.indexOfFirst { it.id == currentEpisode.id }
            v.setCurrentIndex(currentIndex)
        }

        override fun onSpeedChanged(newSpeed: Int) {
            // A speed of zero clears the highlight with -1; otherwise the index comes from
            // equality with the playing episode, giving -1 when there is no player or no match.
            if (newSpeed == 0) {
                view?.setCurrentIndex(-1)
            } else {
                val player = BRIVALORService.player
                view?.setCurrentIndex(episodeList.indexOf(player?.getPlayingEpisode()))
            }
        }
    }

    private val loginListener = object : LoginStateListener {
        override fun onLoggedIn() {
            updateViewState()
            view?.clearList()
            // clearAndReload empties the list, clears offset and firstPageLoaded, then fetches, so
            // the new account's first page replaces the old content.
            clearAndReload()
        }

        override fun onLoggedOut() {
            updateViewState()
            view?.showLoginPrompt()
        }
    }

    override fun onSearchResults(episodeEntities: List<PodcastEpisodeEntity>, offset: String) {
        // Each converted episode is flagged as collected before it enters the list.
        val result = PodcastFactory.createEpisodes(episodeEntities).onEach { it.isCollected = true }
        // The first page after a reset replaces the list; later pages append. For example, 20 then
        // 20 more episodes leave 40.
        if (!firstPageLoaded) {
            episodeList.clear()
            firstPageLoaded = true
        }
        episodeList.addAll(result)
        this@MyCollectedEpisodesPresenter.offset = offset
        // A non-empty offset means another page can be fetched, so the loading-more indicator
        // stays on.
        refreshAfterLoad(offset.isNotEmpty())
    }

    override fun onSearchError(code: Int, message: String) {
        // A failed later page clears offset and firstPageLoaded and turns off loading-more; a
        // failure before any page arrived shows the empty state.
        if (firstPageLoaded) {
            firstPageLoaded = false
            offset = ""
            refreshAfterLoad(false)
        } else {
            view?.showEmpty()
        }
    }

    private fun updateViewState() {
        // Order matters: an inactive user wins; a non-empty list only toggles selection (off while
        // loading); an empty list shows no-results while loading, otherwise empty.
        when {
            !user.isActive -> view?.showNotLoggedIn()
            episodeList.isNotEmpty() -> view?.setSelectionEnabled(!loading && user.isActive)
            loading -> view?.showNoResults()
            else -> view?.showEmpty()
        }
    }

    private fun refreshAfterLoad(loadingMore: Boolean) {
        view?.setLoadingMore(loadingMore)
        // The highlight matches by id, and it is left untouched when nothing is playing.
        BRIVALORService.player?.getPlayingEpisode()?.let { current ->
            view?.setCurrentIndex(episodeList.indexOfFirst { it.id == current.id })
        }
        view?.setEpisodeCount(episodeList.size)
        updateViewState()
    }

    fun attachView(view: MyCollectedEpisodesView) {
        this.view = view
        loginController.playTrack(loginListener)
        // When no player exists yet, no player listener is registered and the highlight is updated
        // only by refreshAfterLoad.
        BRIVALORService.player?.addListener(playerListener)
    }

    fun detach() {
        view = null
        loginController.enqueueTrack(loginListener)
        BRIVALORService.player?.removeListener(playerListener)
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        view?.setRefreshEnabled(!loading)
    }

    fun reload() {
        view?.setBusy(false)
        view?.setLoadingFooter(false)
        if (!user.isActive) {
            view?.showLoginPrompt()
        }
        if (firstPageLoaded) {
            // Loading-more stays on only for an active user with another page left.
            refreshAfterLoad(user.isActive && offset.isNotEmpty())
        } else {
            updateViewState()
        }
    }

    fun clearAndReload() {
        episodeList.clear()
        view?.clearList()
        offset = ""
        firstPageLoaded = false
        loadEpisodes()
    }

    fun loadEpisodes() {
        // Results come back to this presenter through onSearchResults or onSearchError.
        repository.searchPodcasts(keyword, offset, this)
    }

    fun search(keyword: String) {
        // Searching the same keyword again does nothing, so no duplicate fetch happens.
        if (this.keyword != keyword) {
            this.keyword = keyword
            offset = ""
            episodeList.clear()
            view?.clearList()
            loadEpisodes()
        }
    }

    fun playAt(index: Int) {
        repository.invokeAfterPlayerCheck {
            val player = BRIVALORService.player ?: return@invokeAfterPlayerCheck
            // An index outside the list is ignored, and so is a missing player.
            if (index in episodeList.indices) {
                player.playbackType = PlaybackType.PODCAST
                // Cached progress is applied to every episode before the queue is built from them.
                PodcastRecentPlayedCached.applyCachedProgressToAll(episodeList)
                player.playTracks(
                    repository.buildAnalyticsEvent(
                        "My collections",
                        "my library",
                        "podcast",
                        BehaviorCriteria().setContentTypeAndId("local-library-collected-episode", episodeList[index].id),
                        episodeList[index]
                    ),
                    ArrayList(episodeList),
                    false
                )
                // Set after playTracks so the index refers to the newly installed queue.
                player.setCurrentIndex(index)
            }
        }
    }

    fun addToCollection(collectionController: CollectionController, episode: PodcastEpisode) {
        collectionController.removeEpisode(episode.id)
    }

    fun openPodcastCategory(switchTo: (String) -> Unit) {
        // switchTo receives the category deep link only after loginController runs this completion
        // callback.
        loginController.addOnCompleteListener {
            switchTo("brivalor://podcast.category")
        }
    }
}
