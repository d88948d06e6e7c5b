/*
 * Loads an album's info by collecting the use case's flow in the main scope, and passes each
 * emitted album with its songs, or a failure, to one registered callback. fetchJob holds the
 * running collection. Each new fetch cancels the previous one, so results come only from the
 * latest request, and cancelFetch stops it outright. If the callback is null, results and errors
 * are dropped.
 */
package com.brivalor.three.more.album.model

import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class AlbumInfoManager(private val albumInfoUseCase: PlaylistInfoUseCase) : CoroutineScope by MainScope() {
    private var callback: AlbumInfoCallback? = null
    private var fetchJob: Job? = null

    fun cancelFetch() {
        fetchJob?.cancel()
    }

    fun fetchAlbumInfoData(albumId: Long, encryptAlbumId: String) {
        // Cancelling first keeps an earlier, slower request from delivering its results after a
        // newer one.
        fetchJob?.cancel()
        fetchJob = launch {
            albumInfoUseCase.observeInfo(albumId, encryptAlbumId).catch {
                KKDebug.error(it)
                // An ApiException passes its own error code. Any other error reports -1, with an
                // empty message when none is given.
                when (it) {
                    is ApiException -> callback?.onError(it.errorCode, it.message)
                    else -> callback?.onError(-1, it.message ?: "")
                }
            }.collect {
                // This runs for each emission, so one fetch can call onTracksLoaded more than
                // once.
                callback?.onTracksLoaded(it, it.songs)
            }
        }
    }

    fun setCallback(callback: AlbumInfoCallback?) {
        this.callback = callback
    }

    interface AlbumInfoCallback {
        fun onTracksLoaded(album: Album, tracks: MutableList<Track>)
        fun onError(errorCode: Int, message: String)
    }
}
