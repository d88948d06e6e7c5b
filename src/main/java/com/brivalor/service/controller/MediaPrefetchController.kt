package com.brivalor.service.controller

import app.media.Ticket
import app.playback.listener.ResultCallback2 as PrefetchCallback
import app.result.Result2
import com.brivalor.library.crypto.Crypto
import com.brivalor.library.media.QueueItem
import com.brivalor.library.network.StreamingDownloadTask
import com.brivalor.library.network.StreamingListener
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.network.api.BaseApi
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.service.media.BRIVALORMediaPlayer
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.TrackLoadingState
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.ProtocolHelper
import com.brivalor.ui.KKApp
import java.io.File
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fetches the ticket and the audio of the next queue entry ahead of time into a prefetch file.
 * The listener hears onResult with the prefetch info when the file is complete, and onClosed when
 * the ticket reports the playback limit. state is 0 while idle, 1 while fetching and 2 once the
 * file is complete.
 */
internal object MediaPrefetchController : KoinComponent {

    private const val STATE_IDLE = 0
    private const val STATE_FETCHING = 1
    private const val STATE_COMPLETED = 2

    /** Error codes of the download step; ticket failures keep the code of the ticket API. */
    private const val ERROR_NETWORK = 1
    private const val ERROR_NO_SPACE = 3
    private const val ERROR_TICKET_LIMIT = 2

    private val episodeUseCase: EpisodeUseCase by inject()
    private val scope = MainScope()

    private var state = STATE_IDLE
    private var prefetchJob: Job? = null
    private var currentDownloadTask: StreamingDownloadTask? = null
    private var currentMediaTrack: Track? = null
    private var currentCallback: PrefetchCallback? = null
    private var downloadFilePath: String = ""
    private var prefetchInfo: TrackLoadingState = emptyInfo()

    /**
     * errorCode -1 means no error.
     */
    private fun emptyInfo() = TrackLoadingState(
        null, -1, null, null, BRIVALORMediaPlayer.LoadingMode.STREAMING, null, -1, false, false
    )

    /**
     * Any prefetch still running is cancelled first; only the newest entry is fetched.
     */
    @JvmStatic
    fun prefetch(queueItem: QueueItem, listener: PrefetchCallback) {
        cancel()
        val track = queueItem.track as? Track ?: return
        currentMediaTrack = track
        currentCallback = listener
        downloadFilePath = CacheUtils.getTempDownloadPath(KKApp.get(), track) + "_prefetch"
        prefetchInfo = TrackLoadingState(
            track, queueItem.originIndex, queueItem, downloadFilePath,
            BRIVALORMediaPlayer.LoadingMode.STREAMING, null, -1, false, false
        )
        state = STATE_FETCHING
        prefetchJob = scope.launch {
            startPrefetch(track, 0L, listener, queueItem)
        }
    }

    /**
     * A prefetch cut short here is marked as deliberately terminated, so the player does not take
     * it for a failure.
     */
    @JvmStatic
    fun cancel() {
        prefetchJob?.cancel()
        prefetchJob = null
        currentDownloadTask?.cancel()
        currentDownloadTask = null
        if (state == STATE_FETCHING) {
            prefetchInfo.deliberatelyTerminated = true
            state = STATE_IDLE
        }
    }

    /**
     * Cancels any prefetch and forgets the last result.
     */
    @JvmStatic
    fun reset() {
        cancel()
        state = STATE_IDLE
        currentMediaTrack = null
        currentCallback = null
        prefetchInfo = emptyInfo()
    }

    /**
     * True when the prefetch of this track completed and its file is at cachePath, where the
     * player moved it.
     */
    @JvmStatic
    fun isPrefetched(track: Track?, cachePath: String?): Boolean {
        return state == STATE_COMPLETED &&
            track != null &&
            prefetchInfo.track.id == track.id &&
            !cachePath.isNullOrEmpty() &&
            File(cachePath).exists()
    }

    @JvmStatic
    fun getPrefetchInfo(): TrackLoadingState = prefetchInfo

    private val downloadListener = object : StreamingListener() {
        override fun onComplete() {
            currentDownloadTask = null
            state = STATE_COMPLETED
            KKDebug.info("MediaPrefetchController", "prefetch complete ${prefetchInfo.track.id}")
            currentCallback?.onResult(prefetchInfo)
        }

        override fun onNetworkError() {
            onDownloadError(ERROR_NETWORK)
        }

        override fun onNoSpaceLeft() {
            onDownloadError(ERROR_NO_SPACE)
        }

        override fun onDownloadFailed() {
            onDownloadError(ERROR_NETWORK)
        }
    }

    private fun onDownloadError(errorCode: Int) {
        currentDownloadTask = null
        state = STATE_IDLE
        prefetchInfo.errorCode = errorCode
        File(downloadFilePath).delete()
    }

    /**
     * Ticket failures keep their error code for the player and end the prefetch; successful
     * tickets go on to the collector.
     */
    private fun ticketTransform(
        ticket: PrefetchCallback,
    ): suspend FlowCollector<Result2<Ticket>>.(Result2<Ticket>) -> Unit = { value ->
        when (value) {
            is Result2.Success -> emit(value)
            is Result2.Failure -> {
                KKDebug.info("MediaPrefetchController", "ticket failed ${value.errorCode}")
                prefetchInfo.errorCode = value.errorCode
                state = STATE_IDLE
            }
            else -> Unit
        }
    }

    /**
     * The ticket reports the playback limit: the prefetch ends and the listener is told the
     * session is closed.
     */
    private fun handleTicketLimit(queueItem: QueueItem, ticket: PrefetchCallback) {
        KKDebug.info("MediaPrefetchController", "ticket limit for ${queueItem.track.id}")
        prefetchInfo.errorCode = ERROR_TICKET_LIMIT
        prefetchInfo.invalidSong = true
        state = STATE_IDLE
        ticket.onClosed()
    }

    /**
     * The prefetch info takes the ticket's track, its quality and the ticket itself; a left-over
     * prefetch file is removed before the download.
     */
    private fun prepareTrack(newTicket: Ticket) {
        newTicket.track.playBackType = newTicket.playbackType
        prefetchInfo.track = newTicket.track
        prefetchInfo.ticket = newTicket
        prefetchInfo.loadingMode = BRIVALORMediaPlayer.LoadingMode.STREAMING
        File(downloadFilePath).delete()
    }

    private suspend fun CoroutineScope.startPrefetch(
        track: Track,
        playDuration: Long,
        ticket: PrefetchCallback,
        queueItem: QueueItem,
    ) {
        val quality = AudioQualityUtils.getCurrentBitrate()
        // The bitrate is assigned to the track before the ticket is requested.
        track.playBackType = quality

        // transformLatest cancels the transform still running for an earlier ticket when a newer
        // one arrives.
        episodeUseCase.getTicket(
            track,
            playDuration,
            false,
        ).transformLatest(ticketTransform(ticket)).collect(TicketResultCollector(scope = this, queueItem = queueItem, ticket = ticket))
    }

    private class TicketResultCollector(
        private val scope: CoroutineScope,
        private val queueItem: QueueItem,
        private val ticket: PrefetchCallback,
    ) : FlowCollector<Result2<Ticket>> {
        override suspend fun emit(value: Result2<Ticket>) {
            // The collector can receive values after the launching scope is cancelled, so the
            // value is dropped rather than starting a download for a prefetch nobody is waiting
            // for.
            if (!scope.isActive) {
                return
            }
            when (value) {
                is Result2.Success<Ticket> -> {
                    val newTicket = value.data

                    val currentTrack = currentMediaTrack

                    KKDebug.info(
                        "MediaPrefetchController",
                        "ticketApiListener onSuccess ${currentTrack?.id}, " +
                            "path = $downloadFilePath",
                    )

                    state = STATE_FETCHING

                    // Track info is refreshed before any validity check, so even a rejected ticket
                    // updates the library entry.
                    KKApp.getMediaLibraryController()?.updateTrackInfo(newTicket.track)

                    // This check must stay before the validity test below. Code 2 is also non-zero
                    // and would otherwise be logged as invalid instead of going to
                    // handleTicketLimit.
                    if (newTicket.track.downloadException == 2) {
                        handleTicketLimit(queueItem, ticket)
                        return
                    }

                    if (
                        newTicket.membershipStatus == 1 ||
                        newTicket.track.downloadException != 0
                    ) {
                        KKDebug.info(
                            "MediaPrefetchController",
                            "ticketApiListener track is invalid.",
                        )
                        prefetchInfo.invalidSong = true
                        state = STATE_IDLE
                    } else {
                        prepareTrack(newTicket)
                        val contentKeyBytes: ByteArray = BaseApi.contentKey.toByteArray()
                        val cipher: Cipher? = Crypto.getCipher(contentKeyBytes)
                        // The download starts at byte offset 0 and decrypts with a cipher built
                        // from the content key.
                        val downloadTask = StreamingDownloadTask(
                            newTicket.playbackUrl,
                            downloadFilePath,
                            0L,
                            cipher,
                            ProtocolHelper.selectProtocol(),
                        )

                        downloadTask.execute(downloadListener)

                        currentDownloadTask = downloadTask

                        StreamQualityMeasurementController.setSessionDetail(
                            newTicket.playbackUrl,
                            newTicket.track.id,
                            true,
                        )

                        StreamQualityMeasurementController.reportTicketTime(newTicket.track.id, true)
                    }
                }
                else -> {
                }
            }
        }
    }
}
