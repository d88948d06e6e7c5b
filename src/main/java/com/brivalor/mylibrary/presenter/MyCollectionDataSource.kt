/*
 * Keeps the user's collected albums for a list screen and tells an attached listener what to show.
 * albums holds everything loaded, either from paged syncs through AlbumCollectionSyncer or from
 * the local profile cache, while filteredAlbums holds what the listener displays. When filtering
 * is on, each load reruns SearchFilter over albums, and the matches come back through
 * onMediaItemsLoaded, which replaces filteredAlbums. attach must be called before openAlbum, and
 * every listener call is skipped while no listener is attached.
 */
package com.brivalor.mylibrary.presenter

import com.brivalor.api.implementation.track.AlbumCollectionSyncer
import com.brivalor.searchfilter.SearchFilter
import com.brivalor.searchfilter.SearchFilterCallback
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController
import app.card.PodcastEpisode

class MyCollectionDataSource(user: UserInfo) : AlbumCollectionSyncer.AlbumSyncListener, SearchFilterCallback {

    private val albums: ArrayList<Album> = ArrayList()
    private val filteredAlbums: ArrayList<Album> = ArrayList()
    private var query: String? = ""
    private var isRefreshing = false
    private var isFiltering = false
    private var albumFetcher: AlbumCollectionSyncer
    private val searchFilter: SearchFilter

    private lateinit var collectionController: CollectionController
    private var view: DataSourceListener? = null

    interface DataSourceListener {
        fun showLoading()
        fun setLoadingVisible(isVisible: Boolean)
        fun onAlbumCountChanged(count: Int)
        fun showList()
        fun showFilteredEmpty()
        fun setRefreshVisible(isVisible: Boolean)
        fun showEmpty()
        fun notifyAlbumsChanged()
        fun setEmptyVisible(isVisible: Boolean)
    }

    /**
     * Shows the list whenever anything is displayable; with nothing to show, the empty view
     * depends on whether a filter is active.
     */
    private fun refreshViewState() {

        if (filteredAlbums.isNotEmpty()) {
            view?.showList()
            return
        }

        if (isFiltering)
            view?.showFilteredEmpty()
        else
            view?.showEmpty()

    }

    private fun notifyDataChanged(refreshVisible: Boolean) {
        view?.setLoadingVisible(refreshVisible)
        view?.onAlbumCountChanged(filteredAlbums.size)
        view?.setEmptyVisible(filteredAlbums.isNotEmpty())

        refreshViewState()
    }

    override fun onAlbumsLoaded(albums: ArrayList<Album>) {
        // The first page of a sync clears both lists and marks a refresh in progress, so later
        // pages append; for example, pages of 3 and 2 albums without a filter leave 5 in each
        // list.
        if (!isRefreshing) {
            this.albums.clear()
            filteredAlbums.clear()

            isRefreshing = true

        }

        this.albums.addAll(albums)
        if (isFiltering)
            // The filter reruns over the whole albums list, so filteredAlbums is not appended here
            // but replaced when the results arrive.
            searchFilter.filter(query)
        else
            filteredAlbums.addAll(albums)

        notifyDataChanged(true)
    }

    override fun onLoadFailed(isLast: Boolean) {
        // A failure on the last page ends the refresh; an earlier failure keeps it open so the
        // next page still appends.
        isRefreshing = !isLast
        notifyDataChanged(false)
    }

    override fun onAlbumsLoaded(playlists: List<UserPlaylist>) {
        //not implement
    }

    /**
     * albumFetcher and searchFilter are assigned here because they need this instance; albums is
     * declared above, so it already exists when handed to the filter.
     */
    init {

        this.albumFetcher = AlbumCollectionSyncer(this, user)
        this.searchFilter = SearchFilter(this)
        this.searchFilter.setSources(2, albums = this.albums)

    }

    fun attach(listener: DataSourceListener, controller: CollectionController) {
        view = listener
        collectionController = controller
    }

    override fun onMediaItemsLoaded(items: List<Album>) {
        filteredAlbums.clear()
        filteredAlbums.addAll(items)
        view?.notifyAlbumsChanged()
        view?.onAlbumCountChanged(filteredAlbums.size)
        refreshViewState()
    }

    override fun onPlaylistsLoaded(episodes: List<PodcastEpisode>) {
        // not implement
    }

    override fun onTracksLoaded(tracks: List<Track>) {
        //not implement
    }

    /**
     * Returns the live list, not a copy, so it changes with every later load or filter result.
     */
    fun getAlbums(): ArrayList<Album> {
        return filteredAlbums
    }

    fun isRefreshing(): Boolean {
        return isRefreshing
    }

    fun getQuery(): String? {
        return query
    }

    fun isFilterActive(): Boolean {
        return isFiltering
    }

    //sync albums through the album collection api
    fun refresh() {
        // Results arrive page by page through onAlbumsLoaded and onLoadFailed.
        view?.showLoading()
        albumFetcher.sync()

    }

    //load data from local cache
    fun loadAlbumsFromCache() {
        view?.showLoading()

        // A missing database, profile or asset set yields an empty list.
        val cachedAlbums= KKApp.userDatabase?.getProfile()?.assets?.collectedAlbums ?: ArrayList()

        // While a sync is refreshing, the lists are kept, so cached albums are added after the
        // pages already loaded.
        if (!isRefreshing) {
            albums.clear()
            filteredAlbums.clear()
        }

        albums.addAll(cachedAlbums)

        if (isFiltering)
            searchFilter.filter(query)
        else
            filteredAlbums.addAll(cachedAlbums)

        view?.setLoadingVisible(false)
        view?.onAlbumCountChanged(filteredAlbums.size)
        view?.setEmptyVisible(filteredAlbums.isNotEmpty())

        refreshViewState()
    }

    /**
     * Updates the empty state, hides the refresh indicator
     * and shows the list or the matching empty view
     */
    fun clearFilter() {
        view?.setEmptyVisible(filteredAlbums.isNotEmpty())
        view?.setRefreshVisible(false)
        refreshViewState()
    }

    fun reset() {
        // Only the lists and the syncer are reset; the query and the filtering and refreshing
        // flags stay as they were, and the listener is not told.
        albums.clear()
        filteredAlbums.clear()
        albumFetcher.reset()
    }

    fun openAlbum(album: Album) {
        collectionController.setAlbumCollected(album.id.toString()
                , false
                , album.collectedCount)
    }

    /**
     * The query is stored so later loads filter with it; the filter runs even when isFiltering is
     * false.
     */
    fun applyQuery(query: String?) {
        this.query = query
        searchFilter.filter(query)
    }

    fun setFiltering(filtering: Boolean) {
        isFiltering = filtering
    }

    /**
     * Sets the same flag as setFiltering.
     */
    fun setFilterMode(filterMode: Boolean) {
        this.isFiltering = filterMode
    }

    fun setRefreshing(isRefreshing: Boolean) {
        this.isRefreshing = isRefreshing
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    fun detachView() {
        view = null
    }

}
