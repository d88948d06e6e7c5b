/*
 * Turns a voice search request, a query plus a Bundle of MediaStore extras, into a track list
 * handed to a VoiceActionListener. handleVoiceSearch stores the query and extras in fields, and
 * dispatchFocus picks a SearchHandler call based on the media focus. Each search callback goes
 * through handleTopResult, handleArtist, handleAlbum, handlePlaylist or showTracks, and all of
 * them end in showResults. showResults reports either an empty result or the tracks with
 * PlayParams. Coroutines run in mainScope's context, and SearchHandler errors reach the listener
 * through onError.
 */
package com.brivalor.feature.mediabrowser

import android.os.Bundle
import android.provider.MediaStore
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.domain.usecase.PlaylistSongsUseCase
import com.brivalor.feature.mediabrowser.handler.SearchHandler
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.LibraryManager as MediaLibraryController
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.ContentItem2
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CachePathProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VoiceActionController(private val searchHandler: SearchHandler, private val kkUser: UserInfo, val controller: MediaLibraryController?, val listener: VoiceActionListener, val kkid: CachePathProvider): SearchHandler.ErrorCallback, CoroutineScope, KoinComponent {
    interface VoiceActionListener {
        fun onResult(tracks: ArrayList<Track>, message: String, playParams: PlayParams)
        fun onEmptyResult(message: String)
        fun onError(type: Int)
    }

    /**
     * Supplies coroutineContext below, so every launch in this class runs in the MainScope
     * context.
     */
    private val mainScope = MainScope()
    private val searchUseCase: PlaylistSongsUseCase by inject()
    private val trackUseCase: EpisodeUseCase by inject()
    /**
     * Each of these two jobs is cancelled before it is relaunched, so only the latest job of each
     * kind can deliver results.
     */
    private var searchJob: Job? = null
    private var fetchTracksJob: Job? = null

    /**
     * Every result and empty-result message reports this query text, even when the search itself
     * used a focused field such as the artist name.
     */
    private var query: String? = ""

    private var albumName: String? = ""
    private var artistName: String? = ""
    private var genreName: String? = ""
    private var playlistName: String? = ""
    private var titleName: String? = ""
    private var mediaFocus: String? = ""

    init {
        // Makes SearchHandler failures arrive at onError below.
        searchHandler.errorListener = this
    }

    /**
     * Every field is overwritten on each call, so an extra missing from the Bundle, or a null
     * Bundle, leaves null instead of the previous value.
     */
    fun handleVoiceSearch(query: String?, data: Bundle?) {
        this.query = query
        mediaFocus = data?.getString(MediaStore.EXTRA_MEDIA_FOCUS)
        albumName = data?.getString(MediaStore.EXTRA_MEDIA_ALBUM)
        artistName = data?.getString(MediaStore.EXTRA_MEDIA_ARTIST)
        genreName = data?.getString(MediaStore.EXTRA_MEDIA_GENRE)
        playlistName = data?.getString(MediaStore.EXTRA_MEDIA_PLAYLIST)
        titleName = data?.getString(MediaStore.EXTRA_MEDIA_TITLE)
        dispatchFocus(query)
    }

    private fun dispatchFocus(query: String?) {
        // If the focus matches no branch, or the branch's name field is null, nothing is searched
        // and the listener gets no callback.
        when (mediaFocus) {
            // No focus or unstructured focus: search by the raw query
            null, "vnd.android.cursor.item/*" -> {
                // With no focus and a null or blank query such as "  ", downloaded tracks are
                // offered instead of running a search.
                if (query.isNullOrBlank()) {
                    showRecentTracks()
                } else {
                    searchHandler.searchTopResults(kkUser, query) {
                        handleTopResult(it)
                    }
                }
            }
            MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE -> {
                artistName?.let {
                    searchHandler.searchArtists(it) { tracks, artist ->
                        handleArtist(tracks, artist)
                    }
                }
            }
            MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE -> {
                albumName?.let {
                    // The artist name is passed along as well and may be null.
                    searchHandler.searchAlbums(it, artistName) { album ->
                        handleAlbum(album)
                    }
                }
            }
            MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE -> {
                // A genre is searched through the top-results search, with the genre name as the
                // query.
                genreName?.let { name ->
                    searchHandler.searchTopResults(kkUser, name) { topItem ->
                        handleTopResult(topItem)
                    }
                }
            }
            MediaStore.Audio.Media.ENTRY_CONTENT_TYPE -> {
                titleName?.let { name ->
                    searchHandler.searchSongs(name) { tracks ->
                        showTracks(tracks)
                    }
                }
            }
            MediaStore.Audio.Playlists.ENTRY_CONTENT_TYPE -> {
                playlistName?.let { name ->
                    searchHandler.searchPlaylists(name) { playlist ->
                        handlePlaylist(playlist)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun handleTopResult(topItem: ContentItem2?) {
        val kind = topItem?.kind
        // A missing item or a missing kind both report an empty result for the stored query.
        if (topItem == null  || kind == null) {
            listener.onEmptyResult(query ?: "")
            return
        }

        when (kind) {
            "artist" -> searchHandler.fetchArtistTopTracksById(topItem.artist.artistId) { tracks, artist ->
                handleArtist(tracks, artist)
            }
            "song" -> {
                val topTrack = topItem.song
                // Example: id 0 and visible gives true, so a song-based playlist is fetched; id -1
                // gives false, so only this song is shown.
                val isEpisode = topTrack.id > -1L && topTrack.isVisible

                if (isEpisode) {
                    // Cancelling first stops an earlier playlist fetch from delivering after this
                    // one.
                    searchJob?.cancel()
                    searchJob = launch {
                        // The playlist is seeded with the song id and uses the discover algorithm
                        // stored in app preferences.
                        searchUseCase.fetchSongBasedPlaylist(topItem.song.id, null, PreferenceManager2.appPreferences.getDiscoverAlgorithm()).catch {
                            // On failure the fallback is playing just the top song.
                            KKDebug.error(it)
                            showTracks(arrayListOf(topItem.song))
                        }.collect {
                            showTracks(it.tracks)
                        }
                    }
                } else {
                    showTracks(arrayListOf(topTrack))
                }
            }
            "album" -> searchHandler.fetchAlbumById(topItem.album.id) {
                handleAlbum(it)
            }
            "playlist" -> searchHandler.fetchPlaylist(topItem.playlist.playlistId) {
                handlePlaylist(it)
            }
            else -> listener.onEmptyResult(query ?: "")
        }
    }

    private fun handleArtist(tracks: ArrayList<Track>, artist: Artist) {
        // The prefix passed to PlayParams is 15 for artists, 14 for albums, 13 for playlists, 6
        // for downloaded tracks and 0 for plain track lists.
        showResults(tracks, 15, artist.artistId.toString(), artist.artistName)
    }

    private fun fetchTracksInfo(ids: List<Long>, query: String) {
        fetchTracksJob?.cancel()
        fetchTracksJob = launch {
            // Each encrypted id set that is emitted triggers a song lookup, and flatMapMerge
            // merges these lookups into one stream.
            trackUseCase.encryptSongIds(ids).flatMapMerge {
                trackUseCase.getSongsByIds(it, 1)
            }.catch {
                // On failure, and on an empty result below, this falls back to a focus search
                // using the mediaFocus and name fields left by the last handleVoiceSearch.
                dispatchFocus(query)
            }.collect {
                if (it.tracks.isEmpty()) {
                    dispatchFocus(query)
                } else {
                    showTracks(it.tracks)
                }
            }
        }
    }

    private fun handleAlbum(album: Album) {
        showResults(album.songs, 14, album.id.toString(), album.name)
    }

    private fun handlePlaylist(userPlaylist: UserPlaylist) {
        showResults(userPlaylist.songs, 13, userPlaylist.playlistId.toString(), userPlaylist.name)
    }

    private fun showTracks(tracks: ArrayList<Track>?) {
        val track = tracks?.firstOrNull()
        // The first track supplies the id and name. An empty or null list yields "" for both, but
        // showResults then reports an empty result anyway.
        showResults(tracks, 0, track?.id?.toString() ?: "", track?.name ?: "")
    }

    private fun showRecentTracks() {
        // A null controller gives null tracks, which is reported as an empty result.
        showResults(controller?.getDownloadedTracksSorted(), 6, "", "")
    }

    private fun showResults(tracks: ArrayList<Track>?, prefix: Int, id: String, name: String) {
        // Null and empty lists are treated the same.
        if (tracks.isNullOrEmpty()) {
            listener.onEmptyResult(query ?: "")
        } else {
            listener.onResult(tracks, query ?: "", PlayParams(prefix, id, name))
        }
    }

    override fun onError(errorCode: Int, message: String) {
        // Only the error code reaches the listener; the message is only logged.
        listener.onError(errorCode)
        KKDebug.error("Voice action: $message")
    }

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
}
