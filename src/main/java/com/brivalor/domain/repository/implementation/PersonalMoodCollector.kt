/*
 * Stores each received mood playlist list on the given category, replacing the previous list, then
 * forwards a Unit so downstream can react.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import kotlinx.coroutines.flow.FlowCollector

class PersonalMoodCollector(
    private val downstream: FlowCollector<Unit>,
    private val category: HomeState.MoodCategory
) :
    FlowCollector<List<HomeState.MoodPlaylist>> {
    override suspend fun emit(playlist: List<HomeState.MoodPlaylist>) {
        category.playlists = playlist
        downstream.emit(Unit)
    }
}
