/*
 * Runs a song-based playlist fetch from an injected use case in a main-thread scope and forwards
 * each emitted result, or an upstream error, to one listener. Each new fetch cancels the previous
 * one. Register the listener before fetching, because emissions that arrive while it is null are
 * dropped.
 */
package com.brivalor.tracklist.model

import app.playlist.SongBasedPlaylistResult
import com.brivalor.domain.usecase.PlaylistSongsUseCase
import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SongBasedPlaylistHandler : CoroutineScope by MainScope(), KoinComponent {

    private var job: Job? = null

    private val useCase: PlaylistSongsUseCase by inject()

    private var listener: Listener? = null

    fun cancelFetch() {
        job?.cancel()
    }

    fun release() {
        listener = null
        cancelFetch()
    }

    fun fetchSongBasedPlaylist(id: Long, type: String?, extra: String?) {
        // Cancelling first keeps only the latest request delivering results.
        job?.cancel()
        job = launch {
            useCase.fetchSongBasedPlaylist(id, type, extra)
                .catch {
                    KKDebug.error(it)
                    listener?.onError(it)
                }
                .collect {
                    listener?.onResult(it)
                }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        /**
         * The empty default bodies let an implementer override just one callback.
         */
        fun onResult(result: SongBasedPlaylistResult) {}
        fun onError(e: Throwable) {}
    }
}
