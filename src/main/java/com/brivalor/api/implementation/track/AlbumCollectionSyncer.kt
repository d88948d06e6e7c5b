/*
 * Loads the user's album collection page by page and keeps the next offset between calls. Each
 * sync asks for the page at the stored offset, and reset makes the next sync start again from an
 * empty offset.
 */
package com.brivalor.api.implementation.track

import com.brivalor.api.implementation.album.AlbumListRequest
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserInfo

class AlbumCollectionSyncer (private val listener: AlbumSyncListener, private val user: UserInfo) {

    private var offset = ""
    /**
     * Built once and reused, so the listeners are attached a single time. A reply whose offset is
     * null or empty reports onLoadFailed(false) and its albums are dropped, while a request error
     * reports onLoadFailed(true).
     */
    private val albumListApi: AlbumListRequest by lazy {
        AlbumListRequest()
            .setSuccessListener {
                if (it.offset.isNullOrEmpty()) {
                    listener.onLoadFailed(false)
                    return@setSuccessListener
                }
                offset = it.offset
                listener.onAlbumsLoaded(it.albums)
            }
            .setErrorListener { reason, throwable ->
                listener.onLoadFailed(true)
            }
    }

    interface AlbumSyncListener {
        fun onAlbumsLoaded(albums: ArrayList<Album>)
        fun onLoadFailed(cancel: Boolean)
    }

    fun sync() {
        // Cancels any request still in flight before the same request object is reused.
        albumListApi.cancelRequest()
        albumListApi
                .setMemberId(user.expireTime)
                .setType("user_collection")
                .setOffset(offset)
                .start()
    }

    fun reset() {
        offset = ""
    }

}
