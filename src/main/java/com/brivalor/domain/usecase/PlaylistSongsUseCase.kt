package com.brivalor.domain.usecase

import app.playlist.SongBasedPlaylistResult
import kotlinx.coroutines.flow.Flow

interface PlaylistSongsUseCase {
    fun fetchSongBasedPlaylist(songId: Long, listId: String?, sourceId: String?): Flow<SongBasedPlaylistResult>
}
