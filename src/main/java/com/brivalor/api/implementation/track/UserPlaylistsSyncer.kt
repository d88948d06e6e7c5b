/*
 * Loads the user's playlists page by page and stores the next offset between calls. Both sync
 * methods take the sort field from the user-scoped sortType preference. They differ only in
 * passing user.expireTime as a collection id or as a publishing id. reset clears the offset so the
 * next call starts over.
 */
package com.brivalor.api.implementation.track

import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.preferences.PreferenceManager2

class UserPlaylistsSyncer(private val listener: PlaylistSyncListener, private val user: UserInfo) {
    private var offset: String = ""
    /**
     * Only a null offset stops paging, with onLoadFailed(false). An empty offset is stored and its
     * tracks are still delivered, and any request error gives onLoadFailed(true).
     */
    private val userPlaylistsApi: UserPlaylistsApi by lazy {
        UserPlaylistsApi()
            .setSuccessListener {
                if (it.offset == null) {
                    listener.onLoadFailed(false)
                    return@setSuccessListener
                }
                offset = it.offset ?: ""
                listener.onPlaylistsLoaded(it.tracks)
            }
            .setErrorListener { reason, throwable ->
                listener.onLoadFailed(true)
            }
    }

    interface PlaylistSyncListener {
        fun onPlaylistsLoaded(playlists: ArrayList<UserPlaylist>)
        fun onLoadFailed(cancel: Boolean)
    }

    fun syncByCreatedAt() {
        // A sortType of 0 selects created_at, and any other value selects updated_at.
        val sortByString = if (PreferenceManager2.getUserScopedStoreN().sortType == 0) {
            "created_at"
        } else {
            "updated_at"
        }
        userPlaylistsApi.cancelRequest()
        userPlaylistsApi.withCollectionId(user.expireTime).withSortBy(sortByString).withOffset(offset).start()
    }

    fun syncByUpdatedAt() {
        val sortByString = if (PreferenceManager2.getUserScopedStoreN().sortType == 0) {
            "created_at"
        } else {
            "updated_at"
        }
        userPlaylistsApi.cancelRequest()
        userPlaylistsApi.withPublishingId(user.expireTime).withSortBy(sortByString).withOffset(offset).start()
    }

    fun reset() {
        offset = ""
    }

}
