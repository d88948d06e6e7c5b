/*
 * Finds the album entries of a mood category that the repository's album cache lacks, and returns
 * the repository's fetch flow for those IDs, or a single-Unit flow when none are missing.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import app.home.PlaylistType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class FetchMissingAlbums(
    private val category: HomeState.MoodCategory,
    private val repository: PlayNowRepositoryImpl
) {
    /**
     * The Unit argument is ignored, and the cache is checked when invoke runs, not when the
     * returned flow is collected.
     */
    suspend operator fun invoke(unit: Unit): Flow<Unit> {
        val albumIds = category.playlists.orEmpty()
            .filter { it.type == PlaylistType.TYPE_ALBUM }
            .filterNot { repository.albumMap.containsKey(it.id) }
            .map { it.id }

        return if (albumIds.isNotEmpty()) {
            repository.fetchAlbums(albumIds)
        } else {
            flowOf(Unit)
        }
    }
}
