/*
 * Finds the user-playlist entries of a mood category that are absent from the repository's user
 * playlist cache, then returns the repository's fetch flow for those IDs, or a single-Unit flow
 * when nothing needs fetching.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import app.home.PlaylistType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class FetchMissingUserPlaylists(
    private val category: HomeState.MoodCategory,
    private val repository: PlayNowRepositoryImpl
) {
    /**
     * The argument is unused, and the missing IDs are computed at call time rather than at
     * collection.
     */
    suspend operator fun invoke(unit: Unit): Flow<Unit> {
        val userPlaylistIds = category.playlists.orEmpty()
            .filter { it.type == PlaylistType.TYPE_USER_PLAYLIST }
            .filterNot { repository.userPlaylistMap.containsKey(it.id) }
            .map { it.id }

        return if (userPlaylistIds.isNotEmpty()) {
            repository.fetchUserPlaylists(userPlaylistIds)
        } else {
            flowOf(Unit)
        }
    }
}
