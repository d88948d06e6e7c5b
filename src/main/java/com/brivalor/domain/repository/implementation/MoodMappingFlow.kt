/*
 * Adapts a Unit flow into a flow of mapped mood playlists, so each upstream emission re-reads the
 * repository's caches and store for the category.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import kotlinx.coroutines.flow.Flow

internal class MoodMappingFlow(
    private val upstream: Flow<Unit>,
    private val category: HomeState.MoodCategory,
    private val repository: PlayNowRepositoryImpl
) : Flow<List<HomeState.MoodPlaylist>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<HomeState.MoodPlaylist>>) {
        // A new collector is made for each collection, forwarding into the caller's collector.
        upstream.collect(MoodMappingCollector(collector, category, repository))
    }
}
