package com.brivalor.domain.repository

import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import discover.entity.PodcastEpisodeCollectionEntity
import kotlinx.coroutines.flow.Flow

interface PlaylistRepository2 {
    fun podcastFollow(id: String): Flow<Unit>

    fun podcastUnFollow(id: String): Flow<Unit>

    fun observeInfo(id: String): Flow<PodcastChannelInfo?>

    fun observePlaylist(id: String, offset: String, update: Boolean): Flow<Pair<String, MutableList<PodcastEpisode>>>

    fun observeLinks(episodes: List<PodcastEpisode>): Flow<MutableList<PodcastEpisodeCollectionEntity>>

    fun syncEpisodeCollections(
        pair: Pair<String, MutableList<PodcastEpisode>>,
        collections: MutableList<PodcastEpisodeCollectionEntity>,
    ): Flow<Pair<String, MutableList<PodcastEpisode>>>

    fun setFlag(episodeId: String, flag: Boolean)
}
