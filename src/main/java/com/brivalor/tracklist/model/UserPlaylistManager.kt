/*
 * Loads a playlist's tracks and an "also listened" recommendation through injected repositories,
 * and reports each result or failure to one registered listener. Both loads run as coroutines in a
 * main-thread scope. Starting a load cancels the still-active earlier load of the same kind, so
 * only the newest request of each kind keeps delivering. The listener should be set before
 * loading, because results that arrive while it is null are dropped.
 */
package com.brivalor.tracklist.model

import com.brivalor.discover.model.card.AlsoListenedCard
import com.brivalor.domain.repository.AlsoListenedRepository
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

class UserPlaylistManager : KoinComponent, CoroutineScope {

    /**
     * MainScope runs on the main dispatcher, so every listener callback runs on the main thread.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    private var createJob: Job? = null
    private var alsoListenedJob: Job? = null
    private var listener: Listener? = null

    private val userPlaylistRepository: PlaylistRepository by inject()
    private val alsoListenedRepository: AlsoListenedRepository by inject()

    interface Listener {
        fun onError(errorCode: Int)
        fun onAlsoListenedPlaylist(alsoListenedCard: AlsoListenedCard)
        fun onTracksLoaded(playlistId: String, tracks: List<Playlist>)
    }

    private fun fetchUserPlaylistTracks(playlistId: String) {
        createJob = launch {
            userPlaylistRepository.getPlaylistsByIds(playlistId)
                .catch { exception ->
                    if (exception is ApiException) {
                        listener?.onError(exception.errorCode)
                    } else {
                        listener?.onError(-1)
                    }
                }.collect { tracks ->
                    listener?.onTracksLoaded(playlistId, tracks)
                }
        }
    }

    fun fetchAlsoListenedPlaylist(apiUrl: String, playlistTitle: String, playlistId: String, algorithm: String) {
        if (alsoListenedJob?.isActive == true) alsoListenedJob?.cancel()
        alsoListenedJob = launch {
            // playlistTitle is not part of the request and is only copied into each emitted card.
            alsoListenedRepository.getAlsoListenedPlaylist(apiUrl, playlistId, algorithm)
                .catch { exception ->
                    KKDebug.error(exception.message)
                }.collect { playlistAlsoLike ->
                    listener?.onAlsoListenedPlaylist(AlsoListenedCard(playlistAlsoLike, playlistTitle, playlistId))
                }
        }
    }

    fun loadUserPlaylist(playlistId: String) {
        // Cancelling first keeps an older request from delivering tracks for a previous playlistId
        // after a newer one starts.
        if (createJob?.isActive == true) createJob?.cancel()
        fetchUserPlaylistTracks(playlistId)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
