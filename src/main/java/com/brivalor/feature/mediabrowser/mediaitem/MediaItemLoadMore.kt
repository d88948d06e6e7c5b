/*
 * Pages a cached set of media entries for both the MediaBrowserCompat path (description builders)
 * and the Media3 path (MediaItem map). Subclasses fill the maps and record each page's size with
 * addPageCount. loadPage and loadMediaItemsForMedia3 set pageIndex, then either hand off to the
 * subclass (onLoadComplete, loadMedia3Page) when the page is unspecified or the first one not yet
 * recorded, or slice the cached entries for a page already recorded. A slice starts at the sum of
 * the earlier page sizes, and while hasMorePages holds, a trailing browsable "LOADMORE_" entry
 * points at the next page. Both entry points share the isPreparing guard from
 * MediaItemStateHolder.
 */
package com.brivalor.feature.mediabrowser.mediaitem

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.util.CarModeHelper
import kotlin.math.ceil

abstract class MediaItemLoadMore(callback: MediaBrowseCallback) : MediaItemStateHolder(callback) {

    companion object {
        private const val TAG = "MediaItemLoadMore"
    }

    // -1 when no page is given; 0 resets the paging
    private var pageIndex = 0

    /**
     * Item count of each loaded page, in order; index i holds page i, so the list size is the
     * number of recorded pages.
     */
    private val pageCounts = mutableListOf<Int>()

    /**
     * Map iteration order is the item order used when slicing pages; reusing a key replaces the
     * entry without moving it.
     */
    var mediaDescriptionBuilders = mutableMapOf<String, MediaDescriptionCompat.Builder>() // MediaBrowserCompat
    var mediaItems = mutableMapOf<String, MediaItem>() // Media3

    protected var pendingFuture: SettableFuture<LibraryResult<ImmutableList<MediaItem>>>? = null // Media3

    abstract fun isEndReached(): Boolean
    private fun hasMorePages(): Boolean {
        // Always false when CarModeHelper.isConnected(). Otherwise true whenever isEndReached() is
        // false, else only while nextPage < totalPageCount.
        return !isOffline && (!isEndReached() || nextPage < totalPageCount)
    }

    abstract val totalCount: Int

    abstract val loadMoreType: Int
    open fun loadPage(page: Int?) {
        if (isPreparing) return
        super.markPreparing()
        // A null page is stored as -1.
        pageIndex = page ?: -1
        if (pageIndex == 0) {
            resetPaging()
        }
        // A page equal to pageCounts.size is the first unrecorded one: with two recorded pages,
        // page 2 goes to onLoadComplete, while page 1 is served from the cache through sendResult.
        if (pageIndex == -1 || pageIndex == pageCounts.size) {
            onLoadComplete()
        } else {
            sendResult(loadMoreId, buildBrowserItems())
        }
    }

    private val nextPage: Int
        get() = pageIndex + 1

    private val currentPageSize: Int
        get() = pageCounts.getOrNull(0) ?: 1

    private val totalPageCount: Int
        get() = ceil(totalCount.toDouble() / currentPageSize).toInt()

    private val isOffline: Boolean
        get() = CarModeHelper.isCarConnected

    override fun reset() {
        super.reset()
        pageCounts.clear()
        mediaDescriptionBuilders.clear()
        mediaItems.clear()
    }

    abstract fun getPageLabel(nextPage: Int, totalPageCount: Int): String
    abstract val sourceId: String
    abstract val baseMediaId: String

    abstract val itemFlags: Int

    fun addPageCount(pageSize: Int) {
        pageCounts.add(pageSize)
    }

    val loadMoreId: String
        get() = when {
            pageIndex > 0 -> {
                "LOADMORE_${baseMediaId}@$pageIndex"
            }
            pageIndex == -1 -> {
                "LOADMORE_${baseMediaId}"
            }
            else -> {
                baseMediaId
            }
        }

    abstract fun sendResult(mediaId: String, mediaItems: List<MediaBrowserCompat.MediaItem>)

    fun buildBrowserItems(): List<MediaBrowserCompat.MediaItem> {
        val records = mutableListOf<MediaBrowserCompat.MediaItem>()
        // number of items on the pages before the current one
        val pageStart = if (pageIndex != -1) pageCounts.subList(0, pageIndex).sum() else -1
        mediaDescriptionBuilders.values.forEachIndexed { index, builder ->
            val shouldAdd = if (isOffline) {
                true
            } else {
                // With pageCounts [16, 16, 10] and pageIndex 1, pageStart is 16 and indices 16 to
                // 31 are kept; with pageIndex -1 nothing passes, so only the load-more entry can
                // appear.
                pageIndex >= 0 && pageStart <= index && index < pageCounts[pageIndex] + pageStart
            }
            if (shouldAdd) {
                val mediaItem = MediaBrowserCompat.MediaItem(builder.build(), itemFlags)
                records += mediaItem
            }
        }

        if (hasMorePages()) {
            val mediaId = "LOADMORE_${baseMediaId}@$nextPage"
            // The label receives a one-based number: from page 0, nextPage is 1 and the label
            // shows 2 of totalPageCount.
            val subtitle = getPageLabel(nextPage + 1, totalPageCount)
            val iconUri = imageUri

            // Type 1 builds the entry with hints and type 2 without; any other value adds no
            // load-more entry.
            val loadMoreItem = when (loadMoreType) {
                1 ->
                    MediaBrowserCompat.MediaItem(
                        MediaItemUtils.createDescriptionBuilderWithHints(mediaId, subtitle = subtitle, iconUri = iconUri).build(),
                        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                    )

                2 ->
                    MediaBrowserCompat.MediaItem(
                        MediaItemUtils.createDescriptionBuilder(mediaId, subtitle = subtitle, iconUri = iconUri).build(),
                        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                    )

                else -> null
            }
            loadMoreItem?.let { records.add(it) }
        }
        return records
    }

    abstract val imageUri: Uri

    abstract fun onLoadComplete()

    abstract fun resetPaging()

    abstract fun loadMedia3Page(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>>

    open fun loadMediaItemsForMedia3(page: Int?): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        KKDebug.debug(TAG, "loadMediaItemsForMedia3 -> page = $page")
        KKDebug.debug(TAG, "loadMediaItemsForMedia3 -> isStatusPrepare = $isPreparing")
        // A load already running gets an immediate empty result instead of waiting.
        if (isPreparing) {
            return MediaItemUtils.getItemsAsync(emptyList())
        }
        super.markPreparing()
        pageIndex = page ?: -1
        if (pageIndex == 0) {
            resetPaging()
        }
        return if (pageIndex == -1 || pageIndex == pageCounts.size) {
            loadMedia3Page()
        } else {
            // Before a cached page is returned, children are notified with an empty id and an
            // empty list.
            notifyChildren("", mutableListOf())
            MediaItemUtils.getItemsAsync(buildMedia3Items())
        }
    }

    fun buildMedia3Items(): MutableList<MediaItem> {
        val records = mutableListOf<MediaItem>()
        // With no recorded page the result is empty, and no load-more entry is added either.
        if (pageCounts.isEmpty()) {
            KKDebug.warning(TAG, "countPerPageList is empty")
            return records
        }
        // number of items on the pages before the current one
        val pageStart = if (pageIndex != -1) pageCounts.subList(0, pageIndex).sum() else -1
        // The counter is kept by hand because forEach gives no position; it advances for every
        // entry, kept or not.
        var index = 0
        mediaItems.values.forEach { mediaItem ->
            val shouldAdd = if (isOffline) {
                true
            } else {
                pageIndex >= 0 && pageStart <= index && index < pageCounts[pageIndex] + pageStart
            }
            if (shouldAdd) {
                records += mediaItem
            }
            index++
        }

        if (hasMorePages()) {
            val mediaId = "LOADMORE_${baseMediaId}@$nextPage"
            val subtitle = getPageLabel(nextPage + 1, totalPageCount)
            val iconUri = imageUri

            val loadMoreItem = when (loadMoreType) {
                1 ->
                    MediaItemUtils.createMediaItem(mediaId, subtitle = subtitle, iconUri = iconUri, isBrowsable = true)

                2 ->
                    MediaItemUtils.buildMediaItem(mediaId, subtitle = subtitle, iconUri = iconUri, isBrowsable = true)

                else -> null
            }
            loadMoreItem?.let { records.add(it) }
        }
        return records
    }
}
