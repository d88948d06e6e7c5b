/*
 * Adapts an album-list flow into a Unit flow: each collect wraps the caller's collector in a
 * MoodAlbumCollector that fills the repository's album map.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.service.`object`.Album
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoodAlbumFlow(
    private val upstream: Flow<List<Album>>,
    private val keys: List<String>,
    private val repository: PlayNowRepositoryImpl
) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val downstream = MoodAlbumCollector(
            collector, keys,
            repository
        )
        upstream.collect(downstream)
    }
}
