/*
 * Shows the library's albums in an attached AlbumView and keeps the view in step when an album is
 * removed. refresh shows the loading state and calls trackPageView, which runs reset, reads the
 * album list from KKApp.libraryController and passes it to applyAlbums. applyAlbums then shows
 * either the empty view or the album count and list. selectAlbum removes an album from both the
 * local list and the library controller. The view, the album list and the position, loading and
 * timestamp fields are shared with PresenterDefaults, which handles attach, detach, reset and the
 * state and user checks.
 */
package com.brivalor.album.presenter

import com.brivalor.album.AlbumView
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp

class AlbumListPresenter2(override val user: UserInfo) : AlbumListPresenter {

    override var view: AlbumView? = null
    override var albums: MutableList<Album> = mutableListOf()
    override var position: Int = 0
    override var loading = false
    override var lastUpdateTime: Long = 0L

    private fun applyAlbums(list: List<Album>) {
        view?.hideLoading()
        // The list is appended to, not replaced, so it is emptied only if reset emptied it
        // beforehand.
        albums.addAll(list)
        if (albums.isEmpty()) {
            view?.showEmptyView()
        } else {
            view?.hideLoading()
            view?.updateAlbumCount(albums.size)
            view?.onAlbumsLoaded(albums)
        }
    }

    override fun selectAlbum(album: Album) {
        // When the presenter's user is no longer the current one, nothing is removed and the view
        // is not touched.
        if (!isSameUser()) return
        // The index is read before removal so the view can be told which row went away. If the
        // album is absent the index is -1, the local remove does nothing, and the library removal
        // still runs.
        val index = albums.indexOf(album)
        albums.remove(album)
        KKApp.libraryController?.removeAlbum(album.id)
        if (albums.isEmpty()) {
            view?.showEmptyView()
        } else {
            view?.onItemRemoved(index)
            view?.updateAlbumCount(albums.size)
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // toPosition is ignored, so a move opens the track list for the starting position.
        view?.openTrackList(fromPosition)
    }

    /**
     * Always true, so callers never stop paging on this presenter's answer.
     */
    override fun canLoadMore(): Boolean = true

    override fun attachView(albumListView: AlbumView) {
        AlbumListPresenter.PresenterDefaults.attachView(this, albumListView)
    }

    override fun detachView() {
        AlbumListPresenter.PresenterDefaults.detachView(this)
    }

    override fun reset() {
        AlbumListPresenter.PresenterDefaults.reset(this)
    }

    override fun isStateChanged(): Boolean {
        return AlbumListPresenter.PresenterDefaults.isStateChanged(this)
    }

    override fun updateLoadingState() {
        AlbumListPresenter.PresenterDefaults.updateLoadingState(this)
    }

    override fun isSameUser(): Boolean {
        return AlbumListPresenter.PresenterDefaults.isSameUser(this)
    }

    override fun refresh() {
        view?.showLoading()
        trackPageView()
    }

    override fun release() {
        // Delete mode is requested only when there is at least one album to delete.
        if (albums.isNotEmpty()) {
            view?.onDeleteModeRequested()
        }
    }

    override fun trackPageView() {
        reset()
        // With no library controller, an empty list is applied and the view shows its empty state.
        val res = KKApp.libraryController?.albums ?: emptyList()
        applyAlbums(res)
    }
}
