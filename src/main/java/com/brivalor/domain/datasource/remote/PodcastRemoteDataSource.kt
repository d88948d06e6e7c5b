package com.brivalor.domain.datasource.remote

import app.podcast.entity.PodcastPlayList
import com.brivalor.repository.remote.api.PodcastApi
import com.brivalor.repository.remote.util.RequestHeaders
import discover.entity.PodcastEpisode
import discover.entity.PodcastEpisodeCollectionEntity
import discover.entity.TimedText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PodcastRemoteDataSource(
    private val podcastApi: PodcastApi
) {
    fun observeNewEpisodes(): Flow<List<app.card.PodcastEpisode>> {
        return podcastApi.fetchPodcastNewestEpisode(RequestHeaders.sidHeaders()).map { entity -> entity.data.orEmpty().map { it.toEpisodeModel() } }
    }

    fun observeEpisode(episodeId: String): Flow<PodcastEpisode> {
        return podcastApi.fetchEpisodeInfo(RequestHeaders.sidHeaders(), episodeId).map { it.data }
    }

    fun observeEpisodeCollection(id: String): Flow<PodcastEpisodeCollectionEntity> {
        return observeEpisodeCollections(id).map { it.first() }
    }

    fun observeEpisodeCollections(ids: String): Flow<List<PodcastEpisodeCollectionEntity>> {
        return podcastApi.fetchEpisodeSaved(RequestHeaders.sidHeaders(), ids).map { it.data }
    }

    fun observePlayLists(episodeId: String): Flow<List<PodcastPlayList>> {
        return podcastApi.fetchEpisodePlayList(RequestHeaders.sidHeaders(), episodeId).map { it.data.playList }
    }

    fun observeTranscripts(episodeId: String): Flow<List<TimedText>> {
        return podcastApi.fetchEpisodeTranscript(RequestHeaders.sidHeaders(), episodeId).map { it.data?.transcripts.orEmpty() }
    }
}
