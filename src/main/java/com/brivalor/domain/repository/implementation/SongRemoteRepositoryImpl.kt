package com.brivalor.domain.repository.implementation

import api.entity.TicketResultEntity
import app.media.Ticket
import app.result.Result2
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.Track
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SongRemoteRepositoryImpl {
    // Retries once a second while the ticket request fails with error code -101.
    private suspend fun FlowCollector<Result2<Ticket>>.invokeWithRetry(
        throwable: Throwable,
        elapsedSeconds: Long,
        isOnline: Boolean,
    ): Boolean = when {
        // Any other error, an offline device or elapsedSeconds of 600 or more returns false, so no
        // retry is signalled.
        throwable is ApiException && throwable.errorCode == -101 && isOnline && elapsedSeconds < 600L -> {
            delay(1000L)
            // Retry is emitted only after the one-second wait, and carries the elapsed seconds it
            // was given.
            emit(Result2.Retry(elapsedSeconds))
            true
        }

        else -> false
    }

    /**
     * Cold flow: each collection collects upstream anew, and each TicketResultEntity becomes one
     * Success2 ticket for the track.
     */
    private class TicketFlow constructor(
        private val repository: SongRemoteRepositoryImpl,
        private val track: Track,
        private val upstream: Flow<TicketResultEntity>,
    ) : Flow<Result2<Ticket>> {
        override suspend fun collect(collector: FlowCollector<Result2<Ticket>>) {
            upstream.collect(TicketFlowCollector(collector, repository, track))
        }

        private class TicketFlowCollector(
            private val collector: FlowCollector<Result2<Ticket>>,
            private val repository: SongRemoteRepositoryImpl,
            private val track: Track,
        ) : FlowCollector<TicketResultEntity> {
            override suspend fun emit(value: TicketResultEntity) {
                val ticket = repository.getPlaybackInfo(track, value)
                collector.emit(Result2.Success2(ticket))
            }

        }
    }
}
