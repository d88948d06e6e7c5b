/*
 * Fetches the user's collected albums and playlists through two request objects and reads locally
 * queued downloads, reporting each outcome to the listener. The create methods build the requests
 * and wire their callbacks, so each must run before its load method or the lateinit field throws.
 * Both request kinds share one offset, so the cursor returned by one feeds the next call of
 * either. A result without an offset is reported as empty instead of as data.
 */
package app.collection.browse

import com.brivalor.api.implementation.album.AlbumListRequest
import com.brivalor.api.implementation.track.UserPlaylistsApi
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp

/**
 * The CollectionLoader class loads the user's collected albums, playlists and local tracks and reports them to a listener.
 */
class CollectionLoader(private val listener: CollectionListener, private val user: UserInfo) {

    private lateinit var userPlaylistsApi: UserPlaylistsApi
    private lateinit var albumListApi: AlbumListRequest
    /**
     * Paging cursor for both album and playlist requests; starts empty and is replaced by each
     * non-empty result's offset.
     */
    private var offset = ""

    interface CollectionListener {
        fun onAlbums(albums: ArrayList<Album>)
        fun onEmpty()
        fun onAlbumLoadFailed()
        fun onPlaylistLoadFailed()
        fun onLocalTracks(tracks: ArrayList<Track>)
        fun onPlaylists(playlists: ArrayList<UserPlaylist>)
    }

    fun loadAlbums() {
        // Cancels any pending album request first so only the latest one reports back.
        albumListApi.cancelRequest()
        albumListApi.setMemberId(user.expireTime).setType("user_collection").setOffset(offset).start()
    }

    fun loadUserPlaylists() {
        // Profile value 0 sorts by creation time; any other value sorts by update time.
        val sortBy = if (PreferenceManager2.getUserScopedStoreN().getProfile() == 0) "created_at" else "updated_at"
        userPlaylistsApi.cancelRequest()
        userPlaylistsApi.withSortBy(sortBy).withOffset(offset).start()
    }

    fun loadLocalTracks() {
        // Falls back to an empty list when no media library controller is available.
        listener.onLocalTracks(KKApp.mediaLibraryController?.queuedDownloads ?: arrayListOf())
    }

    fun createAlbumListApi() {
        albumListApi = AlbumListRequest()
            .setSuccessListener { handleAlbumList(it) }
            .setErrorListener { _, _ -> handleAlbumListError() }
    }

    private fun handleAlbumList(result: AlbumListRequest.AlbumListResult) {
        // A null or empty offset means no albums are passed on, only onEmpty.
        if (result.offset.isNullOrEmpty()) listener.onEmpty()
        else {
            offset = result.offset
            listener.onAlbums(result.albums)
        }
    }

    private fun handleAlbumListError() {
        listener.onAlbumLoadFailed()
    }

    fun createUserPlaylistsApi() {
        userPlaylistsApi = UserPlaylistsApi()
            .setSuccessListener { handlePlaylists(it) }
            .setErrorListener { _, _ -> handlePlaylistsError() }
        userPlaylistsApi.withCollectionId(user.expireTime)
    }

    private fun handlePlaylists(result: UserPlaylistsApi.Result) {
        // Only null counts as empty here; an empty-string offset still delivers the playlists.
        if (result.offset == null) listener.onEmpty()
        else {
            offset = result.offset ?: ""
            listener.onPlaylists(result.tracks)
        }
    }

    private fun handlePlaylistsError() {
        listener.onPlaylistLoadFailed()
    }
}
