/*
 * A cold flow that emits the given episode list once, unchanged, to each collector and then
 * completes.
 */
package com.brivalor.domain.repository.implementation

import app.card.PodcastEpisode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeCollectedFlow(private val list: List<PodcastEpisode>) : Flow<List<PodcastEpisode>> {
    override suspend fun collect(collector: FlowCollector<List<PodcastEpisode>>) {
        collector.emit(list)
    }

}
