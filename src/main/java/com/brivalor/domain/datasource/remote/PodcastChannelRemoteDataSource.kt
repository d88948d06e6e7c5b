package com.brivalor.domain.datasource.remote

import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import com.brivalor.repository.remote.api.PodcastApi
import com.brivalor.repository.remote.util.RequestHeaders
import discover.entity.PodcastEpisodeCollectionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import podcast.factory.PodcastFactory

class PodcastChannelRemoteDataSource(
    private val podcastApi: PodcastApi
) {
    fun follow(id: String): Flow<Unit> = podcastApi.podcastFollow(RequestHeaders.sidHeaders(), id)

    fun unfollow(id: String): Flow<Unit> = podcastApi.podcastUnFollow(RequestHeaders.sidHeaders(), id)

    fun fetchChannelInfo(id: String): Flow<PodcastChannelInfo?> {
        return podcastApi.fetchPodcastChannelInfo(RequestHeaders.sidHeaders(), id).map { it.data?.toMutableModel() }
    }

    /**
     * update (auto play from an episode) asks for the episodes after offset in ascending order;
     * otherwise the newest come first.
     */
    fun fetchEpisodes(id: String, offset: String, update: Boolean): Flow<Pair<String, MutableList<PodcastEpisode>>> {
        return podcastApi.fetchPodcastChannelEpisodes(RequestHeaders.sidHeaders(), id, offset, 50, if (update) "asc" else "desc")
            .map { (it.paging?.offset ?: "") to PodcastFactory.createEpisodes(it.data) }
    }

    fun fetchEpisodeCollections(episodes: List<PodcastEpisode>): Flow<MutableList<PodcastEpisodeCollectionEntity>> {
        return podcastApi.fetchEpisodeSaved(RequestHeaders.sidHeaders(), episodes.joinToString(",") { it.id })
            .map { it.data.toMutableList() }
    }
}
