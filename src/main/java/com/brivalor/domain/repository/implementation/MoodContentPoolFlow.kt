/*
 * Wraps a mood playlist flow so every emission passes through MoodContentPoolCollector, which
 * updates repository state before forwarding; collecting again repeats those side effects.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState.MoodPlaylist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoodContentPoolFlow(private val upstream: Flow<List<MoodPlaylist>>, private val repository: PlayNowRepositoryImpl) : Flow<List<MoodPlaylist>> {
    override suspend fun collect(collector: FlowCollector<List<MoodPlaylist>>) {
        upstream.collect(MoodContentPoolCollector(collector, repository))
    }
}
