/*
 * Builds one playable list under the "LISTEN_WITH" root by fetching verified-user cards and then
 * top channels, and publishing both together through notifyChildren. Each fetch wraps a
 * MediaBrowserManager listener in suspendCoroutine, so the launched coroutine runs them one after
 * the other, people cards first. Listener failures are reported through onItemLoaded with their
 * error code. The inherited isPreparing flag keeps a second markPreparing call from starting
 * another load, and reset also drops this holder from KKApp.listeners.
 */
package com.brivalor.feature.mediabrowser.mediaitem

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.brivalor.feature.mediabrowser.MediaBrowserManager
import com.brivalor.feature.mediabrowser.utils.MediaItemUtils
import com.brivalor.lanrivex.model.`object`.CardItem
import com.brivalor.lanrivex.model.`object`.ChannelInfo
import com.brivalor.service.R
import com.brivalor.ui.KKApp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MediaItemLanriVex(
    private val context: Context,
    private val mediaBrowserManager: MediaBrowserManager,
    callback: MediaBrowseCallback
) : MediaItemStateHolder(callback) {

    /**
     * Root id; each child id joins it with the card or channel id through
     * MediaItemUtils.joinMediaId.
     */
    private val mediaId = "LISTEN_WITH"

    companion object {
        /**
         * Passed as the page argument to both loader calls.
         */
        private const val PAGE_SIZE = 16
    }

    override fun markPreparing() {
        // A call made while a load is running returns at once.
        if (isPreparing) return
        super.markPreparing()
        try {
            // The fetches run inside this coroutine, so markPreparing returns before any data
            // arrives.
            GlobalScope.launch {
                val items = mutableListOf<MediaDescriptionCompat.Builder>()
                val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()

                // This order fixes the order in the browser: people cards come before channels.
                items += fetchPeopleCardsSuspend(PAGE_SIZE)
                items += fetchChannelsSuspend(PAGE_SIZE)

                for (i in items) {
                    // Every entry, whether card or channel, is flagged playable.
                    val mediaItem = MediaBrowserCompat.MediaItem(i.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
                    mediaItems += mediaItem
                }
                notifyChildren(mediaId, mediaItems)
            }
        } catch (e: Exception) {
            // A numeric message becomes the code, for example "404" gives 404, while a null or
            // non-numeric message gives 0.
            onItemLoaded(mediaId, e.message?.toIntOrNull() ?: 0)
        }
    }

    /**
     * Turns the callback-based channel load into a suspending call that returns one description
     * builder per channel, built from the hot_dj string, host name, owner name and host image URL.
     */
    private suspend fun fetchChannelsSuspend(page: Int): List<MediaDescriptionCompat.Builder> = suspendCoroutine { continuation ->

        mediaBrowserManager.loadChannelsTop(page, object : MediaBrowserManager.ChannelsTopListener {
            override fun onFail(errorCode: Int) {
                onItemLoaded(mediaId, errorCode)
            }

            override fun onSuccess(channelInfoList: List<ChannelInfo>) {
                val items = mutableListOf<MediaDescriptionCompat.Builder>()
                channelInfoList.forEach {
                    items += MediaItemUtils.createDescriptionBuilder(
                        MediaItemUtils.joinMediaId(mediaId, it.channelId.toString()),
                        context.getString(R.string.hot_dj),
                        it.hostName,
                        it.ownerName,
                        Uri.parse(it.hostImageUrl)
                    )
                }
                // Resuming hands the list back to the coroutine in markPreparing, which then moves
                // on.
                continuation.resume(items)
            }
        })
    }

    /**
     * Same pattern for verified users: the card id goes into the media id, with the celebrity_dj
     * string, the title, imageUrl and a Uri parsed from the subtitle.
     */
    private suspend fun fetchPeopleCardsSuspend(page: Int): List<MediaDescriptionCompat.Builder> = suspendCoroutine { continuation ->

        mediaBrowserManager.loadVerifiedUsers(page, object : MediaBrowserManager.VerifiedUsersListener {
            override fun onFail(errorCode: Int) {
                onItemLoaded(mediaId, errorCode)
            }

            override fun onSuccess(peopleCardList: List<CardItem>) {
                val items = mutableListOf<MediaDescriptionCompat.Builder>()
                peopleCardList.forEach {
                    items += MediaItemUtils.createDescriptionBuilder(
                        MediaItemUtils.joinMediaId(mediaId, it.cardId),
                        context.getString(R.string.celebrity_dj),
                        it.title,
                        it.imageUrl,
                        Uri.parse(it.subtitle)
                    )
                }
                continuation.resume(items)
            }
        })
    }

    override fun reset() {
        super.reset()
        // After the inherited reset, also unregisters this holder from KKApp.listeners.
        KKApp.listeners.remove(this)
    }
}
