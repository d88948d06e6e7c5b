/*
 * Adapts a mood playlist flow into a Unit flow. Each value marks that PersonalMoodCollector has
 * just replaced the category's playlists.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PersonalMoodFlow(
    private val upstream: Flow<List<HomeState.MoodPlaylist>>,
    private val category: HomeState.MoodCategory
) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val downstream = PersonalMoodCollector(collector, category)
        upstream.collect(downstream)
    }
}
