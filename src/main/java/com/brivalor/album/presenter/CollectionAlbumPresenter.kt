/*
 * Presents the user's collected albums, fetched page by page through AlbumListModel, or taken from
 * the locally stored user record for an inactive user. Results and the paging offset arrive as
 * OnResultListener callbacks, and collection changes arrive through the static
 * CollectionController listener registered in attachView. Uncollecting takes two steps:
 * selectAlbum remembers the album and asks the controller to mark it uncollected, then
 * onCollectionChanged removes it, or the failure callback drops the selection.
 */
package com.brivalor.album.presenter

import com.brivalor.album.AlbumView
import android.text.TextUtils
import com.brivalor.general.model.AlbumListModel
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController

class CollectionAlbumPresenter(
        private val albumManager: AlbumListModel,
        private val collectionController: CollectionController,
        override val user: UserInfo
) : AlbumListPresenter, CollectionController.CollectionListener, AlbumListModel.OnResultListener {
    override var view: AlbumView? = null
    override var albums = mutableListOf<Album>()
    override var loading = false
    override var lastUpdateTime = 0L
    override var position = 0
    private var offset = ""
    private var selectedAlbum: Album? = null

    init {
        albumManager.setListener(this)
        // Clearing the selection on failure means a later collection change falls back to a full
        // reset instead of removing this album.
        collectionController.setFailedListener(object : CollectionController.CollectionFailedListener {
            override fun onCollectionFailed() {
                clearSelectedAlbum()
            }
        })
    }

    override fun attachView(albumListView: AlbumView) {
        AlbumListPresenter.PresenterDefaults.attachView(this, albumListView)
        CollectionController.addListener(this)
    }

    override fun release() {}

    override fun detachView() {
        AlbumListPresenter.PresenterDefaults.detachView(this)
        // Undoes the registration from attachView so the presenter stops receiving change events.
        CollectionController.removeListener(this)
    }

    override fun trackPageView() {
        albumManager.loadAlbums(lastUpdateTime, "user_collection", offset)
    }

    override fun reset() {
        AlbumListPresenter.PresenterDefaults.reset(this)
        view?.notifyAdapterChanged()
        // An empty offset makes the next load start from the first page and makes onError show the
        // error view.
        offset = ""
    }

    override fun isSameUser(): Boolean {
        return AlbumListPresenter.PresenterDefaults.isSameUser(this)
    }

    override fun updateLoadingState() {
        AlbumListPresenter.PresenterDefaults.updateLoadingState(this)
    }

    override fun onOffset(offset: String) {
        this.offset = offset
    }

    override fun onAlbumsLoaded(albumList: List<Album>) {
        showAlbums(albumList)
    }

    private fun showAlbums(list: List<Album>) {
        view?.hideLoading()
        albums.addAll(list)
        if (albums.isEmpty()) {
            view?.showEmptyView()
        } else {
            // More pages exist only when the server offset is non-empty and is not the literal
            // string "null".
            view?.setHasMore(!TextUtils.isEmpty(offset) && "null" != offset)
            view?.updateAlbumCount(albums.size)
            view?.onAlbumsLoaded(albums)
        }
    }

    override fun isStateChanged(): Boolean {
        return AlbumListPresenter.PresenterDefaults.isStateChanged(this)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (!user.isActive)
            view?.showNeedLoginDialog(fromPosition, toPosition)
        else
            view?.openAlbumInfo(fromPosition)
    }

    override fun canLoadMore(): Boolean {
        return false
    }

    override fun selectAlbum(album: Album) {
        if (isSameUser()) {
            selectedAlbum = album
            // Passes false to request the uncollected state; this runs only when isSameUser holds.
            collectionController.setAlbumCollected(album.id.toString(), false, album.collectedCount)
        }
    }

    private fun clearSelectedAlbum() {
        selectedAlbum = null
    }

    override fun onCollectionChanged(type: Int, id: String, collected: Boolean) {
        // Events of any type other than 2 are ignored.
        if (type != 2) {
            return
        }

        selectedAlbum?.let {
            // The index is taken before removal so the view can remove the matching row.
            val index = albums.indexOf(it)
            albums.remove(it)
            if (albums.isEmpty())
                view?.showEmptyView()
            else {
                view?.onItemRemoved(index)
                view?.updateAlbumCount(albums.size)
            }
            clearSelectedAlbum()
        } ?: let {
            // With no pending selection the list cannot be patched, so everything is cleared and
            // the offset is dropped.
            reset()
        }
    }

    override fun onError(code: Int) {
        // An empty offset means the first page failed; otherwise only the load-more footer is
        // hidden.
        if (TextUtils.isEmpty(offset))
            view?.showErrorView()
        else
            view?.hideLoadMore()
    }

    override fun refresh() {
        if (albums.isEmpty()) {
            view?.showLoading()
            // An inactive user gets the locally stored collection instead of a network fetch.
            if (!user.isActive) {
                view?.hideLoading()
                loadLocalAlbums()
            } else {
                view?.showLoading()
                trackPageView()
            }
        } else
            view?.updateAlbumCount(albums.size)
    }

    private fun loadLocalAlbums() {
        // Shadows the user property; this is the record from the local database.
        val user = KKApp.userDatabase?.user
        if (isSameUser() && user != null) {
            view?.hideLoading()
            showAlbums(user.assets.collectedAlbums)
        } else
            view?.showErrorView()
    }
}
