/*
 * Defines the contract for the album list presenters, and PresenterDefaults holds the shared
 * bodies that implementations delegate to. State lives in the implementing presenter; the helpers
 * only read and write its view, albums, loading, lastUpdateTime and user. Here loading tracks the
 * user's last known isActive value, not a network request.
 */
package com.brivalor.album.presenter

import com.brivalor.album.AlbumView
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserInfo

interface AlbumListPresenter {
    val user: UserInfo
    var view: AlbumView?
    var albums: MutableList<Album>
    var loading: Boolean
    var lastUpdateTime: Long
    var position: Int

    fun refresh()

    fun attachView(albumListView: AlbumView)

    fun detachView()

    /**
     * Reset data, view
     */
    fun reset()

    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun canLoadMore(): Boolean

    /**
     * @return true if state changed
     */
    fun isStateChanged(): Boolean

    /**
     * Update loading
     */
    fun updateLoadingState()

    /**
     * @return true if lastUpdateTime == user's expireTime
     */
    fun isSameUser(): Boolean

    fun trackPageView()

    fun selectAlbum(album: Album)

    fun release()

    object PresenterDefaults {
        fun attachView(presenter: AlbumListPresenter, albumListView: AlbumView) {
            presenter.view = albumListView
        }

        fun detachView(presenter: AlbumListPresenter) {
            presenter.view = null
        }

        /**
         * Reset data, view
         */
        fun reset(presenter: AlbumListPresenter) {
            // Loading is synced before clearing, so isStateChanged reports false until the user's
            // active state changes again.
            with(presenter) {
                updateLoadingState()
                albums.clear()
            }
        }

        /**
         * @return true if state changed
         */
        fun isStateChanged(presenter: AlbumListPresenter): Boolean {
            with(presenter) {
                // For example, loading false while user.isActive is now true gives true.
                return loading != user.isActive
            }
        }

        /**
         * Update loading
         */
        fun updateLoadingState(presenter: AlbumListPresenter) {
            presenter.loading = presenter.user.isActive
        }

        /**
         * @return true if lastUpdateTime == user's expireTime
         */
        fun isSameUser(presenter: AlbumListPresenter): Boolean {
            // lastUpdateTime starts at 0 in the presenters shown, so this holds only while
            // user.expireTime equals that stored value.
            return presenter.lastUpdateTime == presenter.user.expireTime
        }
    }
}
