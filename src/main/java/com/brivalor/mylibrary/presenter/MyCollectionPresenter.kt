/*
 * Passes results from a CollectionLoader to an attached MyCollectionView and forwards removals to
 * a CollectionController. A selected tab starts one of three loads, and the loader answers through
 * the listener overrides, which do nothing once detach has cleared the view. attach must come
 * before the removal methods, since they use the controller it sets.
 */
package com.brivalor.mylibrary.presenter

import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.controller.CollectionController
import app.collection.browse.CollectionLoader

class MyCollectionPresenter(user: UserInfo) : CollectionLoader.CollectionListener {
    private val dataLoader = CollectionLoader(this, user)
    private var view: MyCollectionView? = null
    private lateinit var collectionController: CollectionController


    /**
     * The Elvis fallback makes each override return Unit even when no view is attached.
     */
    override fun onLocalTracks(tracks: ArrayList<Track>) = view?.showTracks(tracks) ?: Unit

    override fun onAlbums(albums: ArrayList<Album>) = view?.showAlbums(albums) ?: Unit

    override fun onPlaylists(playlists: ArrayList<UserPlaylist>) = view?.showPlaylists(playlists) ?: Unit

    override fun onEmpty() = view?.showEmptyState() ?: Unit

    /**
     * Both load failures show the same empty state as an empty result.
     */
    override fun onAlbumLoadFailed() = view?.showEmptyState() ?: Unit
    override fun onPlaylistLoadFailed() = view?.showEmptyState() ?: Unit

    fun attach(view: MyCollectionView, controller: CollectionController) {
        this.view = view
        collectionController = controller
        dataLoader.createUserPlaylistsApi()
        dataLoader.createAlbumListApi()
    }

    /**
     * Tab ids other than 0, 1 and 2 start no load.
     */
    fun onTabSelected(tabId: Int) {
        when (tabId) {
            0 -> dataLoader.loadLocalTracks()
            1 -> dataLoader.loadUserPlaylists()
            2 -> dataLoader.loadAlbums()
        }
    }

    /**
     * The given albums are passed to removeAlbums, not stored, before the view redraws.
     */
    fun setAlbums(albums: ArrayList<Album>) {
        collectionController.removeAlbums(albums)
        view?.refreshView()
    }

    fun setPlaylists(userPlaylists: ArrayList<UserPlaylist>) {
        collectionController.removePlaylists(userPlaylists)
        view?.refreshView()
    }

    /**
     * Needs a non-empty list: every track loses its favorite mark, but only the first track's id
     * is sent to onTrackRemoved.
     */
    fun onTracksSelected(tracks: List<Track>) {
        for (track in tracks) {
            track.isFavorite = false
        }
        collectionController.onTrackRemoved(tracks[0].id.toString())
        view?.refreshView()
    }

    fun detach() {
        view = null
    }

    interface MyCollectionView {
        fun showTracks(tracks: ArrayList<Track>)
        fun showAlbums(albums: ArrayList<Album>)
        fun showPlaylists(playlists: ArrayList<UserPlaylist>)
        fun showEmptyState()
        fun refreshView()
    }
}
