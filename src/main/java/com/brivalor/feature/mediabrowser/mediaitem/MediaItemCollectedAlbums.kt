/*
 * Builds the collected-albums browse list page by page for both the legacy media browser and
 * Media3. A sync through AlbumCollectionSyncer starts in one of two ways: loadMedia3Page parks a
 * SettableFuture and then starts it, while onLoadComplete starts it without a new future. The
 * syncer then calls onAlbumsLoaded or onLoadFailed. Each of these pushes the browser items to the
 * load-more id and completes any parked future with Media3 items, so both clients read the same
 * inherited item maps. resetPaging clears the inherited paging state and the syncer together.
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
import com.brivalor.api.implementation.track.AlbumCollectionSyncer
import com.brivalor.api.implementation.track.AlbumCollectionSyncer.AlbumSyncListener
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.Album
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class MediaItemCollectedAlbums(
    private val context: Context,
    callback: MediaBrowseCallback
) : MediaItemLoadMore(callback), AlbumSyncListener, KoinComponent {
    /**
     * The syncer gets this object as its listener, so its results come back through onAlbumsLoaded
     * and onLoadFailed.
     */
    private val collectionApi: AlbumCollectionSyncer =
        AlbumCollectionSyncer(this, get())
    private val controller: PlaybackController by inject()

    override val totalCount: Int
        get() = controller.currentPosition
    override val loadMoreType: Int
        get() = 2
    override val sourceId: String
        get() = "ALBUM"
    override val itemFlags: Int
        get() = MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
    override val imageUri: Uri
        get() = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_loadmore_image)
    override val baseMediaId: String
        get() = "COLLECTED_ALBUMS"

    override fun getPageLabel(nextPage: Int, totalPage: Int): String {
        return context.getString(R.string.auto_loadmore_collected_album, nextPage, totalPage)
    }

    // Adds the albums to the item maps and returns how many new entries were added.
    private fun addAlbumItems(list: ArrayList<Album>): Int {
        // Entries are keyed by media id, so an album that is already present replaces its entry
        // without growing the size. For example, 20 entries plus 5 albums with one repeat gives
        // 24, and the method returns 4.
        val count = mediaDescriptionBuilders.size
        for (album in list) {
            val mediaId = MediaItemUtils.joinMediaId(sourceId, album.id.toString())
            val coverUrl = album.photo.getUrl(160)
            // The default artwork stays in place when getUrl(160) returns null.
            var iconUri = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_default_image)
            if (coverUrl != null) {
                iconUri = MediaItemUtils.toAlbumArtUri(coverUrl)
            }
            // The legacy description builder and the Media3 item are stored under the same media
            // id, which keeps the two views in step.
            mediaDescriptionBuilders.put(mediaId,
                MediaItemUtils.createDescriptionBuilder(
                    mediaId, title = album.name, subtitle = album.artist.artistName, iconUri = iconUri
                )
            )
            mediaItems.put(mediaId,
                MediaItemUtils.buildMediaItem(
                    mediaId, title = album.name, subtitle = album.artist.artistName, iconUri = iconUri, isBrowsable = true
                )
            )
        }
        return mediaDescriptionBuilders.size - count
    }

    override fun onAlbumsLoaded(albums: ArrayList<Album>) {
        // The batch is added before the page count and item lists are built, so this reply already
        // contains it.
        val count = addAlbumItems(albums)
        addPageCount(count)
        sendResult(loadMoreId, buildBrowserItems())
        // This completes the future parked by loadMedia3Page and is skipped when none is parked. A
        // future that is already completed ignores a second set.
        pendingFuture?.set(LibraryResult.ofItemList(buildMedia3Items(), LibraryParams.Builder().build()))
    }

    override fun onLoadFailed(isFailed: Boolean) {
        // A failed sync still answers both clients with the items already held, so neither is left
        // waiting.
        sendResult(loadMoreId, buildBrowserItems())
        pendingFuture?.set(LibraryResult.ofItemList(buildMedia3Items(), LibraryParams.Builder().build()))
    }

    override fun isEndReached(): Boolean = true

    override fun onLoadComplete() {
        collectionApi.sync()
    }

    override fun loadMedia3Page(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // The future is stored before the sync starts so that a listener callback can find it and
        // complete it.
        pendingFuture = SettableFuture.create()
        collectionApi.sync()
        return pendingFuture!!
    }

    override fun resetPaging() {
        reset()
        collectionApi.reset()
    }

    override fun sendResult(
        mediaId: String,
        mediaItems: List<MediaBrowserCompat.MediaItem>
    ) {
        notifyChildren(mediaId, mediaItems)
    }
}
