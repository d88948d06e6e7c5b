/*
 * Presents an artist album list whose pages come from AlbumListModel.loadArtistAlbums, keyed by
 * the position field and offset by the number of albums already held. Each result is appended to
 * albums and pushed to the view; an inactive user sees the collected albums from the locally
 * stored user record instead. Paging offsets from the model are ignored, and selecting an album
 * does nothing here.
 */
package com.brivalor.album.presenter

import com.brivalor.album.AlbumView
import com.brivalor.general.model.AlbumListModel
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp

class UserAlbumPresenter(private val albumManager: AlbumListModel, override val user: UserInfo) : AlbumListPresenter, AlbumListModel.OnResultListener {
    init {
        albumManager.setListener(this)
    }

    override var view: AlbumView? = null
    override var albums = mutableListOf<Album>()
    override var loading = false
    override var lastUpdateTime = 0L
    override var position = 0

    override fun attachView(albumListView: AlbumView) {
        AlbumListPresenter.PresenterDefaults.attachView(this, albumListView)
    }

    override fun release() {}

    override fun detachView() {
        AlbumListPresenter.PresenterDefaults.detachView(this)
    }

    override fun trackPageView() {
        // For example, position 5 with 20 albums loaded requests key "5" from offset 20.
        albumManager.loadArtistAlbums(this.position.toString(), albums.size)
    }

    override fun reset() {
        AlbumListPresenter.PresenterDefaults.reset(this)
    }

    override fun isSameUser(): Boolean {
        return AlbumListPresenter.PresenterDefaults.isSameUser(this)
    }

    override fun updateLoadingState() {
        AlbumListPresenter.PresenterDefaults.updateLoadingState(this)
    }

    override fun onError(code: Int) {
        // With nothing shown yet, the failure replaces the list; otherwise only the load-more
        // footer is hidden.
        if (albums.isEmpty())
            view?.showErrorView()
        else
            view?.hideLoadMore()
    }

    override fun onOffset(offset: String) {}

    override fun onAlbumsLoaded(albumList: List<Album>) {
        showAlbums(albumList)
    }

    private fun loadLocalAlbums() {
        val user = KKApp.userDatabase?.user
        // isSameUser compares lastUpdateTime with user.expireTime, so a mismatch shows the error
        // view even when a record exists.
        if (isSameUser() && user != null) {
            view?.hideLoading()
            showAlbums(user.assets.collectedAlbums)
        } else
            view?.showErrorView()
    }

    private fun showAlbums(list: List<Album>) {
        view?.hideLoading()
        albums.addAll(list)
        if (albums.isEmpty()) {
            view?.showEmptyView()
        } else {
            // More pages are assumed while the latest page was non-empty; an empty page ends
            // paging.
            view?.setHasMore(list.isNotEmpty())
            view?.updateAlbumCount(albums.size)
            view?.onAlbumsLoaded(albums)
        }
    }

    override fun isStateChanged(): Boolean {
        return AlbumListPresenter.PresenterDefaults.isStateChanged(this)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // An inactive user is asked to log in first; an active user opens the album.
        if (!user.isActive)
            view?.showNeedLoginDialog(fromPosition, toPosition)
        else
            view?.openAlbumInfo(fromPosition)
    }

    override fun canLoadMore(): Boolean {
        return false
    }

    override fun selectAlbum(album: Album) {
    }

    override fun refresh() {
        // Only an empty list triggers loading; a filled list just refreshes the count.
        if (albums.isEmpty()) {
            view?.showLoading()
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
}
