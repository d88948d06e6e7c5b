/*
 * Keeps a remote Cast receiver in step with local player events. Mode changes pick which
 * CastController listener group is notified, and state changes push the local repeat setting to
 * the receiver. Track loads and loading-status 6 put a task tagged with event 11 on
 * CastController.delayedTaskQueue and start it. The task rebuilds the remote queue, jumps to the
 * requested index, or refreshes the next item's title and artwork. Each exit of a task calls
 * unlockEvent(11), either directly or from a result callback or launched coroutine.
 */
package com.brivalor.service.controller

import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.common.images.WebImage
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.PlaybackType
import kotlinx.coroutines.launch

class PlayerListener : PlaybackListenerAdapter() {

    /**
     * Podcast, listen-with or disabled auto-cast notify the second listener group. Otherwise the
     * default group is notified only when several routes exist, so with one route neither group is
     * told.
     */
    override fun onPlayerModeChanged(playerMode: PlaybackType) {
        if (playerMode == PlaybackType.PODCAST || playerMode == PlaybackType.LISTEN_WITH || !CastController.shouldAutoCast()) {
            CastController.notifySecondListeners()
        } else if (CastController.hasMultipleRoutes()){
            CastController.notifyDefaultListeners()
        }
    }

    /**
     * The state argument is ignored; only the receiver's current status is read. A missing client
     * or status, or an idle player, leaves the repeat mode untouched.
     */
    override fun onStateChanged(state: Int) {
        val remoteMediaClient = CastController.getRemoteMediaClient()
        if (remoteMediaClient != null && remoteMediaClient.mediaStatus != null && remoteMediaClient.mediaStatus!!.playerState != MediaStatus.PLAYER_STATE_IDLE) {
            val repeatMode = remoteMediaClient.mediaStatus!!.queueRepeatMode
            if (repeatMode != CastController.getRepeatModeSetting()) {
                // The callback only logs the outcome; a failed request is not retried.
                val pendingResult = remoteMediaClient.queueSetRepeatMode(CastController.getRepeatModeSetting(), null)
                pendingResult.setResultCallback { result->
                    KKDebug.info("CastController", "refreshRepeatMode pendingResult = " + result.status.status + " " + result.status.statusMessage + " " + CastController.getRepeatModeSetting())
                }
            }
        }
    }

    override fun onLoadTrack(mode: Int) {
        // Clearing first drops tasks still waiting, so only the most recently requested index is
        // processed.
        CastController.delayedTaskQueue?.clearQueue()
        CastController.delayedTaskQueue?.enqueueLocked({jumpToQueueIndex(mode)}, 11)
        CastController.delayedTaskQueue?.start()
    }

    override fun onLoadingStatusChanged(status: Int) {
        // Only status 6 starts the refresh; unlike onLoadTrack, pending tasks are kept.
        if(status == 6) {
            CastController.delayedTaskQueue?.enqueueLocked({updateNextItemMetadata()}, 11)
            CastController.delayedTaskQueue?.start()
        }
    }

    override fun onSkipNext() {
        val remoteMediaClient = CastController.getRemoteMediaClient()
        // Playback that ended by reaching the end of the media (IDLE_REASON_FINISHED) does not
        // restore the session.
        if (remoteMediaClient != null && remoteMediaClient.idleReason != MediaStatus.IDLE_REASON_FINISHED) {
            CastController.restoreSession()
        }
    }

    /**
     * Treats the onLoadTrack argument as the target queue index and releases event 11 on every
     * path.
     */
    @Suppress("UNCHECKED_CAST")
    private fun jumpToQueueIndex(current: Int) {
        val currentTrackWithIdx = BRIVALORService.getOrCreatePlayer()?.getPlayingTrackWithIndex()
        val queue = BRIVALORService.getOrCreatePlayer()?.getPlaylistQueue() ?: ArrayList()
        // idx is -1 when the playing track is not in the queue or no player exists.
        val idx = queue.indexOfFirst { it == currentTrackWithIdx }
        // Every queue entry's track is assumed to be a Track; another type fails the cast here.
        val allTracks = queue.map {it.track as com.brivalor.service.`object`.Track} as java.util.ArrayList<com.brivalor.service.`object`.Track>
        val newTracklist = ArrayList<com.brivalor.service.`object`.Track>()
        // collectTracks fills newTracklist. A true result means tracks were prepended, so only the
        // local queue is replaced and the receiver is left alone this round.
        val prependedTracks = CastController.collectTracks(newTracklist, allTracks, idx)
        if (prependedTracks) {
            BRIVALORService.getOrCreatePlayer()?.replaceQueueTracks(newTracklist)
            BRIVALORService.getOrCreatePlayer()?.setPrependedCount(CastController.prependedCount)
            CastController.delayedTaskQueue?.unlockEvent(11)
            return
        }
        val remoteMediaClient = CastController.getRemoteMediaClient()
        if (remoteMediaClient == null) {
            CastController.delayedTaskQueue?.unlockEvent(11)
            return
        }
        if (remoteMediaClient.mediaStatus != null) {
            // If the receiver's queue differs from the local tracks, the whole queue is reloaded
            // at index current from position 0.
            if (CastController.isQueueChanged(remoteMediaClient.mediaStatus!!.queueItems, allTracks)) {
                // launch returns at once and the coroutine unlocks when done. The return below
                // keeps this path from unlocking a second time.
                CastController.launch { // launch a coroutine and continue
                    val allQueueItems = CastController.buildQueueItems(allTracks, current)
                    allQueueItems?.let { CastController.loadQueue(it, current, 0L) }
                    CastController.delayedTaskQueue?.unlockEvent(11)
                }
                return
            }
            val currentIdx = remoteMediaClient.mediaStatus!!.getIndexById(remoteMediaClient.mediaStatus!!.currentItemId)
            // Null means the receiver's current item id is not in its queue, so there is nothing
            // to jump from.
            if (remoteMediaClient.mediaStatus?.getIndexById(remoteMediaClient.mediaStatus!!.currentItemId) == null) {
                CastController.delayedTaskQueue?.unlockEvent(11)
                return
            }
            // For example, with the receiver on index 2 and current 5, the item at index 5 is
            // looked up and jumped to. With equal indexes nothing is sent.
            if (currentIdx != current) {
                val item = remoteMediaClient.mediaStatus!!.getItemByIndex(current)
                if (item == null) {
                    CastController.delayedTaskQueue?.unlockEvent(11)
                    return
                }
                // Counts jumps in flight: incremented before the request and decremented in its
                // callback.
                CastController.pendingLoadCount = CastController.pendingLoadCount + 1
                val loadPendingResult = remoteMediaClient.queueJumpToItem(item.itemId, null)
                loadPendingResult.setResultCallback {
                    CastController.pendingLoadCount = CastController.pendingLoadCount - 1
                    CastController.delayedTaskQueue?.unlockEvent(11)
                    KKDebug.info("CastController", "onLoadTrack.queueJumpToItem onResult " + it.status.isSuccess + ", status code= " + it.status.statusCode + ", message=" + it.status.statusMessage)
                }
            } else {
                CastController.delayedTaskQueue?.unlockEvent(11)
            }
        } else {
            // The receiver has no status yet, so the full queue is loaded instead of jumping.
            CastController.launch { // launch a coroutine and continue
                val allQueueItems = CastController.buildQueueItems(allTracks, current)
                allQueueItems?.let { CastController.loadQueue(it, current, 0L) }
                CastController.delayedTaskQueue?.unlockEvent(11)
            }
        }
    }

    /**
     * Fills in the title and artwork of the receiver's next queue item from the local track at the
     * same index.
     */
    private fun updateNextItemMetadata() {
        val remoteMediaClient = CastController.getRemoteMediaClient()
        if (remoteMediaClient == null) {
            CastController.delayedTaskQueue?.unlockEvent(11)
            return
        }
        val nextIndex = CastController.nextTrackIndex()
        // When no player exists, the count is 0, so every index is rejected.
        if (nextIndex < 0 || nextIndex >= (BRIVALORService.getOrCreatePlayer()?.getQueueCount() ?: 0)) {
            CastController.delayedTaskQueue?.unlockEvent(11)
            return
        }
        val nextItem = remoteMediaClient.mediaStatus?.getItemByIndex(nextIndex)
        if (nextItem == null) {
            CastController.delayedTaskQueue?.unlockEvent(11)
            return
        }
        val nextTrack = BRIVALORService.getOrCreatePlayer()?.getPlaylistTracks()?.get(nextIndex)
        val mediaInfo = nextItem.media
        val metadata = mediaInfo?.metadata
        if (metadata == null) {
            CastController.delayedTaskQueue?.unlockEvent(11)
            return
        }
        // The remote item carries the track id in KEY_TRACK_NUMBER. The update is sent only when
        // it matches the local track, so a reordered queue is not given the wrong metadata.
        if (nextTrack != null && nextTrack.id.toInt() == metadata.getInt(MediaMetadata.KEY_TRACK_NUMBER)) {
            metadata.putString(MediaMetadata.KEY_TITLE, nextTrack.name)
            metadata.addImage(WebImage(Uri.parse(nextTrack.album.photo.getUrl(500))))
            // Event 11 stays locked until the receiver answers this update.
            val remoteMediaClientPendingResult = remoteMediaClient.queueUpdateItems(arrayOf( nextItem ), null)
            remoteMediaClientPendingResult.setResultCallback {
                CastController.delayedTaskQueue?.unlockEvent(11)
                KKDebug.info("CastController", "onLoadingStatusChanged.queueUpdateItems onResult " + it.status.isSuccess + ", status code= " + it.status.statusCode + ", message=" + it.status.statusMessage)
            }
        }else {
            CastController.delayedTaskQueue?.unlockEvent(11)
            return
        }
    }
}
