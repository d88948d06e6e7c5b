/*
 * Wraps an EpisodeRepository, passing most calls straight through. observeRecent chains four
 * repository flows: the list from observeDownloads goes to observePodcast, each result goes to
 * playEpisode, and each of those results starts markPlayed. The time of the first record is kept
 * in a local variable for the last step. updateDuration and updateTimestamp share one repository
 * call and differ only in its boolean flag.
 */
package com.brivalor.domain.usecase.implementation

import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TypedItem
import error.ApiMockingEntity
import com.brivalor.domain.repository.EpisodeRepository
import com.brivalor.domain.usecase.EpisodeCacheUseCase
import com.brivalor.service.`object`.Track
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onEach
import podcast.metering.PlaybackRecord

@ExperimentalCoroutinesApi
class PodcastMeteringUseCaseImpl(private val podcastMeteringRepository: EpisodeRepository) :
    EpisodeCacheUseCase {

    /**
     * An empty list throws ApiMockingEntity inside onEach, which ends the whole returned flow with
     * that error, so the later stages never run for it. flatMapMerge runs inner flows
     * concurrently, so markPlayed gets whatever value holds when that stage's lambda runs.
     */
    override fun observeRecent(): Flow<Unit> {
        // time of the first pending record, handed to markPlayed at the end of the chain
        var value = 0L
        return podcastMeteringRepository.observeDownloads()
            .onEach {
                if (it.isEmpty()) {
                    throw ApiMockingEntity()
                } else {
                    value = it.firstOrNull()?.time ?: 0L
                }
            }
            .flatMapMerge { podcastMeteringRepository.observePodcast(it) }
            .flatMapMerge {
                podcastMeteringRepository.playEpisode(it)
            }
            .flatMapMerge { podcastMeteringRepository.markPlayed(value) }
    }

    override fun observeCachedEpisodes(): Flow<List<PlaybackRecord>> =
        podcastMeteringRepository.listEpisodes()

    override fun updateEpisodePosition(episode: PodcastEpisode, position: Long) {
        // clearAll runs first, then the new position for this episode is written.
        podcastMeteringRepository.clearAll()
        podcastMeteringRepository.updatePosition(episode, position)
    }

    override fun saveEpisode(
        track: Track,
        position: Long
    ) = podcastMeteringRepository.saveEpisode(track, position)

    override fun deleteEpisode(id: Long) = podcastMeteringRepository.removeEpisode(id)

    override fun deleteEpisodes(list: List<TypedItem>?) =
        podcastMeteringRepository.deleteEpisodes(list)

    override fun updateStatus(part: EpisodeSpoken, position: Long) =
        podcastMeteringRepository.updateStatus(part, position)

    override fun updateDuration(id: Long, duration: Long) {
        // The flag true marks the value as a duration; updateTimestamp passes false for the same
        // call.
        podcastMeteringRepository.getEpisode(id, duration, true)
    }

    override fun updateTimestamp(id: Long, timestamp: Long) {
        podcastMeteringRepository.getEpisode(id, timestamp, false)
    }
}
