/*
 * Builds the chart browse node and its items. On a prepare request it either republishes cached
 * items or asks MediaBrowserManager for the chart capsules, then fetches each capsule's cards in
 * the background. Each card becomes both a legacy description builder and a Media3 MediaItem,
 * keyed by a chart-prefixed id. publishResult pushes the legacy children through notifyChildren
 * and completes the pending future with the Media3 list. loadEmptyItems creates or shares that
 * future before it triggers markPreparing, and reset clears the caches and the timestamp and
 * cancels the running job.
 */
package com.brivalor.feature.mediabrowser.mediaitem

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.discover.model.page.Capsule
import com.brivalor.feature.mediabrowser.MediaBrowserManager
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.service.R
import com.brivalor.service.util.CardEventPreferences
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaItemChart(
    private val context: Context,
    private val mediaBrowserManager: MediaBrowserManager,
    callback: MediaBrowseCallback,
) : MediaItemStateHolder(callback) {

    /**
     * Used as the parent id for notifyChildren and onItemLoaded, and as the prefix joined onto
     * every card's content id.
     */
    private val chartId: String = "CHART"
    private val scope = MainScope()
    private var loadJob: Job? = null
    /**
     * Wall-clock milliseconds of the last load in which every capsule succeeded, with -1 meaning
     * none yet; MediaItemUtils.isExpired checks it to choose between reloading and republishing.
     */
    private var lastLoadTime: Long = -1
    /**
     * Stays null until loadEmptyItems first runs, so a publish before then reaches legacy clients
     * only through notifyChildren.
     */
    private var pendingResult: SettableFuture<LibraryResult<ImmutableList<MediaItem>>>? = null
    /**
     * Keyed by joined media id, so a card listed in two capsules keeps one entry with the later
     * capsule's title; mutableMapOf keeps insertion order, which becomes the published order.
     */
    private val descriptionBuilders = mutableMapOf<String, MediaDescriptionCompat.Builder>()
    private val mediaItems = mutableMapOf<String, MediaItem>()

    override fun markPreparing() {
        // A second request while a load is running returns at once; the first load completes the
        // shared pending future.
        if (isPreparing) return
        super.markPreparing()

        if (MediaItemUtils.isExpired(lastLoadTime)) {
            CardEventPreferences.init(context)
            loadChartCapsules()
        } else {
            // Cached items are still valid, so the future is completed synchronously, before
            // loadEmptyItems returns it.
            publishResult()
        }
    }

    override fun loadEmptyItems(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // A call made while a future is still pending shares it. publishResult reads the field only
        // when it runs, so it completes that future.
        pendingResult = pendingResult?.takeIf { !it.isDone } ?: SettableFuture.create()
        markPreparing()
        // The future may already be done here if markPreparing published cached items
        // synchronously.
        return pendingResult!!
    }

    override fun reset() {
        super.reset()
        // Returns the timestamp to its initial -1, so the next prepare starts from the same state
        // as a new instance.
        lastLoadTime = -1L
        // The cancelled coroutine rethrows CancellationException without touching pendingResult,
        // so a future still waiting stays incomplete.
        loadJob?.cancel()
        descriptionBuilders.clear()
        mediaItems.clear()
        KKApp.listeners.remove(this)
    }

    private fun loadChartCapsules() {
        mediaBrowserManager.loadDiscoverChart(object : MediaBrowserManager.DiscoverChartListener {
            override fun onFail(errorCode: Int) {
                onItemLoaded(chartId, errorCode)
                // The future is left set, so the next loadEmptyItems sees it done and creates a
                // fresh one.
                pendingResult?.set(LibraryResult.ofError(LibraryResult.RESULT_ERROR_UNKNOWN))
            }

            override fun onSuccess(capsules: List<Capsule>) {
                // Capsules are fetched one at a time in list order off the main thread, and each
                // capsule's cards are converted on Main before the next fetch starts.
                loadJob = scope.launch(Dispatchers.Default) {
                    try {
                        capsules.forEach { capsule ->
                            val capsuleTitle = capsule.title
                            val cards = mediaBrowserManager.fetchDiscoverCards(capsule.uri)
                            // A null card list counts as empty, so that capsule adds no items.
                            withContext(Dispatchers.Main) { buildChartItems(capsuleTitle, cards.orEmpty()) }
                        }
                        withContext(Dispatchers.Main) {
                            // Reached only if every capsule succeeded; a failure midway keeps the
                            // old timestamp, but items built before it stay in the maps.
                            lastLoadTime = System.currentTimeMillis()
                            publishResult()
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // The exception message carries the error code when there is one
                        onItemLoaded(chartId, e.message?.toIntOrNull() ?: 0)
                        pendingResult?.set(LibraryResult.ofError(LibraryResult.RESULT_ERROR_UNKNOWN))
                    }
                }
            }
        })
    }

    private fun buildChartItems(capsuleTitle: String, cards: List<DiscoverCard>) {
        cards.forEach { card ->
            val id = MediaItemUtils.joinMediaId(chartId, card.contentId.toString())
            // Only the first cover is used; a card without covers gets the bundled default image.
            val coverUrl = card.covers.getOrNull(0)?.url
            val artUrl =
                if (coverUrl != null) MediaItemUtils.toAlbumArtUri(coverUrl) else MediaItemUtils.resourceUri(context, R.drawable.bg_auto_default_image)
            descriptionBuilders[id] = MediaItemUtils.createDescriptionBuilder(
                mediaId = id,
                groupTitle = capsuleTitle,
                title = card.title,
                iconUri = artUrl
            )
            mediaItems[id] = MediaItemUtils.buildMediaItem(
                mediaId = id,
                groupTitle = capsuleTitle,
                title = card.title,
                iconUri = artUrl,
                mediaType = 13,
                isBrowsable = true
            )
        }
    }

    private fun publishResult() {
        val browserItems = mutableListOf<MediaBrowserCompat.MediaItem>()
        // Each publish builds new descriptions from the stored builders, in map insertion order.
        descriptionBuilders.values.forEach { builder ->
            browserItems.add(MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE))
        }
        notifyChildren(chartId, browserItems)

        // Setting an already completed SettableFuture returns false and changes nothing, so repeat
        // publishes keep the first result.
        pendingResult?.set(
            LibraryResult.ofItemList(
                mediaItems.values.toList(),
                MediaLibraryService.LibraryParams.Builder().build()
            )
        )
    }
}
