/*
 * Fetches a song-based playlist, either by the given list id or, when none is given, by first
 * resolving the song id through ArtistNameRepository. Both paths pass sourceId to the same V2
 * repository call and return its result flow.
 */
package com.brivalor.domain.usecase.implementation

import app.playlist.SongBasedPlaylistResult
import com.brivalor.domain.repository.ArtistNameRepository
import com.brivalor.domain.repository.SongBasedPlaylistRepository
import com.brivalor.domain.usecase.PlaylistSongsUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge

@ExperimentalCoroutinesApi
class SongBasedPlaylistUseCaseImpl(
    private val songBasedPlaylistRepository: SongBasedPlaylistRepository,
    private val encryptRemoteRepository: ArtistNameRepository,
) : PlaylistSongsUseCase {
    override fun fetchSongBasedPlaylist(songId: Long, listId: String?, sourceId: String?): Flow<SongBasedPlaylistResult> {
        return if (listId.isNullOrEmpty()) {
            // Each list the lookup emits starts a fetch keyed by its first entry; flatMapMerge
            // runs these fetches concurrently and interleaves their results.
            encryptRemoteRepository.observeNames(listOf(songId), "song")
                .flatMapMerge { encryptedSongId ->
                    songBasedPlaylistRepository.getSongBasedPlaylistV2(encryptedSongId.first(), sourceId)
                }
        } else {
            songBasedPlaylistRepository.getSongBasedPlaylistV2(listId, sourceId)
        }
    }
}
