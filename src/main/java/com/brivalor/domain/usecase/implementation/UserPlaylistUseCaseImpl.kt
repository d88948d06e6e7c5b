/*
 * Passes each PlaylistUseCase call straight to PlaylistRepository and returns the repository's
 * flow unchanged, with no mapping, caching or error handling. Some calls go to repository methods
 * with other names: createPlaylist goes to updatePlaylistStatus, deletePlaylist to removePlaylist,
 * observeExists to isPlaylistCollected, and observeRemoved to deletePlaylist.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.datasource.remote.PlaylistOwnerType
import com.brivalor.domain.datasource.remote.PlaylistSortKey
import com.brivalor.domain.datasource.remote.PlaylistType
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.domain.usecase.PlaylistUseCase
import com.brivalor.service.`object`.UserPlaylist
import kotlinx.coroutines.flow.Flow

internal class UserPlaylistUseCaseImpl(private val userPlaylistRepository: PlaylistRepository) : PlaylistUseCase {
    override fun createPlaylist(id: String, nextId: String, type: PlaylistOwnerType): Flow<Boolean> {
        return userPlaylistRepository.updatePlaylistStatus(id, nextId, type)
    }

    override fun deletePlaylist(playlistIds: String): Flow<Boolean> {
        return userPlaylistRepository.removePlaylist(playlistIds)
    }

    /**
     * The nullable sortKey and cursor are forwarded as given, and null is not replaced with a
     * default here.
     */
    override fun getPlaylistByType(
        type: PlaylistType,
        id: String,
        sortKey: PlaylistSortKey?,
        cursor: String?
    ): Flow<Pair<String, List<UserPlaylist>>> {
        return userPlaylistRepository.getPlaylistByType(type, id, sortKey, cursor)
    }

    override fun observeExists(playlistId: String): Flow<Boolean> {
        return userPlaylistRepository.isPlaylistCollected(playlistId)
    }

    /**
     * This delegates to the repository's deletePlaylist, not to removePlaylist, which the
     * deletePlaylist above uses.
     */
    override fun observeRemoved(playlistId: String): Flow<Boolean> {
        return userPlaylistRepository.deletePlaylist(playlistId)
    }
}
