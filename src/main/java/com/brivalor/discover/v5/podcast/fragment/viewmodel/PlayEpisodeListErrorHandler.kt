/*
 * Routes a failure from an episode-list play flow to a recovery step. A retry error replays the
 * same play request through the view model. A collect error hands the first episode to collection.
 * Any other error is only logged.
 */
package com.brivalor.discover.v5.podcast.fragment.viewmodel

import app.behavior.BehaviorCriteria
import app.card.PodcastEpisode
import error.ListenWithCollectError
import error.ListenWithRetryError
import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.FlowCollector

class PlayEpisodeListErrorHandler(private val viewModel : PodcastChannelViewModel, private val screenName: String, private val sourceType : String, private val criteria: BehaviorCriteria, private val episodes : List<PodcastEpisode>) {
    suspend fun invoke(fc : FlowCollector<Unit>, e : Throwable) {
        if (e is ListenWithRetryError) {
            viewModel.emitPlay(PodcastChannelViewModel.PlayPodcastInfo(screenName, sourceType, criteria, episodes))
        } else if (e is ListenWithCollectError) {
            // An empty episode list makes this branch do nothing.
            episodes.firstOrNull()?.let { viewModel.emitCollection(it) }
        } else {
            KKDebug.error("PodcastChannelViewModel", e.stackTraceToString())
        }
    }
}
