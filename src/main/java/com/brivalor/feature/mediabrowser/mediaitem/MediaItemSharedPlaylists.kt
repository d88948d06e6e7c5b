/*
 * Supplies the shared-playlists paging node on top of MediaItemLoadMore. loadMedia3Page stores a
 * new pending future and starts a sync in UserPlaylistsSyncer, which reports back through the
 * PlaylistSyncListener callbacks. onPlaylistsLoaded turns each UserPlaylist into a legacy
 * description builder and a Media3 item in the inherited maps and records how many new entries the
 * page added. It then notifies legacy children under loadMoreId and completes the future with the
 * whole accumulated list. A failed load republishes what is already held, and the page total is
 * read from the injected PlaybackController.
 */
package com.brivalor.feature.mediabrowser.mediaitem

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.brivalor.api.implementation.track.UserPlaylistsSyncer
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.UserPlaylist
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class MediaItemSharedPlaylists(
    private val context: Context,
    callback: MediaBrowseCallback,
) : MediaItemLoadMore(callback), UserPlaylistsSyncer.PlaylistSyncListener, KoinComponent {
    
    /**
     * Prefix joined with each playlist id to form the media ids stored in the maps.
     */
    override val sourceId: String
        get() = "USER_PLAYLIST"
    override val baseMediaId: String
        get() = "SHARED_PLAYLISTS"
    override val itemFlags: Int
        get() = 2
    override val loadMoreType: Int
        get() = 2

    /**
     * Read from PlaybackController on every access instead of being cached.
     */
    override val totalCount: Int
        get() = playlistController.bufferProgress
    override val imageUri: Uri
        get() = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_loadmore_image)

    override fun getPageLabel(nextPage: Int, totalPage: Int): String =
        context.getString(R.string.auto_loadmore_shared_playlist, nextPage, totalPage)

    /**
     * Always true, so the load-more entry is offered only while counted pages remain.
     */
    override fun isEndReached(): Boolean = true

    /**
     * Built during construction with this object as its listener and a dependency resolved through
     * Koin.
     */
    private val trackApi = UserPlaylistsSyncer(
        this,
        get()
    )

    /**
     * Resolved lazily, on the first read of totalCount.
     */
    private val playlistController: PlaybackController by inject()

    override fun onPlaylistsLoaded(playlists: ArrayList<UserPlaylist>) {
        val count = addPlaylistItems(playlists)
        // Counts new ids only, not playlists received: if 20 arrive and 5 ids are already held,
        // those 5 are overwritten and 15 is added.
        addPageCount(count)
        sendResult(loadMoreId, buildBrowserItems())
        // The list holds every page loaded so far, not just this page.
        pendingFuture?.set(
            LibraryResult.ofItemList(
                buildMedia3Items(),
                MediaLibraryService.LibraryParams.Builder().build()
            )
        )
    }

    override fun onLoadFailed(failed: Boolean) {
        // Republishes the current items, so callers still get a result after a failure.
        sendResult(loadMoreId, buildBrowserItems())
        pendingFuture?.set(
            LibraryResult.ofItemList(
                buildMedia3Items(),
                MediaLibraryService.LibraryParams.Builder().build()
            )
        )
    }

    override fun onLoadComplete() {
        // A finished sync immediately starts another one.
        trackApi.syncByUpdatedAt()
    }

    override fun loadMedia3Page(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // Replaces any earlier future; callbacks complete only the one stored at that moment.
        pendingFuture = SettableFuture.create()
        trackApi.syncByUpdatedAt()
        return pendingFuture!!
    }

    override fun resetPaging() {
        super.reset()
        // Clears the inherited state first, then the syncer's.
        trackApi.reset()
    }

    override fun sendResult(mediaId: String, mediaItems: List<MediaBrowserCompat.MediaItem>) {
        notifyChildren(mediaId, mediaItems)
    }

    private fun addPlaylistItems(playlists: ArrayList<UserPlaylist>): Int {
        val oldSize = mediaDescriptionBuilders.size
        playlists.forEach { playlist ->
            val id = MediaItemUtils.joinMediaId(sourceId, playlist.playlistId.toString())
            // Nullable so that a missing cover URL falls back to the bundled default image.
            val coverUrl: String? = playlist.coverPhoto.url
            val artUrl = if (coverUrl != null) MediaItemUtils.toAlbumArtUri(coverUrl)
                else MediaItemUtils.resourceUri(context, R.drawable.bg_auto_default_image)
            mediaDescriptionBuilders[id] = MediaItemUtils.createDescriptionBuilder(
                mediaId = id,
                title = playlist.name,
                subtitle = playlist.user.nickname,
                iconUri = artUrl
            )
            mediaItems[id] = MediaItemUtils.buildMediaItem(
                mediaId = id,
                title = playlist.name,
                subtitle = playlist.user.nickname,
                iconUri = artUrl,
                isBrowsable = true
            )
        }
        // Size difference before and after, which is the number of ids this page added.
        return mediaDescriptionBuilders.size - oldSize
    }
}
