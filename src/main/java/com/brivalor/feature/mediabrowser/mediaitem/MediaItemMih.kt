/*
 * Turns paged featured card data into a list of playable playlist entries, keeping two parallel
 * forms of each entry: legacy MediaDescriptionCompat builders, which are sent through
 * notifyChildren, and media3 MediaItems, which are delivered through a pending SettableFuture.
 * loadEmptyItems creates or reuses that future and calls markPreparing. markPreparing either
 * fetches every featured page, when MediaItemUtils.isExpired says the timestamp is stale, or
 * republishes what is already cached. Each fetched page goes through buildPlaylistItems and
 * addCardItem into maps keyed by media id. reset empties every map and the timestamp, so the next
 * request starts from scratch.
 */
package com.brivalor.feature.mediabrowser.mediaitem

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.brivalor.feature.mediabrowser.MediaBrowserManager
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.service.R
import com.brivalor.ui.KKApp

import app.card.CardGroupInfo
import app.card.FeaturedInfo
import app.discover.card.CardBase
import app.discover.card.PlaylistCard

internal class MediaItemMih(
    private val context: Context,
    private val mediaBrowserManager: MediaBrowserManager,
    callback: MediaBrowseCallback,
) : MediaItemStateHolder(callback) {

    /**
     * The future returned to loadEmptyItems callers. publishResult completes it with items and a
     * failed page request completes it with an error; loadEmptyItems replaces it only once it is
     * done.
     */
    private var pendingResult: SettableFuture<LibraryResult<ImmutableList<MediaItem>>>? = null

    /**
     * Builder maps keyed by media id. mutableMapOf keeps insertion order, so publishResult emits
     * entries in first-seen order within each group.
     */
    private var sessionPlaylistBuilders = mutableMapOf<String, MediaDescriptionCompat.Builder>()
    private var featuredPlaylistBuilders = mutableMapOf<String, MediaDescriptionCompat.Builder>()
    private var categoryBuilders = mutableMapOf<String, MediaDescriptionCompat.Builder>()
    private var newReleaseBuilders = mutableMapOf<String, MediaDescriptionCompat.Builder>()

    /**
     * These mirror the builder maps key for key, because addCardItem always writes both maps.
     */
    private val sessionPlaylistItems = mutableMapOf<String, MediaItem>()
    private val featuredPlaylistItems = mutableMapOf<String, MediaItem>()
    private val categoryItems = mutableMapOf<String, MediaItem>()
    private val newReleaseItems = mutableMapOf<String, MediaItem>()

    /**
     * Holds -1 until a full paged load finishes, and reset sets it back to -1. It is the value
     * markPreparing hands to isExpired.
     */
    private var lastUpdateTime = -1L

    private val logTag = "MIH"

    /**
     * The card's contentType picks which pair of maps receives the card, and unlisted content
     * types are skipped. Category cards get the SONG_LIST media id prefix; the other three get
     * PLAY_LIST. The group header goes to every card of that group.
     */
    private fun buildPlaylistItems(list: List<CardGroupInfo>) {
        list.forEach { cardGroupInfo ->
            cardGroupInfo.cardList.forEach { cardBase ->
                when (cardBase.contentType) {
                    CARD_TYPE_SESSION_PLAYLIST -> {
                        val mediaId = MediaItemUtils.joinMediaId("MIH/PLAY_LIST", cardBase.link)
                        addCardItem(mediaId, cardGroupInfo.header, cardBase, sessionPlaylistBuilders, sessionPlaylistItems)
                    }

                    CARD_TYPE_FEATURED_PLAYLIST -> {
                        val mediaId = MediaItemUtils.joinMediaId("MIH/PLAY_LIST", cardBase.link)
                        addCardItem(mediaId, cardGroupInfo.header, cardBase, featuredPlaylistBuilders, featuredPlaylistItems)
                    }

                    CARD_TYPE_NEW_RELEASE_PLAYLIST -> {
                        val mediaId = MediaItemUtils.joinMediaId("MIH/PLAY_LIST", cardBase.link)
                        addCardItem(mediaId, cardGroupInfo.header, cardBase, newReleaseBuilders, newReleaseItems)
                    }

                    CARD_TYPE_CATEGORY_PLAYLIST -> {
                        val mediaId = MediaItemUtils.joinMediaId("MIH/SONG_LIST", cardBase.link)
                        addCardItem(mediaId, cardGroupInfo.header, cardBase, categoryBuilders, categoryItems)
                    }
                }
            }
        }
    }

    /**
     * Only PlaylistCard instances are stored. The group header is passed as the second argument to
     * both MediaItemUtils builders, with null replaced by an empty string.
     */
    private fun addCardItem(
        mediaId: String,
        type: String?,
        cardBase: CardBase,
        builderMap: MutableMap<String, MediaDescriptionCompat.Builder>,
        itemMap: MutableMap<String, MediaItem>,
    ) {
        if (cardBase !is PlaylistCard) {
            return
        }

        // Fall back to the first item's album photo when the card has no image of its own
        val artUri = cardBase.image.url.takeIf { it.isNotEmpty() }
            ?: cardBase.items.firstOrNull()?.album?.photo?.url
        // This default drawable is used only when the card URL is empty and the first item has no
        // album photo URL. An empty album photo URL still counts as present, because only the card
        // URL is checked for emptiness.
        var uri = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_default_image)
        if (artUri != null) {
            uri = MediaItemUtils.toAlbumArtUri(artUri)
        }

        // Assigning by key means a card link repeated across groups or pages keeps a single entry,
        // holding the latest card's data.
        builderMap[mediaId] = MediaItemUtils.createDescriptionBuilder(
            mediaId,
            type ?: "",
            cardBase.playlistId,
            cardBase.subtitle,
            uri
        )

        itemMap[mediaId] = MediaItemUtils.buildMediaItem(
            mediaId,
            type ?: "",
            cardBase.playlistId,
            cardBase.subtitle,
            uri,
            MediaMetadata.MEDIA_TYPE_PLAYLIST,
            isPlayable = true
        )
    }

    /**
     * Fetches pages recursively, starting from an empty offset and then following the offset
     * returned by the server. For example, with pages "" → "20" → "40" → null there are three
     * requests and a single publishResult after the third. The timestamp is set only after the
     * last page. A failure partway through leaves the timestamp unchanged, but cards from earlier
     * pages stay in the maps.
     */
    private fun loadFeatured(offset: String = "") {
        mediaBrowserManager.loadFeaturedPage(offset, object : MediaBrowserManager.FeaturedListener {

            override fun onSuccess(featuredInfo: FeaturedInfo) {
                buildPlaylistItems(featuredInfo.cardInfoList)
                val offsetText = featuredInfo.offset
                // Keep paging while the server returns a next offset and cards
                if (offsetText.isNullOrEmpty() || featuredInfo.cardInfoList.isEmpty()) {
                    lastUpdateTime = System.currentTimeMillis()
                    publishResult()
                } else {
                    loadFeatured(offsetText)
                }
            }

            override fun onFail(errorCode: Int) {
                // The error completes the pending future; cards collected so far are neither
                // published nor cleared.
                pendingResult?.set(LibraryResult.ofError(LibraryResult.RESULT_ERROR_UNKNOWN))
                onItemLoaded(logTag, errorCode)
            }
        })
    }

    /**
     * Builds the legacy list, with every entry flagged playable, in this group order: session,
     * category, new release, featured.
     */
    private fun publishResult() {
        val subscriptionsData = mutableListOf<MediaBrowserCompat.MediaItem>()
        sessionPlaylistBuilders.forEach {
            subscriptionsData.add(
                MediaBrowserCompat.MediaItem(
                    it.value.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            )
        }
        categoryBuilders.forEach {
            subscriptionsData.add(
                MediaBrowserCompat.MediaItem(
                    it.value.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            )
        }
        newReleaseBuilders.forEach {
            subscriptionsData.add(
                MediaBrowserCompat.MediaItem(
                    it.value.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            )
        }
        featuredPlaylistBuilders.forEach {
            subscriptionsData.add(
                MediaBrowserCompat.MediaItem(
                    it.value.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            )
        }
        notifyChildren(logTag, subscriptionsData)

        // The item list is concatenated in the same group order as the legacy list. If no future
        // is pending, only notifyChildren runs. A Guava SettableFuture ignores set once it is
        // already done.
        pendingResult?.run {
            val list = sessionPlaylistItems.values +
                    categoryItems.values +
                    newReleaseItems.values +
                    featuredPlaylistItems.values
            set(LibraryResult.ofItemList(list, MediaLibraryService.LibraryParams.Builder().build()))
        }
    }

    /**
     * The isPreparing guard makes a request that arrives during a load return at once. That
     * request shares the pending future instead of starting a second paged fetch.
     */
    override fun markPreparing() {
        if (isPreparing) {
            return
        }
        super.markPreparing()
        if (MediaItemUtils.isExpired(lastUpdateTime)) {
            loadFeatured()
        } else {
            publishResult()
        }
    }

    override fun loadEmptyItems(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // A future that is not done yet is reused, so overlapping callers all receive the same
        // one. A done future is replaced, so a cached republish can complete the new one.
        pendingResult = pendingResult?.takeIf { !it.isDone } ?: SettableFuture.create()
        markPreparing()
        return pendingResult!!
    }

    override fun reset() {
        super.reset()
        sessionPlaylistBuilders.clear()
        featuredPlaylistBuilders.clear()
        categoryBuilders.clear()
        newReleaseBuilders.clear()
        sessionPlaylistItems.clear()
        featuredPlaylistItems.clear()
        categoryItems.clear()
        newReleaseItems.clear()
        lastUpdateTime = -1L
        // Besides clearing this class's state, reset also removes this holder from
        // KKApp.listeners.
        KKApp.listeners.remove(this)
    }

    companion object {
        /**
         * These values are matched against CardBase.contentType in buildPlaylistItems.
         */
        private const val CARD_TYPE_SESSION_PLAYLIST = "session_playlist"
        private const val CARD_TYPE_FEATURED_PLAYLIST = "featured_playlist"
        private const val CARD_TYPE_NEW_RELEASE_PLAYLIST = "new_release_playlist"
        private const val CARD_TYPE_CATEGORY_PLAYLIST = "category_playlist"
    }
}
