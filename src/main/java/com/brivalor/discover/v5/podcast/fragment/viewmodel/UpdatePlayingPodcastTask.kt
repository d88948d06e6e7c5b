/*
 * Refreshes the view model's current-episode status when invoked; the coroutine scope argument is
 * unused.
 */
package com.brivalor.discover.v5.podcast.fragment.viewmodel

import kotlinx.coroutines.CoroutineScope

class UpdatePlayingPodcastTask(private val viewModel : PodcastChannelViewModel) {
    suspend fun invoke(cs : CoroutineScope) {
        PodcastChannelViewModel.updateCurrentEpisodeStatic(viewModel)
    }
}
