package com.brivalor.service.controller

import app.media.Ticket
import app.prefetch.PrefetchCallback
import app.result.Result2
import com.brivalor.library.crypto.Crypto
import com.brivalor.library.media.QueueItem
import com.brivalor.library.network.StreamingDownloadTask
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.service.util.ProtocolHelper
import com.brivalor.ui.KKApp
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive

internal object MediaPrefetchController {

    private suspend fun CoroutineScope.startPrefetch(
        track: Track,
        playDuration: Long,
        ticket: PrefetchCallback,
        queueItem: QueueItem,
    ) {
        val quality = AudioQualityUtils.getCurrentBitrate()
        // The bitrate is assigned to the track before the ticket is requested.
        track.quality = quality

        // transformLatest cancels the transform still running for an earlier ticket when a newer
        // one arrives.
        episodeUseCase.fetchTicket(
            entry = track,
            playDuration = playDuration,
            isPreview = false,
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
                is Result2.Success2<Ticket> -> {
                    val newTicket = value.dataValue

                    val currentTrack = currentMediaTrack

                    KKDebug.info(
                        "MediaPrefetchController",
                        "ticketApiListener onSuccess ${currentTrack?.id}, " +
                            "path = $downloadFilePath",
                    )

                    playbackController.setState(1)

                    // Track info is refreshed before any validity check, so even a rejected ticket
                    // updates the library entry.
                    KKApp.getMediaLibraryController()?.updateTrackInfo(newTicket.trackItem)

                    // This check must stay before the validity test below. Code 2 is also non-zero
                    // and would otherwise be logged as invalid instead of going to
                    // handleTicketLimit.
                    if (newTicket.trackItem.downloadException == 2) {
                        handleTicketLimit(queueItem, ticket)
                        return
                    }

                    if (
                        newTicket.membershipStatusCode == 1 ||
                        newTicket.trackItem.downloadException != 0
                    ) {
                        KKDebug.info(
                            "MediaPrefetchController",
                            "ticketApiListener track is invalid.",
                        )
                    } else {
                        prepareTrack(newTicket)
                        val contentKeyBytes: ByteArray = BaseApi.contentKey.toByteArray()
                        val cipher: Cipher = Crypto.createCipher(contentKeyBytes)
                        // The download starts at byte offset 0 and decrypts with a cipher built
                        // from the content key.
                        val downloadTask = StreamingDownloadTask(
                            newTicket.playbackUrlText,
                            downloadFilePath,
                            0L,
                            cipher,
                            ProtocolHelper.selectProtocol(),
                        )

                        downloadTask.execute(downloadListener)

                        currentDownloadTask = downloadTask

                        StreamQualityMeasurementController.setSessionDetail(
                            newTicket.playbackUrlText,
                            newTicket.trackItem.id,
                            true,
                        )

                        StreamQualityMeasurementController.reportTicketTime(newTicket.trackItem.id, true)
                    }
                }
                else -> {
                }
            }
        }
    }
}
