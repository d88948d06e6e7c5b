/*
 * Builds a podcast browse list from two sources: featured channel groups and the recently played
 * channel list. Each entry is kept both as a legacy description builder and as a media3 MediaItem.
 * loadForParent and loadEmptyItems both go through loadFeatured. loadFeatured refreshes the
 * featured data when the timestamp is expired and then always reaches loadChannelList.
 * loadChannelList publishes the merged list, recently played first, and completes the pending
 * future. After each successful featured fetch this holder subscribes to
 * PodcastRecentPlayedCached, so recently played changes rerun loadChannelList; reset unsubscribes
 * and clears all state.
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
import com.brivalor.feature.mediabrowser.MediaBrowserManager
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.service.R
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import com.brivalor.ui.KKApp

import app.card.PodcastChannelInfo
import app.card.PodcastFeaturedInfo
import app.card.PodcastFeaturedItemInfo

internal class MediaItemPodcast(
    private val context: Context,
    private val mediaBrowserManager: MediaBrowserManager,
    callback: MediaBrowseCallback,
) : MediaItemStateHolder(callback) {

    private lateinit var parentId: String

    /**
     * The future shared by loadEmptyItems callers. It is completed by loadChannelList's success or
     * by either request's failure.
     */
    private var pendingResult: SettableFuture<LibraryResult<ImmutableList<MediaItem>>>? = null

    private var recentlyPlayedBuilders = mutableMapOf<String, MediaDescriptionCompat.Builder>()
    private var featuredBuilders = mutableMapOf<String, MediaDescriptionCompat.Builder>()

    private val recentlyPlayedItems = mutableMapOf<String, MediaItem>()
    private val featuredItems = mutableMapOf<String, MediaItem>()

    private var lastUpdateTime = -1L
    private var pendingQuery = ""

    private val logTag = "PODCAST"

    /**
     * Reruns loadChannelList, which republishes the whole merged list. When no new future is
     * pending, only notifyChildren has an effect.
     */
    private val subscriptionListener = object : PodcastRecentPlayedCached.Listener {
        override fun onRecentPlayedChanged() {
            loadChannelList()
        }
    }

    fun loadForParent(parentId: String) {
        this.parentId = parentId
        loadFeatured()
    }

    /**
     * Every entry must be a PodcastFeaturedItemInfo, or the cast throws. Only entries of type
     * "channel" are kept, and groups with a null items list are skipped. The group name is passed
     * as the second argument to the builders.
     */
    private fun addFeaturedItems(list: List<PodcastFeaturedInfo>) {
        list.forEach {
            it.items?.run {
                forEach { entry ->
                    val item = entry as PodcastFeaturedItemInfo
                    if (item.type == "channel") {
                        val mediaId = MediaItemUtils.joinMediaId("PODCAST/CHANNEL", item.id)
                        val image = item.image
                        var uri = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_default_podcast)
                        if (image != null) {
                            uri = MediaItemUtils.toAlbumArtUri(image)
                        }

                        // Removing before putting moves a refreshed channel to the end of the
                        // insertion-ordered map. A plain put would keep the entry's old position.
                        featuredBuilders.remove(mediaId)
                        featuredBuilders[mediaId] = MediaItemUtils.createDescriptionBuilderWithHints(
                            mediaId,
                            it.name ?: "",
                            item.title ?: "",
                            item.subtitle ?: "",
                            uri
                        )

                        featuredItems.remove(mediaId)
                        featuredItems[mediaId] = MediaItemUtils.createMediaItem(
                            mediaId,
                            it.name ?: "",
                            item.title ?: "",
                            item.subtitle ?: "",
                            uri,
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * A channel already present is skipped, so it keeps its first data and position. Entries are
     * only ever added here; reset is what clears them.
     */
    private fun addRecentlyPlayedItems(list: List<PodcastChannelInfo>) {
        list.forEach {
            val mediaId = MediaItemUtils.joinMediaId("PODCAST/CHANNEL", it.id)
            if (recentlyPlayedBuilders.containsKey(mediaId)) {
                return@forEach
            }
            val image = it.image
            var uri = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_default_podcast)
            if (image != null) {
                uri = MediaItemUtils.toAlbumArtUri(image)
            }
            // Every recently played entry receives the same string resource as its second
            // argument. The author name falls back to an empty string.
            recentlyPlayedBuilders[mediaId] = MediaItemUtils.createDescriptionBuilderWithHints(
                mediaId,
                context.getString(R.string.podcast_recently_played_title),
                it.title,
                it.author?.name ?: "",
                uri
            )
            recentlyPlayedItems[mediaId] = MediaItemUtils.createMediaItem(
                mediaId,
                context.getString(R.string.podcast_recently_played_title),
                it.title,
                it.author?.name ?: "",
                uri,
                true
            )
        }
    }

    /**
     * The isPreparing guard lets a concurrent call return without a second fetch. A fresh
     * timestamp skips the featured request and goes straight to the channel list.
     */
    private fun loadFeatured() {
        if (isPreparing) {
            return
        }
        super.markPreparing()
        if (MediaItemUtils.isExpired(lastUpdateTime)) {
            mediaBrowserManager.loadPodcastFeaturedList(object : MediaBrowserManager.PodcastFeaturedListListener {
                override fun onSuccess(podcastFeaturedList: List<PodcastFeaturedInfo>) {
                    // The timestamp is set before the items are built, so the next loadFeatured
                    // within the expiry window skips this request.
                    lastUpdateTime = System.currentTimeMillis()
                    addFeaturedItems(podcastFeaturedList)
                    loadChannelList()
                    PodcastRecentPlayedCached.addListener(subscriptionListener)
                }

                // On failure the channel list is not requested, and the pending future completes
                // with an error.
                override fun onFail(errorCode: Int) {
                    onItemLoaded(logTag, errorCode)
                    pendingResult?.set(LibraryResult.ofError(LibraryResult.RESULT_ERROR_UNKNOWN))
                }
            })
        } else {
            loadChannelList()
        }
    }

    private fun loadChannelList() {
        mediaBrowserManager.loadPodcastChannels(object : MediaBrowserManager.PodcastChannelListener {
            override fun onSuccess(podcastChannelInfoList: List<PodcastChannelInfo>) {
                // Unlike the playlist holder, these entries are flagged browsable, because they
                // are channels to open rather than items to play. Recently played entries come
                // before featured ones.
                val items = mutableListOf<MediaBrowserCompat.MediaItem>()
                addRecentlyPlayedItems(podcastChannelInfoList)
                recentlyPlayedBuilders.forEach {
                    items.add(MediaBrowserCompat.MediaItem(it.value.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
                }
                featuredBuilders.forEach {
                    items.add(MediaBrowserCompat.MediaItem(it.value.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
                }
                notifyChildren(logTag, items)

                // The future is completed with items in the same order as the legacy list. If it
                // was already completed, the set call has no effect.
                pendingResult?.run {
                    val list = recentlyPlayedItems.values + featuredItems.values
                    set(LibraryResult.ofItemList(list, MediaLibraryService.LibraryParams.Builder().build()))
                }
            }

            override fun onFail(errorCode: Int) {
                onItemLoaded(logTag, errorCode)
                pendingResult?.set(LibraryResult.ofError(LibraryResult.RESULT_ERROR_UNKNOWN))
            }
        })
    }

    override fun loadEmptyItems(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // An unfinished future is reused and a completed one is replaced, the same pattern as in
        // the playlist holder.
        pendingResult = pendingResult?.takeIf { !it.isDone } ?: SettableFuture.create()
        loadFeatured()
        return pendingResult!!
    }

    override fun reset() {
        super.reset()
        // The listener is unregistered first, so a recently played change during the clearing
        // cannot trigger loadChannelList.
        PodcastRecentPlayedCached.removeListener(subscriptionListener)
        recentlyPlayedBuilders.clear()
        featuredBuilders.clear()
        recentlyPlayedItems.clear()
        featuredItems.clear()
        lastUpdateTime = -1L
        pendingQuery = ""
        KKApp.listeners.remove(this)
    }
}
