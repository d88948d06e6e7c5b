package com.brivalor.discover.v5.podcast.fragment.viewmodel

import app.behavior.BehaviorCriteria
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.util.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PodcastChannelViewModel {
    /**
     * Joins the channel info with the (episodeId, episodes) pair into one triple. Nulls in either
     * part pass through unchanged.
     */
    private class FetchPodcastDataMapper() :
        suspend (
            PodcastChannelInfo?,
            Pair<String, List<PodcastEpisode>?>
        ) -> Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?> {
        override suspend operator fun invoke(
            p1: PodcastChannelInfo?,
            p2: Pair<String, List<PodcastEpisode>?>
        ): Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?> {
            return Triple(p1, p2.first, p2.second)
        }
    }

    private class FetchPodcastDataErrorHandler(private val viewModel: PodcastChannelViewModel) :
        suspend (FlowCollector<Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?>>, Throwable) -> Unit {
        override suspend operator fun invoke(
            p1: FlowCollector<Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?>>,
            p2: Throwable
        ) {
            // The error is not rethrown and nothing is emitted to the collector, so the flow ends
            // with no triple; only loadingFlow is told, and the trace is logged.
            viewModel.loadingFlow.emit(true)
            KKDebug.error("PodcastChannelViewModel", p2.stackTraceToString())
        }
    }

    private class FetchPodcastDataCollector(
        private val viewModel: PodcastChannelViewModel
    ) :
        FlowCollector<Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?>> {
        override suspend fun emit(value: Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?>) {
            // The episode id is stored before the triple is emitted, so anything reacting to
            // episodeListFlow already sees the new currentEpisodeId.
            viewModel.currentEpisodeId = value.second
            viewModel.episodeListFlow.emit(value)
        }
    }

    private class CheckDownloadedErrorHandler :
        suspend (FlowCollector<Boolean>, Throwable) -> Unit {
        override suspend operator fun invoke(p1: FlowCollector<Boolean>, p2: Throwable) {
            // Failures are only logged, so no result is emitted for this episode.
            KKDebug.error("PodcastChannelViewModel", p2.stackTraceToString())
        }
    }

    private class CheckDownloadedCollector(
        private val viewModel: PodcastChannelViewModel,
        private val podcastEpisodeInfo: PodcastEpisode,
        private val order: Int,
        private val episodeId: String,
    ) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // True sends the episode to toggle or play, and false asks for it to be downloaded
            // again. The order is carried along in both cases, and the episode id only in the
            // second.
            if (value) {
                viewModel.toggleOrPlayFlow.emit(
                    ToggleOrPlayEpisodeInfo(
                        podcastEpisodeInfo,
                        order
                    )
                )
            } else {
                viewModel.downloadAgainFlow.emit(
                    DownloadAgainInfo(
                        episodeId,
                        podcastEpisodeInfo,
                        order
                    )
                )
            }
        }
    }

    private class RemoveDownloadFailedErrorHandler :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(p1: FlowCollector<Unit>, p2: Throwable) {
            KKDebug.error("PodcastChannelViewModel", p2.stackTraceToString())
        }
    }

    private class PodcastDownloadAgainErrorHandler :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(p1: FlowCollector<Unit>, p2: Throwable) {
            KKDebug.error("PodcastDownload", p2.stackTraceToString())
        }
    }

    private class DeleteDownloadErrorHandler :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(p1: FlowCollector<Unit>, p2: Throwable) {
            KKDebug.error("PodcastChannelViewModel", p2.stackTraceToString())
        }
    }

    private class PodcastFollowErrorHandler(private val viewModel: PodcastChannelViewModel) :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(p1: FlowCollector<Unit>, p2: Throwable) {
            // A 403 from the API is reported and its message passed on to the UI
            if (p2 is ApiException && p2.errorCode == 403) {
                FirebaseCrashlytics.getInstance().log("Podcast Follow Error -> ${p2.message}")
                viewModel.channelIdFlow.emit(p2.message)
            }
            // Every failure is logged, including a 403 that was already reported above.
            KKDebug.error("PodcastChannelViewModel", p2.stackTraceToString())
        }
    }

    private class PodcastFollowCollector(private val viewModel: PodcastChannelViewModel) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // A successful follow asks the screen to reload through reloadingFlow.
            viewModel.reloadingFlow.emit(true)
        }
    }

    private class PodcastUnFollowErrorHandler :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(p1: FlowCollector<Unit>, p2: Throwable) {
            KKDebug.error("PodcastChannelViewModel", p2.stackTraceToString())
        }
    }

    private class PodcastUnFollowCollector(private val viewModel: PodcastChannelViewModel) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // A successful unfollow is signalled on followFlow with true, not on reloadingFlow.
            viewModel.followFlow.emit(true)
        }
    }

    /**
     * The ids, criteria and list are fixed when this is built, so a later run plays those values
     * even if the view model has changed since.
     */
    private class PodcastChannelInvokeAction(
        private val viewModel: PodcastChannelViewModel,
        private val channelId: String,
        private val episodeId: String,
        private val criteria: BehaviorCriteria?,
        private val episodeList: List<PodcastEpisode>
    ) :
        () -> Unit {
        override operator fun invoke() {
            viewModel.playPodcastChannel(
                channelId,
                episodeId,
                criteria,
                episodeList
            )
        }
    }

    private class RefreshEpisodeAction(
        private val viewModel: PodcastChannelViewModel,
        private val episode: PodcastEpisode
    ) :
        suspend (CoroutineScope) -> Unit {
        override suspend operator fun invoke(p1: CoroutineScope) {
            viewModel.episodeUpdateFlow.emit(episode)
        }
    }
}
