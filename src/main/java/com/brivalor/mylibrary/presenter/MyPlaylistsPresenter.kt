/*
 * Presents the user's playlists. allPlaylists holds everything loaded, from UserPlaylistsSyncer or
 * from the local profile database. visiblePlaylists is what the view shows: either all of them or
 * the subset SearchFilter returns through onAlbumsLoaded. firstPageLoaded decides whether a load
 * replaces or extends both lists. attach must run before openPlaylist, because it supplies the
 * controller.
 */
package com.brivalor.mylibrary.presenter

import app.card.PodcastEpisode
import com.brivalor.api.implementation.track.UserPlaylistsSyncer
import com.brivalor.searchfilter.SearchFilter
import com.brivalor.searchfilter.SearchFilterCallback
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController

class MyPlaylistsPresenter(
    user: UserInfo
) : UserPlaylistsSyncer.PlaylistSyncListener, SearchFilterCallback {
    /**
     * Set only by attach; calling openPlaylist first throws UninitializedPropertyAccessException.
     */
    private lateinit var collectionController: CollectionController
    private val searchFilter: SearchFilter
    private var view: MyPlaylistsView? = null
    private val playlistLoader: UserPlaylistsSyncer
    private val allPlaylists = ArrayList<UserPlaylist>()
    /**
     * Mirrors allPlaylists when no search is active; during a search it holds only the filter's
     * output.
     */
    val visiblePlaylists: ArrayList<UserPlaylist>
    private var searchActive = false
    var firstPageLoaded = false
    private var keyword: String? = ""

    interface MyPlaylistsView {
        fun setCreateEnabled(enabled: Boolean)
        fun setActionEnabled(enabled: Boolean)
        fun setRefreshing(refreshing: Boolean)
        fun clearList()
        fun showEmpty()
        fun showError()
        fun showList()
        fun notifyChanged()
        fun showCount(count: Int)
    }

    private fun updateHasContent() {
        view?.setCreateEnabled(visiblePlaylists.isNotEmpty())
    }

    private fun updateEmptyState() {
        // An empty result during a search shows the error state instead of the plain empty state.
        when {
            visiblePlaylists.isNotEmpty() -> view?.showList()
            searchActive -> view?.showError()
            else -> view?.showEmpty()
        }
    }

    private fun updateSelectionState() {
        view?.setActionEnabled(visiblePlaylists.isNotEmpty())
    }

    private fun refreshView() {
        updateEmptyState()
        view?.showCount(visiblePlaylists.size)
        updateHasContent()
        updateSelectionState()
    }

    init {
        visiblePlaylists = ArrayList()
        playlistLoader = UserPlaylistsSyncer(this, user)
        val searchFilter = SearchFilter(this)
        this.searchFilter = searchFilter
        // The filter is given allPlaylists once here; later loads add to that list rather than
        // registering a new source.
        searchFilter.setSources(1, playlists = allPlaylists)
    }

    fun attach(view: MyPlaylistsView, controller: CollectionController) {
        this.view = view
        collectionController = controller
    }

    fun detach() {
        view = null
    }

    fun refreshPlaylists() {
        view?.clearList()
        playlistLoader.syncByCreatedAt()
    }

    fun loadLocalPlaylists() {
        view?.clearList()
        // A missing database, profile or assets yields an empty list rather than failing.
        val localList = KKApp.getUserDatabase()?.getProfile()?.assets?.collectedPlaylists ?: ArrayList()
        // This path never sets firstPageLoaded, so it replaces the lists until a sync has set the
        // flag, and appends after that.
        if (!firstPageLoaded) {
            allPlaylists.clear()
            visiblePlaylists.clear()
        }
        allPlaylists.addAll(localList)
        // During a search the visible list is rebuilt by the filter through onAlbumsLoaded instead
        // of being appended here.
        if (searchActive) {
            searchFilter.filter(keyword)
        } else {
            visiblePlaylists.addAll(localList)
        }
        view?.setRefreshing(false)
        updateEmptyState()
        view?.showCount(visiblePlaylists.size)
        updateHasContent()
        updateSelectionState()
    }

    override fun onPlaylistsLoaded(playlists: ArrayList<UserPlaylist>) {
        if (!firstPageLoaded) {
            allPlaylists.clear()
            visiblePlaylists.clear()
            firstPageLoaded = true
        }
        allPlaylists.addAll(playlists)
        if (searchActive) {
            searchFilter.filter(keyword)
        } else {
            visiblePlaylists.addAll(playlists)
        }
        view?.setRefreshing(true)
        refreshView()
    }

    override fun onPlaylistsLoaded(episodes: List<PodcastEpisode>) = Unit
    override fun onTracksLoaded(tracks: List<Track>) = Unit
    override fun onMediaItemsLoaded(albums: List<Album>) = Unit

    override fun onLoadFailed(loadingMore: Boolean) {
        // A failed first load sets the flag true; a failed later page sets it false, so the next
        // result replaces both lists.
        firstPageLoaded = !loadingMore
        view?.setRefreshing(false)
        refreshView()
    }

    override fun onAlbumsLoaded(playlists: List<UserPlaylist>) {
        // The filter output fully replaces the visible list, while allPlaylists is left as loaded.
        visiblePlaylists.clear()
        visiblePlaylists.addAll(playlists)
        view?.notifyChanged()
        view?.showCount(visiblePlaylists.size)
        updateEmptyState()
    }

    fun refreshStates() {
        updateHasContent()
        updateSelectionState()
        updateEmptyState()
    }

    fun reset() {
        allPlaylists.clear()
        visiblePlaylists.clear()
        // firstPageLoaded is not cleared here, so the next load's replace-or-append depends on its
        // earlier value.
        playlistLoader.reset()
    }

    fun openPlaylist(userPlaylist: UserPlaylist) {
        collectionController.setPlaylistCollected(userPlaylist.playlistId.toString(), false, userPlaylist.collectedCount)
    }

    fun search(keyword: String?) {
        // The keyword is stored first so later loads rerun the filter with it.
        this.keyword = keyword
        searchFilter.filter(keyword)
    }

    fun getKeyword(): String? = keyword

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    fun isSearchActive(): Boolean = searchActive

    fun setSearchMode(active: Boolean) {
        searchActive = active
    }

    fun restoreKeyword(keyword: String?) {
        // Only the keyword is restored; no filtering runs until search or a load.
        this.keyword = keyword
    }
}
