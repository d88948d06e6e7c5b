/*
 * Fetches a playlist from an encrypted song id and optional segment info, and adds each result's
 * tracks to the library manager before the result reaches the collector.
 */
package com.brivalor.domain.repository.implementation

import app.playlist.SongBasedPlaylistResult
import com.brivalor.domain.datasource.remote.SongBasedPlaylistRemoteDataSource
import com.brivalor.domain.repository.SongBasedPlaylistRepository
import com.brivalor.ui.KKApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class SongBasedPlaylistRepositoryImpl(
    private val songBasedPlaylistRemoteDataSource: SongBasedPlaylistRemoteDataSource
) : SongBasedPlaylistRepository {
    override fun getSongBasedPlaylistV2(encryptedSongId: String, segmentInfo: String?): Flow<SongBasedPlaylistResult> {
        return songBasedPlaylistRemoteDataSource.fetchSongBasedPlaylistV2(encryptedSongId, segmentInfo).onEach {
            // When getLibraryManager returns null the library update is skipped and the result is
            // still emitted; flowOn runs the fetch and this step on the IO dispatcher.
            KKApp.getLibraryManager()?.addTracks(it.tracks)
        }.flowOn(Dispatchers.IO)
    }
}
