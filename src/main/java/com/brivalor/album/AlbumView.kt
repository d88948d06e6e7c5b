package com.brivalor.album

import com.brivalor.service.`object`.Album

/**
 * The album list screen as its presenters drive it; AlbumListFragment implements it.
 */
interface AlbumView {
    fun updateAlbumCount(count: Int)
    fun showEmptyView()
    fun showErrorView()
    fun onDeleteModeRequested()
    fun onItemRemoved(position: Int)
    fun setOnlineState(online: Boolean)
    fun showEmptyCollection()
    fun openAlbumInfo(albumId: Int)
    fun openTrackList(albumId: Int)
    fun showLoading()
    fun hideLoading()
    fun showNeedLoginDialog(index: Int, position: Int)
    fun hideLoadMore()
    fun setHasMore(hasMore: Boolean)
    fun notifyAdapterChanged()
    fun onAlbumsLoaded(albums: List<Album>)
    fun onRefreshRequested()
    fun onTracksChanged()
}
