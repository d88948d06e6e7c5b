/*
 * Builds the browse list of the user's playlists for both the legacy media browser and Media3,
 * filled by UserPlaylistsSyncer through syncByCreatedAt. That sync starts from loadMedia3Page,
 * which first parks a SettableFuture, or from onLoadComplete. Results return through
 * onPlaylistsLoaded or onLoadFailed. Both callbacks answer the legacy client at the load-more id
 * and complete any parked future with Media3 items built from the inherited item maps. resetPaging
 * clears the inherited paging state and the syncer together.
 */
package com.brivalor.feature.mediabrowser.mediaitem

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.brivalor.api.implementation.track.UserPlaylistsSyncer
import com.brivalor.api.implementation.track.UserPlaylistsSyncer.PlaylistSyncListener
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.UserPlaylist
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class MediaItemCollectedPlaylists(
    private val context: Context,
    callback: MediaBrowseCallback
) : MediaItemLoadMore(callback), PlaylistSyncListener, KoinComponent {
    /**
     * The syncer gets this object as its listener, so its results arrive in onPlaylistsLoaded and
     * onLoadFailed.
     */
    private val playlistApi: UserPlaylistsSyncer =
        UserPlaylistsSyncer(this, get())
    private val controller: PlaybackController by inject()

    override val totalCount: Int
        get() = controller.duration
    override val loadMoreType: Int
        get() = 2
    override val sourceId: String
        get() = "USER_PLAYLIST"
    override val itemFlags: Int
        get() = MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
    override val imageUri: Uri
        get() = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_loadmore_image)

    override fun getPageLabel(nextPage: Int, totalPage: Int): String {
        return context.getString(R.string.auto_loadmore_collected_playlist, nextPage, totalPage)
    }

    override val baseMediaId: String
        get() = "COLLECTED_PLAYLISTS"

    // Adds the playlists to the item maps and returns how many new entries were added.
    private fun addPlaylistItems(list: ArrayList<UserPlaylist>): Int {
        // Entries are keyed by media id, so a repeated playlist overwrites its entry without
        // growing the size. For example, 10 entries plus 3 playlists with one repeat gives 12, and
        // the method returns 2.
        val count = mediaDescriptionBuilders.size
        for (playlist in list) {
            val mediaId = MediaItemUtils.joinMediaId(sourceId, playlist.playlistId.toString())
            val coverUrl = playlist.coverPhoto.getUrl()
            // The default artwork is kept when coverPhoto.getUrl() returns null.
            var iconUri = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_default_image)
            if (coverUrl != null) {
                iconUri = MediaItemUtils.toAlbumArtUri(coverUrl)
            }
            // The description builder and the Media3 item share one media id, so both clients list
            // the same playlists. Each item is marked browsable.
            mediaDescriptionBuilders.put(mediaId,
                MediaItemUtils.createDescriptionBuilder(
                    mediaId, title = playlist.name, subtitle = playlist.user.nickname, iconUri = iconUri
                )
            )
            mediaItems.put(mediaId,
                MediaItemUtils.buildMediaItem(
                    mediaId, title = playlist.name, subtitle = playlist.user.nickname, iconUri = iconUri, isBrowsable = true
                )
            )
        }
        return mediaDescriptionBuilders.size - count
    }

    override fun onLoadFailed(isFailed: Boolean) {
        // A failed sync still replies with the items already held, so the legacy client and any
        // parked future are both answered.
        sendResult(loadMoreId, buildBrowserItems())
        pendingFuture?.set(LibraryResult.ofItemList(buildMedia3Items(), LibraryParams.Builder().build()))
    }

    override fun isEndReached(): Boolean = true

    override fun onLoadComplete() {
        // This starts the same sync as loadMedia3Page but parks no new future. Only the legacy
        // client, plus any earlier future not yet completed, receives the result.
        playlistApi.syncByCreatedAt()
    }

    override fun loadMedia3Page(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // The future is assigned before the sync starts, so the listener callback can complete it.
        pendingFuture = SettableFuture.create()
        playlistApi.syncByCreatedAt()
        return pendingFuture!!
    }

    override fun resetPaging() {
        // The inherited state is reset first, then the syncer, so both paging counters start over
        // together.
        reset()
        playlistApi.reset()
    }

    override fun sendResult(
        mediaId: String,
        mediaItems: List<MediaBrowserCompat.MediaItem>
    ) {
        notifyChildren(mediaId, mediaItems)
    }

    override fun onPlaylistsLoaded(playlists: ArrayList<UserPlaylist>) {
        // The new entries are counted and added before the lists are built, so the reply includes
        // this batch.
        val count = addPlaylistItems(playlists)
        addPageCount(count)
        sendResult(loadMoreId, buildBrowserItems())
        // This completes the future parked by loadMedia3Page. Setting a future that is already
        // completed has no effect.
        pendingFuture?.set(LibraryResult.ofItemList(buildMedia3Items(), LibraryParams.Builder().build()))
    }
}
