package com.brivalor.discover.v5.podcast.fragment

import app.behavior.BehaviorCriteria
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastChannelViewModel
import com.brivalor.ui.behavior.DiscoverEventLogger

/**
 * Runs once the episode list is sent to play: logs the play of the tapped episode.
 */
internal class PodcastEpisodeListCallback(
    private val criteria: BehaviorCriteria,
    private val fragment: PodcastChannelFragment,
    private val info: PodcastChannelViewModel.ToggleOrPlayEpisodeInfo
) : () -> Unit {
    override fun invoke() {
        DiscoverEventLogger.PodcastEventLogger.logEpisodePlay(
            criteria.tabName,
            info.podcastEpisodeInfo.channelId,
            info.podcastEpisodeInfo,
            info.order,
            fragment.getCurrentScreenName(),
            criteria.contentType to criteria.contentTypeId
        )
    }
}
