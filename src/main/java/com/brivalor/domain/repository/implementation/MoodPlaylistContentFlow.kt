/*
 * Wraps a playlist-list flow as a Unit flow. Collection passes through a
 * MoodPlaylistContentCollector, which writes each playlist into the repository before it signals.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.service.`object`.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoodPlaylistContentFlow(
    private val upstream: Flow<List<Playlist>>,
    private val repository: PlayNowRepositoryImpl
) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val downstream = MoodPlaylistContentCollector(collector, repository)
        upstream.collect(downstream)
    }
}
