/*
 * Turns a free-text query into resolved media. Each search method sends one request through the
 * shared searchApi and picks the first or a matching hit. For playlists, albums and artists, the
 * hit's id then goes to a fetch method, which collects a flow on the main scope and hands the
 * results to the caller's callback. All searches share one searchApi, so a new search cancels one
 * still running before setting its listeners again. Each fetch kind keeps its own job and cancels
 * its previous one, so a newer request of that kind supersedes an older one. Failures from either
 * stage go to errorListener when it is set.
 */
package com.brivalor.feature.mediabrowser.handler

import com.brivalor.api.implementation.search.SearchApi
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.domain.usecase.ArtistInfoUseCase
import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.ContentItem2
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Because the class is a MainScope, the fetch coroutines are launched on the main dispatcher and
 * their callbacks run there.
 */
class SearchHandler(
    var searchApi: SearchApi = SearchApi(KKApp.featureFlags),
    var errorListener: ErrorCallback? = null,
    private val artistInfoUseCase: ArtistInfoUseCase
) : CoroutineScope by MainScope(), KoinComponent {

    /**
     * These two are resolved lazily through Koin on first use, while artistInfoUseCase must be
     * supplied to the constructor.
     */
    private val albumUseCase: PlaylistInfoUseCase by inject()
    private val playlistRepository: PlaylistRepository by inject()

    interface ErrorCallback {
        fun onError(errorCode: Int, errorMessage: String)
    }

    /**
     * There is a separate job per fetch kind, so an album fetch never cancels an artist or
     * playlist fetch.
     */
    private var albumJob: Job? = null
    private var artistTracksJob: Job? = null
    private var playlistJob: Job? = null

    /**
     * Only the first recommendation is fetched. An empty result reports nothing, and the callback
     * is never called.
     */
    fun searchPlaylists(playlistName: String, callback: ((UserPlaylist) -> Unit)) {
        if (searchApi.isRunning) {
            searchApi.cancelRequest()
        }
        searchApi.setSuccessListener { result ->
            if (result.recommendations.isNotEmpty()) {
                val playlist = result.recommendations[0]

                fetchPlaylist(playlist.playlistId) { userPlaylist -> callback(userPlaylist) }
            }
        }.setErrorListener { errorCode, errorMessage ->
            errorListener?.onError(errorCode, errorMessage)
        }.setQuery(playlistName).setSearchType(7).start()
    }

    fun searchSongs(songName: String, callback: ((ArrayList<Track>) -> Unit)) {
        if (searchApi.isRunning) {
            searchApi.cancelRequest()
        }
        searchApi.setSuccessListener {
            callback.invoke(it.songs)
        }.setErrorListener { errorCode, errorMessage ->
            errorListener?.onError(errorCode, errorMessage)
        }.setQuery(songName).setSearchType(1).start()
    }

    /**
     * Unlike the other searches, this one reports an empty result by passing null to the callback.
     * The user's favoriteIds are sent as the accepted search types.
     */
    fun searchTopResults(user: UserInfo, query: String, callback: ((ContentItem2?) -> Unit)) {
        if (searchApi.isRunning) {
            searchApi.cancelRequest()
        }
        searchApi.setSuccessListener {
            callback.invoke(it.topResults.firstOrNull())
        }.setErrorListener { errorCode, errorMessage ->
            errorListener?.onError(errorCode, errorMessage)
        }.setQuery(query).setSearchType(0).setAcceptSearchTypes(user.favoriteIds).start()
    }

    fun searchAlbums(albumName: String, artistName: String?, callback: ((Album) -> Unit)) {
        if (searchApi.isRunning) {
            searchApi.cancelRequest()
        }
        searchApi.setSuccessListener {
            // A null artistName becomes an empty string, which every name contains, so the first
            // album wins. Otherwise the match is a case-sensitive substring test, so "Adele"
            // matches "Adele Adkins" but not "adele".
            val album = it.albums.firstOrNull { album -> album.artist.artistName.contains(artistName ?: "") }
            // If no album matches, or the match has no id, the callback is silently skipped.
            album?.id?.let { albumId ->
                fetchAlbumById(albumId) { album -> callback(album) }
            }
        }.setErrorListener { errorCode, errorMessage ->
            errorListener?.onError(errorCode, errorMessage)
        }.setQuery(albumName).setSearchType(2).start()
    }

    fun searchArtists(query: String, callback: ((ArrayList<Track>, Artist) -> Unit)) {
        if (searchApi.isRunning) {
            searchApi.cancelRequest()
        }
        searchApi.setSuccessListener {
            if (it.artists.isNotEmpty()) {
                val artist = it.artists[0]
                // The lambda's artist parameter shadows the search hit, so the callback receives
                // the artist from the stats result.
                fetchArtistTopTracksById(artist.artistId) { tracks, artist -> callback(tracks, artist) }
            }
        }.setErrorListener { errorCode, errorMessage ->
            errorListener?.onError(errorCode, errorMessage)
        }.setQuery(query).setSearchType(3).start()
    }

    fun fetchAlbumById(albumId: Int, callback: ((Album) -> Unit)) {
        albumJob?.cancel()
        // The callback runs once for every album the flow emits, not just once.
        albumJob = launch {
            albumUseCase
                .observeInfo(albumId.toLong(), null)
                .catch { e ->
                    val code = if (e is ApiException) e.errorCode else -1
                    val message = if (e is ApiException) e.message else ""
                    errorListener?.onError(code, message)
                }
                .collect { album ->
                    callback(album)
                }
        }
    }

    fun fetchArtistTopTracksById(artistId: Int, callback: ((ArrayList<Track>, Artist) -> Unit)) {
        artistTracksJob?.cancel()
        // This reports errors the same way as fetchAlbumById, except for the message.
        artistTracksJob = launch {
            artistInfoUseCase
                .observeStats(artistId.toLong(), null)
                .catch { e ->
                    // Only the error code is reported here; the message is left empty.
                    val code = if (e is ApiException) e.errorCode else -1
                    errorListener?.onError(code, "")
                }
                .collect { artistStats ->
                    callback(artistStats.top20Tracks, artistStats.artist)
                }
        }
    }

    fun fetchPlaylist(userPlaylistId: String, callback: ((UserPlaylist) -> Unit)) {
        playlistJob?.cancel()
        playlistJob = launch {
            playlistRepository
                .getPlaylistsByIds(userPlaylistId)
                .catch { e ->
                    val code = if (e is ApiException) e.errorCode else -1
                    val message = if (e is ApiException) e.message else ""
                    errorListener?.onError(code, message)
                }
                .collect { playlists ->
                    playlists.firstOrNull()?.let { callback(it.toUserPlaylist()) }
                }
        }
    }
}
