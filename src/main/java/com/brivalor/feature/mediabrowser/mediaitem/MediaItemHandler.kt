/*
 * Answers car and media-browser requests for a browse tree by matching the parent id's prefix and
 * handing the work to one of several per-section handler objects. It serves two front ends: the
 * legacy MediaBrowserServiceCompat flow, which detaches a Result and fills it later, and the
 * Media3 flow, which returns a ListenableFuture of LibraryResult directly. Each handler is built
 * lazily with this object as its MediaBrowseCallback, so in the legacy flow the handlers report
 * back through onChildrenLoaded or onError. Those callbacks deliver the stored Result only if it
 * still matches the current parent id. Most branches first check for an active user session and a
 * network connection and answer with an error item otherwise, and release resets every handler.
 */
package com.brivalor.feature.mediabrowser.mediaitem

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.discover.model.PodcastManager
import com.brivalor.feature.mediabrowser.MediaBrowserManager
import com.brivalor.feature.mediabrowser.utils.CountTextHelper
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.KKApp
import app.audio2.AppType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@UnstableApi
class MediaItemHandler(private val context: Context, private val mediaBrowserManager: MediaBrowserManager) : MediaBrowseCallback, KoinComponent {

    /**
     * Resolved through Koin on first access; isActive gates most requests and isDeviceRegistered
     * decides whether the PODCAST root entry exists.
     */
    private val userSession: Lazy<UserInfo> = inject()

    /**
     * Holds at most one pending legacy Result. A new loadMediaItems or searchMediaItems call
     * replaces it, and onChildrenLoaded clears it after sending, so each Result is answered at
     * most once from here.
     */
    private var resultCallback: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>? = null

    /**
     * Every handler receives this object as its callback, which is how its loaded children reach
     * onChildrenLoaded and how its failures reach onError.
     */
    private val homeHandler: Lazy<MediaItemMyLibrary> = lazy { MediaItemMyLibrary(context, this) }
    private val offlineHandler: Lazy<MediaItemMih> = lazy { MediaItemMih(context, mediaBrowserManager, this) }
    private val podcastHandler: Lazy<MediaItemPodcast> = lazy { MediaItemPodcast(context, mediaBrowserManager, this) }
    private val podcastChannelHandler: Lazy<MediaItemPodcastChannel> = lazy { MediaItemPodcastChannel(context, PodcastManager(), this) }
    private val collectedPlaylistHandler: Lazy<MediaItemPodcastFollowed> = lazy { MediaItemPodcastFollowed(context, mediaBrowserManager, this) }
    private val lanriVexHandler: Lazy<MediaItemLanriVex> = lazy { MediaItemLanriVex(context, mediaBrowserManager, this) }
    private val chartHandler: Lazy<MediaItemChart> = lazy { MediaItemChart(context, mediaBrowserManager, this) }
    private val sharedPlaylistHandler: Lazy<MediaItemSearch> = lazy { MediaItemSearch(context, mediaBrowserManager, this) }
    private val libraryHandler: Lazy<MediaItemCollectedAlbums> = lazy { MediaItemCollectedAlbums(context, this) }
    private val collectedAlbumHandler: Lazy<MediaItemCollectedPlaylists> = lazy { MediaItemCollectedPlaylists(context, this) }
    private val podcastFollowedHandler: Lazy<MediaItemSharedPlaylists> = lazy { MediaItemSharedPlaylists(context, this) }

    /**
     * Ordered root ids, and the order here is the order the entries are shown. PODCAST is listed
     * even when it is not in the map; the builders skip keys that are absent.
     */
    private var rootIdsWithBrowse = listOf("LIBRARY", "MIH", "CHART", "PODCAST", "LISTEN_WITH")
    /**
     * Variant used for AppType.WITHOUT_LISTEN_WITH; it has no LISTEN_WITH entry and puts LIBRARY
     * last.
     */
    private var rootIdsWithoutLibrary = listOf("MIH", "CHART", "PODCAST", "LIBRARY")

    /**
     * Last parent id requested by either flow. onChildrenLoaded compares incoming media ids
     * against it to decide whether a late answer still belongs to the pending Result.
     */
    private var currentParentId = ""

    companion object {
        private const val TAG = "MediaItemHandler"
        /**
         * Offset passed to the first page of any paged section; LOADMORE_ ids carry their own
         * offset after an @.
         */
        private const val DEFAULT_OFFSET = 0
        /**
         * Extra key in the Android media-browse namespace, placed in the Media3 root extras
         * together with the search and content-style hints.
         */
        private const val CONTENT_STYLE_SUPPORTED_KEY = "android.media.browse.CONTENT_STYLE_SUPPORTED"
    }

    // --- lazy accessor 短鍵 ---
    private fun getUserSession() = userSession.value
    /**
     * Each getter forces its Lazy, so the handler is constructed on the first call. The pairing is
     * by type, not by field name: for example getLibraryHandler returns the MediaItemMyLibrary
     * held in homeHandler, and getSearchHandler returns the MediaItemSearch held in
     * sharedPlaylistHandler.
     */
    private fun getOfflineHandler() = offlineHandler.value
    private fun getChartHandler() = chartHandler.value
    private fun getCollectedAlbumHandler() = libraryHandler.value
    private fun getCollectedPlaylistHandler() = collectedAlbumHandler.value
    private fun getLanriVexHandler() = lanriVexHandler.value
    private fun getLibraryHandler() = homeHandler.value
    private fun getPodcastHandler() = podcastHandler.value
    private fun getPodcastChannelHandler() = podcastChannelHandler.value
    private fun getPodcastFollowedHandler() = collectedPlaylistHandler.value
    private fun getSearchHandler() = sharedPlaylistHandler.value
    private fun getSharedPlaylistHandler() = podcastFollowedHandler.value

    // ===== 共用 helpers =====

    private fun runIfReady(mediaId: String, action: Runnable?) {
        // The session check comes before the network check, so a logged-out user offline gets -7
        // rather than -9. A null action does nothing and sends no result.
        when {
            !getUserSession().isActive -> sendApiError(mediaId, -7)
            !NetworkStateManager.isNetworkAvailable() -> sendApiError(mediaId, -9)
            else -> action?.run()
        }
    }

    /**
     * Media3 counterpart of runIfReady with the same -7 then -9 precedence, but it returns an
     * error-items future instead of pushing through onChildrenLoaded. The action lambda runs only
     * when both checks pass.
     */
    private fun runOrError(mediaId: String, action: () -> ListenableFuture<LibraryResult<ImmutableList<MediaItem>>>): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        return when {
            !getUserSession().isActive -> MediaItemUtils.getErrorItemsAsync(context, mediaId, -7)
            !NetworkStateManager.isNetworkAvailable() -> MediaItemUtils.getErrorItemsAsync(context, mediaId, -9)
            else -> action()
        }
    }

    /** 離線歌曲條目（Media3）。 */
    private fun createOfflineTracksItem(): MediaItem {
        // Both halves of the joined id are the same string. The id starts with LIBRARY, so a later
        // request for it is routed to the LIBRARY branch in either flow.
        val mediaId = MediaItemUtils.joinMediaId("LIBRARY/OFFLINE_TRACKS", "LIBRARY/OFFLINE_TRACKS")
        // Falls back to 0 when there is no user controller, and the count also picks the plural
        // form of the subtitle. For example, 3 downloaded tracks gives the plural string for
        // quantity 3.
        val count = KKApp.getUserController()?.getDownloadedTracks()?.size ?: 0
        return MediaItemUtils.buildMediaItem(
            mediaId = mediaId,
            title = context.getString(R.string.offline_tracks),
            subtitle = context.resources.getQuantityString(R.plurals.song, count, count),
            iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_offline_songs_52),
            isPlayable = true,
            isBrowsable = false
        )
    }

    /**
     * Legacy twin of createOfflineTracksItem, with the same id, count and icon. It returns a
     * builder so the caller can choose the playable flag.
     */
    private fun createOfflineTracksDescription(): MediaDescriptionCompat.Builder {
        val mediaId = MediaItemUtils.joinMediaId("LIBRARY/OFFLINE_TRACKS", "LIBRARY/OFFLINE_TRACKS")
        val count = KKApp.getUserController()?.getDownloadedTracks()?.size ?: 0
        return MediaItemUtils.createDescriptionBuilder(
            mediaId = mediaId,
            title = context.getString(R.string.offline_tracks),
            subtitle = context.resources.getQuantityString(R.plurals.song, count, count),
            iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_offline_songs_52)
        )
    }

    /** 依 root 分組決定要加入哪些 main item */
    private fun collectItems(
        order: List<String>,
        map: Map<String, MediaItem>,
        target: MutableList<MediaItem>
    ): List<MediaItem> {
        // Keys missing from the map are skipped silently. Items are appended to target after
        // whatever it already holds, which is how the offline-tracks entry ends up first.
        order.forEach { key -> map[key]?.let(target::add) }
        return target
    }

    /** 1.解析 offset; 2.若不分頁回傳 null */
    private fun parseOffset(parentId: String): Int? =
        if (parentId.contains("@")) parentId.split("@").last().toInt() else null

    /** 把 root id 列表對應到 MediaBrowserCompat.MediaItem（舊流程）。 */
    private fun buildBrowserItems(
        order: List<String>,
        builderMap: Map<String, MediaDescriptionCompat.Builder>
    ): List<MediaBrowserCompat.MediaItem> {
        // Every entry built here is flagged browsable only. Playable root entries such as offline
        // tracks are added separately by the caller.
        val list = mutableListOf<MediaBrowserCompat.MediaItem>()
        order.forEach { id ->
            builderMap[id]?.let { list.add(MediaBrowserCompat.MediaItem(it.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)) }
        }
        return list
    }

    // ===== root =====

    private fun sendRootItems() {
        val children = mutableListOf<MediaBrowserCompat.MediaItem>()
        // LinkedHashMap keeps insertion order, but the displayed order comes from the id lists.
        // The map only supplies lookups.
        val map = LinkedHashMap<String, MediaDescriptionCompat.Builder>()

        map["MIH"] = MediaItemUtils.createDescriptionBuilder("MIH", title = context.getString(R.string.discover), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_discover_36))
        map["CHART"] = MediaItemUtils.createDescriptionBuilder("CHART", title = context.getString(R.string.charts), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_chart_36))
        map["LISTEN_WITH"] = MediaItemUtils.createDescriptionBuilder("LISTEN_WITH", title = context.getString(R.string.people), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_listen_with_36))
        map["LIBRARY"] = MediaItemUtils.createDescriptionBuilder("LIBRARY", title = context.getString(R.string.my_library), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_my_library_36))
        // When the device is not registered, PODCAST is left out of the map, so it drops from
        // every root layout. For example, the default layout then shows LIBRARY, MIH, CHART and
        // LISTEN_WITH.
        if (getUserSession().isDeviceRegistered) {
            map["PODCAST"] = MediaItemUtils.createDescriptionBuilder("PODCAST", title = context.getString(R.string.podcast), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_podcast_36))
        }

        // KKApp.logoutReason selects the root layout. WITH_OFFLINE_TRACKS adds a playable
        // offline-tracks entry before the usual browsable ones, and WITHOUT_LISTEN_WITH uses the
        // shorter id list.
        when (KKApp.logoutReason) {
            AppType.WITHOUT_LISTEN_WITH -> children.addAll(buildBrowserItems(rootIdsWithoutLibrary, map))
            AppType.WITH_OFFLINE_TRACKS -> {
                children.add(MediaBrowserCompat.MediaItem(createOfflineTracksDescription().build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE))
                children.addAll(buildBrowserItems(rootIdsWithBrowse, map))
            }
            else -> children.addAll(buildBrowserItems(rootIdsWithBrowse, map))
        }
        // Sent under the id ROOT, so the pending Result is answered only if currentParentId starts
        // with ROOT.
        onChildrenLoaded("ROOT", children)
    }

    /** Media3 root — 統一產生 MediaItem，依 App type 合併 */
    private fun loadRootForMedia3(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        val rootMap = LinkedHashMap<String, MediaItem>()
        // These extras travel with the root result and advertise content style and search support.
        // Hint value 2 is applied to both browsable and playable children.
        val extras = Bundle().apply {
            putBoolean(CONTENT_STYLE_SUPPORTED_KEY, true)
            putBoolean("android.media.browse.SEARCH_SUPPORTED", true)
            putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2)
            putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 2)
        }

        rootMap["MIH"] = MediaItemUtils.buildMediaItem("MIH", title = context.getString(R.string.discover), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_discover_36), isBrowsable = true)
        rootMap["CHART"] = MediaItemUtils.buildMediaItem("CHART", title = context.getString(R.string.charts), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_chart_36), isBrowsable = true)
        rootMap["LISTEN_WITH"] = MediaItemUtils.buildMediaItem("LISTEN_WITH", title = context.getString(R.string.people), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_listen_with_36), isBrowsable = true)
        rootMap["LIBRARY"] = MediaItemUtils.buildMediaItem("LIBRARY", title = context.getString(R.string.my_library), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_my_library_36), isBrowsable = true)
        if (getUserSession().isDeviceRegistered) {
            rootMap["PODCAST"] = MediaItemUtils.buildMediaItem("PODCAST", title = context.getString(R.string.podcast), iconUri = MediaItemUtils.resourceUri(context, R.drawable.ic_auto_podcast_36), isBrowsable = true)
        }

        // Mirrors the legacy root: the same three cases and id lists. For WITH_OFFLINE_TRACKS the
        // target list is pre-seeded with the offline item so it comes first.
        val children = when (KKApp.logoutReason) {
            AppType.WITH_OFFLINE_TRACKS -> collectItems(rootIdsWithBrowse, rootMap, mutableListOf<MediaItem>().apply { add(createOfflineTracksItem()) })
            AppType.WITHOUT_LISTEN_WITH -> collectItems(rootIdsWithoutLibrary, rootMap, mutableListOf())
            else -> collectItems(rootIdsWithBrowse, rootMap, mutableListOf())
        }

        return MediaItemUtils.getItemsAsync(children, extras)
    }

    // ===== 錯誤 =====

    private fun sendApiError(mediaId: String, errorCode: Int) {
        KKDebug.error(TAG, "onAPIError errorCode: $errorCode")
        // The error entry keeps the requested media id, which lets onChildrenLoaded match it
        // against currentParentId. It uses the retry icon.
        val builder = MediaItemUtils.createErrorDescription(context, mediaId, errorCode, MediaItemUtils.resourceUri(context, R.drawable.ic_auto_error_retry))
        // Flagged playable, so the browser shows it as a selectable row and not as a folder.
        onChildrenLoaded(mediaId, mutableListOf(MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)))
    }

    // ===== 舊流程（MediaBrowserServiceCompat）=====

    fun loadMediaItems(parentId: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Detaching lets onLoadChildren return before the answer exists. The Result is then sent
        // later from onChildrenLoaded, either by a handler or by an error path.
        result.detach()
        resultCallback = result
        KKDebug.debug(TAG, "loadMediaItems -> parentId = $parentId")
        // Set before routing, because synchronous error paths inside runIfReady call
        // onChildrenLoaded immediately and need this value to match.
        currentParentId = parentId

        // Branch order matters wherever one prefix contains another: PODCAST/CHANNEL and
        // PODCAST/FOLLOWED must be tested before PODCAST, or they would fall into the general
        // podcast branch. LOADMORE_ ids begin differently, so they never collide with their
        // first-page counterparts.
        when {
            parentId.startsWith("MIH") -> runIfReady("MIH") { getOfflineHandler().markPreparing() }
            parentId.startsWith("CHART") -> runIfReady("CHART") { getChartHandler().markPreparing() }
            parentId.startsWith("PODCAST/CHANNEL") -> runIfReady("PODCAST/CHANNEL") { getPodcastChannelHandler().loadChildren(parentId, DEFAULT_OFFSET) }
            // The mediaId passed to runIfReady is only the prefix. Error items are therefore
            // matched by prefix against the full currentParentId.
            parentId.startsWith("LOADMORE_PODCAST/CHANNEL") -> runIfReady("LOADMORE_PODCAST/CHANNEL") { getPodcastChannelHandler().loadChildren(parentId, parseOffset(parentId)) }
            parentId.startsWith("PODCAST/FOLLOWED") -> runIfReady("PODCAST/FOLLOWED") { getPodcastFollowedHandler().loadChildren(parentId, DEFAULT_OFFSET) }
            parentId.startsWith("LOADMORE_PODCAST/FOLLOWED") -> runIfReady("LOADMORE_PODCAST/FOLLOWED") { getPodcastFollowedHandler().loadChildren(parentId, parseOffset(parentId)) }
            parentId.startsWith("PODCAST") -> runIfReady("PODCAST") { getPodcastHandler().loadForParent(parentId) }
            parentId.startsWith("LISTEN_WITH") -> runIfReady("LISTEN_WITH") { getLanriVexHandler().markPreparing() }
            // Not gated by runIfReady, so LIBRARY, including the offline-tracks id, is handled
            // without the session or network checks.
            parentId.startsWith("LIBRARY") -> getLibraryHandler().markPreparing()
            parentId.startsWith("COLLECTED_ALBUMS") -> runIfReady("COLLECTED_ALBUMS") { getCollectedAlbumHandler().loadPage(DEFAULT_OFFSET) }
            parentId.startsWith("LOADMORE_COLLECTED_ALBUMS") -> runIfReady("LOADMORE_COLLECTED_ALBUMS") { getCollectedAlbumHandler().loadPage(parseOffset(parentId)) }
            parentId.startsWith("COLLECTED_PLAYLISTS") -> runIfReady("COLLECTED_PLAYLISTS") { getCollectedPlaylistHandler().loadPage(DEFAULT_OFFSET) }
            parentId.startsWith("LOADMORE_COLLECTED_PLAYLISTS") -> runIfReady("LOADMORE_COLLECTED_PLAYLISTS") { getCollectedPlaylistHandler().loadPage(parseOffset(parentId)) }
            parentId.startsWith("SHARED_PLAYLISTS") -> runIfReady("SHARED_PLAYLISTS") { getSharedPlaylistHandler().loadPage(DEFAULT_OFFSET) }
            parentId.startsWith("LOADMORE_SHARED_PLAYLISTS") -> runIfReady("LOADMORE_SHARED_PLAYLISTS") { getSharedPlaylistHandler().loadPage(parseOffset(parentId)) }
            else -> sendRootItems()
        }
    }

    override fun onError(mediaId: String, errorCode: Int) {
        // Handler failures are converted by CountTextHelper.errorCodeFor before being shown as an
        // error item under the same media id.
        sendApiError(mediaId, CountTextHelper.errorCodeFor(errorCode))
    }

    override fun onChildrenLoaded(mediaId: String, mediaItems: MutableList<MediaBrowserCompat.MediaItem>) {
        // A prefix test, not equality. For example, currentParentId PODCAST/CHANNEL/42 accepts
        // mediaId PODCAST/CHANNEL, while a reply for CHART is ignored and leaves the Result
        // pending.
        if (currentParentId.startsWith(mediaId)) {
            resultCallback?.sendResult(mediaItems)
            // Cleared after sending so later callbacks for the same request do nothing, since a
            // legacy Result may be sent only once.
            resultCallback = null
        }
    }

    // ===== Media3 =====

    fun loadMediaItemsForMedia3(parentId: String): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        KKDebug.debug(TAG, "loadMediaItemsForMedia3 -> parentId: $parentId")
        currentParentId = parentId

        // As in the legacy flow, the more specific PODCAST/ prefixes precede PODCAST. Here ROOT is
        // matched explicitly, and unknown ids get an empty list instead of the root.
        return when {
            parentId.startsWith("ROOT") -> loadRootForMedia3()
            // Like the legacy LIBRARY branch, this one skips the session and network checks.
            parentId.startsWith("LIBRARY") -> getLibraryHandler().loadEmptyItems()
            parentId.startsWith("MIH") -> runOrError("MIH") { getOfflineHandler().loadEmptyItems() }
            parentId.startsWith("COLLECTED_ALBUMS") -> runOrError("COLLECTED_ALBUMS") { getCollectedAlbumHandler().loadMediaItemsForMedia3(DEFAULT_OFFSET) }
            parentId.startsWith("LOADMORE_COLLECTED_ALBUMS") -> runOrError("LOADMORE_COLLECTED_ALBUMS") { getCollectedAlbumHandler().loadMediaItemsForMedia3(parseOffset(parentId)) }
            parentId.startsWith("COLLECTED_PLAYLISTS") -> runOrError("COLLECTED_PLAYLISTS") { getCollectedPlaylistHandler().loadMediaItemsForMedia3(DEFAULT_OFFSET) }
            parentId.startsWith("LOADMORE_COLLECTED_PLAYLISTS") -> runOrError("LOADMORE_COLLECTED_PLAYLISTS") { getCollectedPlaylistHandler().loadMediaItemsForMedia3(parseOffset(parentId)) }
            parentId.startsWith("SHARED_PLAYLISTS") -> runOrError("SHARED_PLAYLISTS") { getSharedPlaylistHandler().loadMediaItemsForMedia3(DEFAULT_OFFSET) }
            parentId.startsWith("LOADMORE_SHARED_PLAYLISTS") -> runOrError("LOADMORE_SHARED_PLAYLISTS") { getSharedPlaylistHandler().loadMediaItemsForMedia3(parseOffset(parentId)) }
            parentId.startsWith("PODCAST/FOLLOWED") -> runOrError("PODCAST/FOLLOWED") { getPodcastFollowedHandler().loadMediaItemsForMedia3(DEFAULT_OFFSET) }
            parentId.startsWith("LOADMORE_PODCAST/FOLLOWED") -> runOrError("LOADMORE_PODCAST/FOLLOWED") { getPodcastFollowedHandler().loadMediaItemsForMedia3(parseOffset(parentId)) }
            parentId.startsWith("PODCAST/CHANNEL") -> runOrError("PODCAST/CHANNEL") { getPodcastChannelHandler().loadChildrenAsync(parentId, DEFAULT_OFFSET) }
            parentId.startsWith("LOADMORE_PODCAST/CHANNEL") -> runOrError("LOADMORE_PODCAST/CHANNEL") { getPodcastChannelHandler().loadChildrenAsync(parentId, parseOffset(parentId)) }
            parentId.startsWith("CHART") -> runOrError("CHART") { getChartHandler().loadEmptyItems() }
            parentId.startsWith("PODCAST") -> runOrError("PODCAST") { getPodcastHandler().loadEmptyItems() }
            else -> {
                // Unmatched ids still complete with an empty item list rather than an error
                // result.
                KKDebug.warning(TAG, "Unknown media id = $parentId")
                MediaItemUtils.getItemsAsync(emptyList())
            }
        }
    }

    // ===== Search =====

    fun searchMediaItems(query: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Uses the same detach-and-store mechanism as loadMediaItems. The search handler is
        // expected to answer through onChildrenLoaded with the id SEARCH.
        result.detach()
        resultCallback = result
        // A fixed id, so only callbacks using SEARCH, or a prefix of it, can complete this Result.
        currentParentId = "SEARCH"
        runIfReady("SEARCH") { getSearchHandler().search(query) }
    }

    // ===== Lifecycle =====

    fun refreshLibrary() {
        // Resets only the MediaItemMyLibrary handler; all other sections keep their state.
        getLibraryHandler().reset()
    }

    /**
     * Every Lazy is forced here, so any handler never used before is constructed just to be reset.
     * After the resets, this object is removed from KKApp.listeners.
     */
    fun release() {
        refreshLibrary()
        getOfflineHandler().reset()
        getPodcastHandler().reset()
        getPodcastChannelHandler().reset()
        getPodcastFollowedHandler().reset()
        getLanriVexHandler().reset()
        getChartHandler().reset()
        getSearchHandler().reset()
        getCollectedAlbumHandler().reset()
        getCollectedPlaylistHandler().reset()
        getSharedPlaylistHandler().reset()
        KKApp.listeners.remove(this)
    }
}
