/*
 * Requests playback tickets and alternative songs through the injected EpisodeUseCase and turns
 * each flow result into calls on the caller's listener. Every public call launches a coroutine in
 * the object's MainScope, so flow collection and the listener callbacks run on the main
 * dispatcher. When a ticket succeeds, the caller's track is updated from the returned track in a
 * fixed order before the listener hears the outcome: first the cover cache, then the content, then
 * the download state. A Retry result shows a dialog, and any later Success or Failure removes that
 * dialog by the same resource id.
 */
package com.brivalor.service.media

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import app.media.Ticket
import app.result.Result2
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.media.QueueItem
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.CacheUtils2
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object TicketHandler : KoinComponent, CoroutineScope by MainScope() {
    private const val TAG = "TicketHandler"
    private const val ERROR_CODE_DEFAULT = -606
    private const val ERROR_CODE_NO_TRACK = -607

    // Looked up on each use, so they are the running app's (an object outlives the app it first
    // served, as in the tests' process).
    private val ticketUseCase: EpisodeUseCase get() = get()
    private val playerController: PlaybackService get() = get()
    private val trackRepository: UserInfo get() = get()

    interface TicketListener {

        fun onSuccess(track: Track)

        fun onFail(errorCode: Int = -19000)

    }

    /**
     * Collects the alternative-song flow and reports exactly one outcome for each emission: the
     * first returned track, or an error code.
     */
    fun getAlternativeSong(track: Track, listener: TicketListener) = launch {
        ticketUseCase.getAlternativeSong(track).catch { e ->
            KKDebug.error(TAG, e.stackTraceToString())
            // An ApiException passes its own errorCode through. Any other throwable is reported as
            // -606.
            listener.onFail((e as? ApiException)?.errorCode ?: ERROR_CODE_DEFAULT)
        }.collect {
            // Only the first track is used. An empty track list reports -607 through onFail.
            it.tracks.firstOrNull()?.let { trackResult ->
                listener.onSuccess(trackResult)
            } ?: listener.onFail(ERROR_CODE_NO_TRACK)
        }
    }

    interface PlaybackListener {
        /**
         * 轉換離線模式，並將暫停播放。
         */
        fun onOfflineMode() = Unit

        /**
         * 無法在電台搜尋到歌曲。
         */
        fun onTrackNotFound(track: Track) = Unit

        /**
         * ticket resolver 已處理完成。
         */
        fun onTicketReceived(track: Track, internalCachePath: String, ticket: Ticket) = Unit

        /**
         * 查票時未取得授權。
         */
        fun onTicketNoAuth(track: Track) = Unit

        /**
         * 查票期間有例外發生
         */
        fun onTicketError(track: Track, noAuthMsg: String, authStatusCode: Int) = Unit

        /**
         * 歌曲資料存在差異，純資料更新需要再執行一次查票作業。
         */
        fun onTicketRetry(track: Track) = Unit

        /**
         * 取回歌曲時授權碼過期。
         */
        fun onTicketExpired(track: Track) = Unit

        /**
         * 電台查票回應。
         */
        fun onTrackWithIndexReceived(trackWithIndex: QueueItem, path: String) = Unit

        /**
         * 歌曲資料已更新。
         */
        fun onTrackReady(track: Track) = Unit

        /**
         * 電台查票回應錯誤。
         */
        fun onTrackWithIndexError(
            trackWithIndex: QueueItem,
            path: String,
            songVersionCode: Int,
            playbackTypeCode: Int
        ) = Unit

        /**
         * 使用者選擇了結束或停止。
         */
        fun onStop() = Unit
    }

    /**
     * Gets a ticket for the track at the given offset and sends each Success, Failure or Retry
     * result to the matching listener callback.
     */
    fun playViaTicket(context: Context, track: Track, internalCachePath: String, offset: Long, fromCache: Boolean, listener: PlaybackListener) = launch {
        // A thrown exception is only logged. Collection then stops and no listener callback is
        // made.
        ticketUseCase.getTicket(track, offset, fromCache).catch { error ->
            KKDebug.error(TAG, Log.getStackTraceString(error))
        }.collect {
            when (it) {
                is Result2.Success -> {
                    val data = it.data
                    // Any earlier Retry may have left the retry dialog showing, and it is closed
                    // here before the listener is told the outcome.
                    KKApp.dialogQueue.removeDialog(R.id.notification_retrying_to_get_ticket)
                    trackRepository.setBitrate(1)
                    // The mismatch check runs first, while the caller's track still holds its data
                    // from before replaceData. The download state is copied last.
                    handleTrackMismatch(context, track, data.track, listener)
                    replaceTrackIfNeeded(track, data.track, listener)
                    copyTrackState(track, data.track)
                    // The check reads the returned track. copyTrackState has already copied the
                    // same value onto the caller's track.
                    if (data.track.downloadException == 1) {
                        CacheUtils2.removeCacheTrack(data.track, false)
                    }
                    // A value of 2 goes to onTicketError with the server's message and status
                    // instead of onTicketReceived. Any other value, including 0, continues to
                    // onTicketReceived.
                    if (data.track.downloadException == 2) {
                        listener.onTicketError(track, data.noAuthMsg, data.authorizationStatus)
                    } else {
                        // Clears the flag on the caller's track. The listener, however, receives
                        // the returned track together with the ticket.
                        track.isCached = false
                        listener.onTicketReceived(data.track, internalCachePath, data)
                    }
                }

                is Result2.Failure -> {
                    // Only -101, -7 and -5 have callbacks. Any other code calls nothing on the
                    // listener, but the retry dialog is still removed.
                    when (it.errorCode) {
                        -101 -> listener.onTrackNotFound(track)
                        -7 -> {
                            listener.onTicketNoAuth(track)
                        }

                        -5 -> {
                            listener.onTicketExpired(track)
                        }
                    }
                    KKApp.dialogQueue.removeDialog(R.id.notification_retrying_to_get_ticket)
                }

                is Result2.Retry -> {
                    it.attempt
                    showRetryDialog(context, listener)
                }

                // The flow emits Loading before the request; there is nothing to show for it.
                Result2.Loading -> Unit
            }
        }
    }

    fun playViaTicketWithIndex(context: Context, trackWithIndex: QueueItem, fromCache: Boolean, listener: PlaybackListener) = launch {
        // The cast throws ClassCastException if the queue item holds something other than a Track.
        val track = trackWithIndex.track as Track
        // fromCache is passed as forceRefresh, and no offset is given. Apart from this, Success
        // handling follows playViaTicket up to the membership check.
        ticketUseCase.getTicket(track, forceRefresh = fromCache).catch { error ->
            KKDebug.error(TAG, error.stackTraceToString())
        }.collect {
            when (it) {
                is Result2.Success -> {
                    val data = it.data
                    KKApp.dialogQueue.removeDialog(R.id.notification_retrying_to_get_ticket)
                    trackRepository.setBitrate(1)
                    handleTrackMismatch(context, track, data.track, listener)
                    replaceTrackIfNeeded(track, data.track, listener)
                    copyTrackState(track, data.track)
                    if (data.track.downloadException == 1) {
                        CacheUtils2.removeCacheTrack(data.track, false)
                    }
                    if (data.track.downloadException == 2) {
                        listener.onTicketError(track, data.noAuthMsg, data.authorizationStatus)
                    } else {
                        track.isCached = false
                        // A status of 1 reports the item with its playback URL. Any other status
                        // reports the same URL together with the song version and playback type.
                        when (data.membershipStatus) {
                            1 -> {
                                listener.onTrackWithIndexReceived(trackWithIndex, data.playbackUrl)
                            }

                            else -> {
                                listener.onTrackWithIndexError(trackWithIndex, data.playbackUrl, data.songVersion, data.playbackType)
                            }
                        }

                    }
                }

                is Result2.Failure -> {
                    when (it.errorCode) {
                        -101 -> listener.onTrackNotFound(track)

                        -7 -> {
                            listener.onTicketNoAuth(track)
                        }

                        -5 -> {
                            listener.onTicketExpired(track)
                        }
                    }
                    KKApp.dialogQueue.removeDialog(R.id.notification_retrying_to_get_ticket)
                }

                is Result2.Retry -> {
                    it.attempt
                    showRetryDialog(context, listener)
                }

                // The flow emits Loading before the request; there is nothing to show for it.
                Result2.Loading -> Unit
            }
        }
    }


    /**
     * Refreshes the cached cover images when the returned album's cover version differs from the
     * old track's version. It then asks the listener to fetch the ticket again.
     */
    private fun handleTrackMismatch(context: Context, oldTrack: Track, track: Track, listener: PlaybackListener) {
        // A returned version of -1 never triggers a refresh. For example, returned 3 against old 2
        // deletes the covers, recaches them and calls onTicketRetry; returned 2 against old 2 does
        // nothing.
        if (track.album.coverVersion != -1 && track.album.coverVersion != oldTrack.album.coverVersion) {
            CacheUtils.deleteAlbumCovers(track.album.id)
            CacheUtils.cacheTrackImages(context, track, trackRepository.isActive)
            listener.onTicketRetry(oldTrack)
        }
    }

    /**
     * Applies the returned data to the caller's own track object, so references the listener
     * already holds see the update. onTrackReady then receives that same object.
     */
    private fun replaceTrackIfNeeded(oldTrack: Track, newTrack: Track, listener: PlaybackListener) {
        if (oldTrack.isContentDifferent(newTrack)) {
            KKApp.getUserController()?.updateTrackInfo(newTrack)
            oldTrack.replaceData(newTrack)
            listener.onTrackReady(oldTrack)
        }
    }

    /**
     * The dialog uses the id that playViaTicket and playViaTicketWithIndex remove. A Success or
     * Failure that arrives after a Retry therefore closes it.
     */
    private fun showRetryDialog(context: Context, listener: PlaybackListener) {
        KKApp.dialogQueue.addDialog(DialogBuilder.AlertBuilder(R.id.notification_retrying_to_get_ticket)
            .setTitle(context.getString(R.string.brivalor_reminder))
            .setMessage(context.getString(R.string.do_you_want_to_retry))
            .setNegativeButton(context.getString(R.string.cancel), object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, di: DialogInterface?, i: Int) {
                    listener.onStop()
                }
            })
            .setPositiveButton(context.getString(R.string.continue_try), null)
            .setNeutralButton(context.getString(R.string.offline_mode), object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, di: DialogInterface?, i: Int) {
                    // Playback is paused before the listener is told that offline mode was chosen.
                    playerController.pausePlayback()
                    listener.onOfflineMode()
                }

            }).build()
        )
    }

    /**
     * Copies the returned track's download state onto the caller's track. When either track is
     * null it returns without changes.
     */
    private fun copyTrackState(original: Track?, track: Track?) {
        if (original == null || track == null) {// source maybe null
            return
        }
        val exception = track.downloadException
        // A nonzero value is copied and the library manager updates the track's status. Zero
        // resets the caller's value to 0 without updating the library.
        if (exception != 0) {
            original.downloadException = exception
            KKApp.libraryManager?.updateTrackStatus(original, 4, -1)
        } else {
            original.downloadException = 0
        }
    }
}
