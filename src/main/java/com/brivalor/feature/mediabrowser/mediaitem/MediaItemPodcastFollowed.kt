/*
 * Lists the podcast channels the current user follows, page by page, for legacy media-browser
 * clients and Media3 library requests. Every load goes through loadFollowed. With a user id, it
 * requests followed channels at the saved offset, merges them through addChannelInfos into the
 * inherited maps, notifies legacy subscribers and completes the pending Media3 future. With no
 * user id, it first loads the profile through loadForUser and then calls loadFollowed again. Each
 * channel gets a media id under "PODCAST/CHANNEL", the same prefix the channel-episodes browser
 * uses as its base id, and a profile failure completes the future with a single error item.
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
import com.brivalor.api.implementation.podcast.PodcastFollowedChannelApi
import com.brivalor.feature.mediabrowser.MediaBrowserManager
import com.brivalor.feature.mediabrowser.utils.CountTextHelper
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import app.card.PodcastChannelInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import podcast.factory.PodcastFactory

internal class MediaItemPodcastFollowed(private val context: Context, private val mediaBrowserManager: MediaBrowserManager, callback: MediaBrowseCallback) : MediaItemLoadMore(callback), KoinComponent {
    private var isEndOfList: Boolean = false
    private var parentId: String? = null
    /**
     * Despite its name, this holds the paging offset for the followed-channel list: empty requests
     * the first page, and an empty offset in a response ends the list.
     */
    private var channelId = ""

    /**
     * Both are injected lazily through Koin and resolved on first use.
     */
    private val profileManager: UserInfo by inject()
    private val accountController: PlaybackController by inject()

    companion object {
        private const val TAG = "MediaItemPodcastFollowed"
    }

    private fun loadForUser(userId: String) {
        if (userId.isEmpty()) {
            // The profile request passes the cached expiry time; on success, loadFollowed reads
            // the user id again.
            mediaBrowserManager.loadProfile(profileManager.expireTime, object : MediaBrowserManager.ProfileListener {
                            override fun onSuccess(profile: UserHomeInfo) {
                                loadFollowed()
                            }

                            override fun onFail(errorCode: Int) {
                                // The error is reported under baseMediaId, since no single channel
                                // is involved, and the Media3 request gets one retry-styled error
                                // item.
                                onItemLoaded(baseMediaId, errorCode)
                                pendingFuture?.set(
                                    LibraryResult.ofItemList(
                                        listOf(
                                            MediaItemUtils.createErrorMediaItem(
                                                context,
                                                baseMediaId,
                                                CountTextHelper.errorCodeFor(errorCode),
                                                MediaItemUtils.resourceUri(
                                                    context,
                                                    R.drawable.ic_auto_error_retry
                                                )
                                            )
                                        ),
                                        MediaLibraryService.LibraryParams.Builder().build()
                                    )
                                )
                            }
                        })
        } else {
            KKDebug.warning(TAG, "userId is empty")
        }
    }

    private fun loadFollowed() {
        // Read anew on every call; an empty id sends control to loadForUser, which calls back here
        // after a successful profile load.
        val userId = accountController.playItem.userInfo.encryptedMsno
        if (userId.isNotEmpty()) {
            mediaBrowserManager.loadFollowedChannels(channelId, object : MediaBrowserManager.PodcastFollowedChannelListener {
                override fun onSuccess(followedChannelInfo: PodcastFollowedChannelApi.FollowedChannelEntity) {
                    // A missing paging block or offset becomes empty, so the next request starts
                    // over and isEndReached reports true.
                    channelId = followedChannelInfo.paging?.offset.orEmpty()
                    isEndOfList = channelId.isEmpty()
                    val newCount = addChannelInfos(PodcastFactory.createChannels(followedChannelInfo.data))
                    addPageCount(newCount)
                    sendResult(loadMoreId, buildBrowserItems())
                    pendingFuture?.set(
                        LibraryResult.ofItemList(
                            buildMedia3Items(),
                            MediaLibraryService.LibraryParams.Builder().build()
                        )
                    )
                }
            })
        } else {
            loadForUser(userId)
        }
    }


    private fun addChannelInfos(channelList: List<PodcastChannelInfo>): Int {
        // Size comparison counts only new media ids: a channel already listed replaces its entry
        // without being counted, so 20 entries plus 10 channels with two repeats returns 8.
        val currentCount = mediaDescriptionBuilders.size

        channelList.forEach {
            // This prefix matches sourceId here and baseMediaId of the channel-episodes browser.
            val mediaId = MediaItemUtils.joinMediaId("PODCAST/CHANNEL", it.id)
            val defaultBitmapUri =
                MediaItemUtils.resourceUri(context, R.drawable.bg_auto_default_podcast)
            // A null image falls back to the default podcast artwork, and a missing author gives
            // an empty subtitle.
            val imageUri = it.image?.let { image -> MediaItemUtils.toAlbumArtUri(image) } ?: defaultBitmapUri
            mediaDescriptionBuilders[mediaId] = MediaItemUtils.createDescriptionBuilderWithHints(
                mediaId,
                "",
                it.title,
                it.author?.name ?: "",
                imageUri
            )
            mediaItems[mediaId] = MediaItemUtils.createMediaItem(
                mediaId,
                "",
                it.title,
                it.author?.name ?: "",
                imageUri,
                true
            )
        }

        return mediaDescriptionBuilders.size - currentCount
    }

    override fun isEndReached() = isEndOfList

    override fun onLoadComplete() {
        loadFollowed()
    }

    override fun loadMedia3Page(): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // Created before loadFollowed so that the success or profile-failure callbacks can
        // complete it.
        pendingFuture = SettableFuture.create()
        loadFollowed()
        return pendingFuture!!
    }

    override fun resetPaging() {
        // Clearing the offset makes the next load start again from the first page.
        super.reset()
        isEndOfList = false
        channelId = ""
    }

    override fun sendResult(mediaId: String, mediaItems: List<MediaBrowserCompat.MediaItem>) {
        notifyChildren(mediaId, mediaItems)
    }

    fun loadChildren(parentId: String, pageIndex: Int?) {
        this.parentId = parentId
        loadPage(pageIndex)
    }

    override val loadMoreType: Int
        get() = 2
    override val baseMediaId: String
        get() = "PODCAST/FOLLOWED"
    override val sourceId: String
        get() = "PODCAST/CHANNEL"
    override val itemFlags: Int
        get() = 1
    override val imageUri: Uri
        get() = MediaItemUtils.resourceUri(context, R.drawable.bg_auto_loadmore_image)
    override  val totalCount: Int
        get() = 0

    override fun getPageLabel(nextPage: Int, pageSize: Int): String {
        return context.getString(
            R.string.auto_loadmore_podcast_followed, nextPage
        )
    }
}
