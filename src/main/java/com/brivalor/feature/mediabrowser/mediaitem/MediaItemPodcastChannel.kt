/*
 * Lists one podcast channel's episodes page by page, both for legacy media-browser clients and for
 * Media3 library requests. A caller first sets the parent id through loadChildren or
 * loadChildrenAsync. Every page then goes through loadChannel, which takes the channel id from the
 * parent id, requests episodes at the saved cursor and merges them through addEpisodes into the
 * inherited description and media-item maps. On success, legacy subscribers are notified and the
 * pending Media3 future is completed from those maps; on failure the future gets a single error
 * item. channelId and cursor persist between pages until resetPaging clears them.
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
import com.brivalor.api.implementation.podcast.PodcastChannelEpisodesApi
import com.brivalor.discover.model.PodcastManager
import com.brivalor.feature.mediabrowser.utils.CountTextHelper
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import app.card.PodcastEpisode
import discover.entity.PodcastChannelEntity
import podcast.factory.PodcastFactory

internal class MediaItemPodcastChannel(private val context: Context, private val podcastManager: PodcastManager, callback: MediaBrowseCallback) : MediaItemLoadMore(callback) {
    /**
     * Must be assigned by loadChildren or loadChildrenAsync before any load; being lateinit,
     * reading it earlier throws.
     */
    private lateinit var parentId: String
    private var isEndOfList: Boolean = false

    /**
     * Paging offset for the next request; empty asks for the first page.
     */
    private var cursor = ""
    /**
     * Kept after the first page, so later pages still load even if parentId has no '#'; only
     * resetPaging clears it.
     */
    private var channelId = ""

    companion object {
        private const val TAG = "MediaItemPodcastChannel"
    }

    private fun loadChannel() {
        // A request is made only when a channel id is available, either in parentId or from an
        // earlier page; otherwise nothing loads.
        if (parentId.contains("#") || channelId.isNotEmpty()) {
            if (parentId.contains("#")) {
                // Takes the second '#'-separated segment, e.g. "X#abc" gives "abc", and so does
                // "X#abc#d".
                channelId = parentId.split("#")[1]
            }

            podcastManager.requestChannelEpisodes(channelId, cursor,object : PodcastManager.Listener.ChannelEpisodesListener {
                override fun onChannelEpisodesLoaded(info: PodcastChannelEpisodesApi.PodcastChannelEpisodesEntity?) {
                    info?.also {
                        // A missing paging block or offset becomes empty, which both resets the
                        // cursor and marks the list as ended.
                        cursor = it.paging?.offset.orEmpty()
                        isEndOfList = cursor.isEmpty()
                        addPageCount(addEpisodes(PodcastFactory.createEpisodes(it.data)))

                        // Legacy subscribers are notified under loadMoreId before the Media3
                        // future is completed from the same maps.
                        sendResult(loadMoreId, buildBrowserItems())
                        pendingFuture?.set(
                            LibraryResult.ofItemList(
                                buildMedia3Items(),
                                MediaLibraryService.LibraryParams.Builder().build()
                            )
                        )
                    }
                }

                override fun onChannelEpisodesFailed(errorCode: Int) {
                    // The error is reported under the channel id, and the Media3 request receives
                    // one retry-styled error item instead of episodes.
                    onItemLoaded(channelId, errorCode)
                    pendingFuture?.set(
                        LibraryResult.ofItemList(
                            listOf(
                                MediaItemUtils.createErrorMediaItem(
                                    context,
                                    channelId,
                                    CountTextHelper.errorCodeFor(errorCode),
                                    MediaItemUtils.resourceUri(context, R.drawable.ic_auto_error_retry))
                            ),
                            MediaLibraryService.LibraryParams.Builder().build()))

                }

                override fun onChannelEpisodeParsed(i: PodcastChannelEntity?) {
                }

                override fun onChannelEpisodesEmpty(reason: Int) {
                }
            })
        }
    }

    private fun addEpisodes(episodeList: List<PodcastEpisode>): Int {
        KKDebug.debug(TAG, "genData -> podcastEpisodeInfoList = $episodeList")
        // Comparing map sizes before and after means an episode whose media id is already present
        // replaces its entry but is not counted: 10 entries plus 5 episodes with one repeat
        // returns 4.
        val currentCount = mediaDescriptionBuilders.size

        episodeList.forEach {
            val mediaId = MediaItemUtils.buildEpisodeMediaId(sourceId, it.channelId, it.id)
            val defaultBitmapUri = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_default_podcast)
            // A null image falls back to the bundled default podcast artwork.
            val imageUri = if (it.image == null) defaultBitmapUri else MediaItemUtils.toAlbumArtUri(it.image ?: "")
            mediaDescriptionBuilders[mediaId] = MediaItemUtils.createDescriptionBuilder(
                mediaId,
                "",
                it.title,
                it.timeLeft,
                imageUri
            )
            mediaItems[mediaId] = MediaItemUtils.buildMediaItem(
                mediaId,
                "",
                it.title,
                it.timeLeft,
                imageUri,
                isPlayable = true
            )
        }

        return mediaDescriptionBuilders.size - currentCount
    }

    override fun isEndReached() = isEndOfList

    override fun onLoadComplete(){
        loadChannel()
    }

    override fun loadMedia3Page(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // Created before loadChannel runs so that its callbacks, which complete pendingFuture,
        // find this future.
        pendingFuture = SettableFuture.create()
        loadChannel()
        return pendingFuture!!
    }

    override fun resetPaging() {
        // Clearing channelId as well makes the next load re-read it from parentId.
        super.reset()
        isEndOfList = false
        cursor = ""
        channelId = ""
    }

    override fun sendResult(mediaId: String, mediaItems: List<MediaBrowserCompat.MediaItem>) {
        notifyChildren(mediaId, mediaItems)
    }

    override val loadMoreType: Int
        get() = 1
    override val baseMediaId: String
        get() = "PODCAST/CHANNEL"
    override val sourceId: String
        get() = "PODCAST/EPISODE"
    override val itemFlags: Int
        get() = 2
    override val imageUri: Uri
        get() = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_loadmore_image)

    override val totalCount: Int
        get() = 0

    override fun getPageLabel(nextPage: Int, pageSize: Int): String {
        return context.getString(
            R.string.auto_loadmore_podcast_channel_episodes, nextPage
        )
    }

    fun loadChildren(parentId: String, pageIndex: Int?) {
        this.parentId = parentId
        loadPage(pageIndex)
    }

    fun loadChildrenAsync(parentId: String, pageIndex: Int?): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        this.parentId = parentId
        return loadMediaItemsForMedia3(pageIndex)
    }
}
