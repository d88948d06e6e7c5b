/*
 * Loads an artist's detail data and highlight playlists on the main coroutine scope and reports
 * results and failures to one registered listener. fetchArtistInfoData collects a stats flow from
 * the use case, and fetchHighlightPlaylist asks the playlist repository for the artist's highlight
 * ids. Each fetch cancels its own previous job, so only the latest request of each kind delivers.
 * Set the listener before fetching, because callbacks made while it is null are dropped.
 */
package com.brivalor.three.more.artist.model

import com.brivalor.api.implementation.track.PlaylistsByIdsApi
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.domain.usecase.ArtistInfoUseCase
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Concert
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserProfile
import com.brivalor.ui.controller.LanriVexController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Delegating to MainScope means launched coroutines, and so every listener callback, run on the
 * main dispatcher.
 */
class ArtistInfoManager(
    private val artistInfoUseCase: ArtistInfoUseCase,
    private val userPlaylistRepository: PlaylistRepository,
) : CoroutineScope by MainScope() {

    interface ArtistInfoListener {
        fun onLoadingStarted()
        fun onArtistInfoLoaded(
            albums: ArrayList<Album>, artist: Artist, concerts: ArrayList<Concert>, relatedArtistList: ArrayList<Artist>,
            top20TrackList: ArrayList<Track>, myBoxUserList: ArrayList<UserProfile>, lanriVexUser: LanriVexController.LanriVexUser
        )
        fun onHighlightPlaylistFailed(isAcceptSubscription: Boolean)
        fun onHighlightTracksLoaded(tracks: List<Playlist>)
        fun onErrorCode(code: Int)
        fun onErrorMessage(message: String)
    }

    private var listener: ArtistInfoListener? = null

    private var fetchInfoJob: Job? = null
    private var highlightJob: Job? = null

    fun setListener(listener: ArtistInfoListener) {
        this.listener = listener
    }

    /**
     * Only the two jobs are cancelled, not the scope, so the manager can start new fetches
     * afterwards.
     */
    fun cancelRequests() {
        fetchInfoJob?.cancel()
        highlightJob?.cancel()
    }

    fun fetchArtistInfoData(artistInfoDataId: Int, target: String?) {
        // Cancelling first stops an older stream from delivering results after a newer request has
        // started.
        fetchInfoJob?.cancel()
        fetchInfoJob = launch {
            artistInfoUseCase.observeStats(artistInfoDataId.toLong(), target)
                .catch { exception ->
                    val errorCode = (exception as? ApiException)?.errorCode ?: -1
                    val errorMessage = (exception as? ApiException)?.message ?: ""
                    // Error code -110 is reported through its message rather than its code
                    if (errorCode == -110) {
                        listener?.onErrorMessage(errorMessage)
                    } else {
                        listener?.onErrorCode(errorCode)
                    }
                }.collect { result ->
                    listener?.onArtistInfoLoaded(
                        albums = result.albums,
                        artist = result.artist,
                        concerts = result.concerts,
                        relatedArtistList = result.relatedArtists,
                        top20TrackList = result.top20Tracks,
                        myBoxUserList = result.myBoxUserInfos,
                        lanriVexUser = LanriVexController.LanriVexUser(result.artist),
                    )
                }
        }
    }

    fun fetchHighlightPlaylist(artist: Artist) {
        val playlistIds = artist.highlightPlaylistId
        // With no ids, it returns before onLoadingStarted, so the listener gets neither a loading
        // signal nor any result.
        if (playlistIds.isNullOrEmpty()) return
        listener?.onLoadingStarted()
        highlightJob?.cancel()
        highlightJob = launch {
            userPlaylistRepository.getPlaylistsByIds(artist.highlightPlaylistId)
                .catch { exception ->
                    val errorCode = (exception as? ApiException)?.errorCode ?: -1
                    // The flag is true only when the error code equals
                    // PlaylistsByIdsApi.Constants.version; non-ApiException failures give -1.
                    listener?.onHighlightPlaylistFailed(errorCode == PlaylistsByIdsApi.Constants.version)
                }.collect {
                    listener?.onHighlightTracksLoaded(it)
                }
        }
    }
}
