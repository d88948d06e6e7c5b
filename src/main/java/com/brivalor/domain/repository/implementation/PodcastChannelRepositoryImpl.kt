/*
 * Serves podcast channel data by passing follow, unfollow, channel info, episode paging and
 * episode collection lookups to a remote data source as cold flows. Follow and unfollow treat a
 * NullPointerException as success. syncEpisodeCollections takes the outputs of observePlaylist and
 * observeLinks and merges collection flags into the page on the IO dispatcher. setFlag only logs
 * an analytics event.
 */
package com.brivalor.domain.repository.implementation

import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import com.brivalor.domain.datasource.remote.PodcastChannelRemoteDataSource
import com.brivalor.domain.repository.PlaylistRepository2
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp
import discover.entity.PodcastEpisodeCollectionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PodcastChannelRepositoryImpl(private val podcastChannelRemoteDataSource: PodcastChannelRemoteDataSource) : PlaylistRepository2 {
    override fun podcastFollow(id: String): Flow<Unit> {
        return podcastChannelRemoteDataSource.follow(id).catch {
            when (it) {
                is NullPointerException -> {
                    // A NullPointerException from the remote flow still emits Unit, so collectors
                    // see one value; any other error is rethrown downstream.
                    emit(Unit)
                }
                else -> {
                    throw it
                }
            }
        }
    }

    override fun podcastUnFollow(id: String): Flow<Unit> {
        return podcastChannelRemoteDataSource.unfollow(id).catch {
            when (it) {
                is NullPointerException -> {
                    // Same handling as podcastFollow: only NullPointerException is swallowed.
                    emit(Unit)
                }
                else -> {
                    throw it
                }
            }
        }
    }

    override fun observeInfo(id: String): Flow<PodcastChannelInfo?> {
        return podcastChannelRemoteDataSource.fetchChannelInfo(id)
    }

    override fun observePlaylist(
        id: String,
        offset: String,
        update: Boolean,
    ): Flow<Pair<String, MutableList<PodcastEpisode>>> {
        return podcastChannelRemoteDataSource.fetchEpisodes(id, offset, update)
    }

    override fun observeLinks(episodes: List<PodcastEpisode>): Flow<MutableList<PodcastEpisodeCollectionEntity>> {
        return podcastChannelRemoteDataSource.fetchEpisodeCollections(episodes)
    }

    override fun syncEpisodeCollections(
        pair: Pair<String, MutableList<PodcastEpisode>>,
        collections: MutableList<PodcastEpisodeCollectionEntity>,
    ): Flow<Pair<String, MutableList<PodcastEpisode>>> {
        return flow {
            if (collections.isNotEmpty()) {
                // Each entity sets isCollected on the first episode with the same id; a null flag
                // becomes false, and unmatched entities are ignored. For example, an entity with
                // id "e2" and a null flag sets episode "e2" to false.
                collections.forEach { link ->
                    pair.second.firstOrNull {
                        it.id == link.id
                    }?.isCollected = link.isCollected ?: false
                }
            }
            // The same pair is emitted, with its episodes changed in place, so the offset string
            // passes through unchanged.
            emit(pair)
        }.flowOn(Dispatchers.IO)
    }

    override fun setFlag(episodeId: String, flag: Boolean) {
        // Logs a "Switch" event whose object id is "on" or "off" from flag; no episode state
        // changes here.
        EventLogController.recordEvent(
            EventLogBuilder("Switch")
                .setScreenName("Podcast channel more")
                .setSystemTab(KKApp.referrerUrl)
                .setObjectType("collect podcast")
                .setObjectId(if (flag) "on" else "off")
                .setSourceType("episode")
                .setSourceId(episodeId)
                .setVersion("1.1")
                .build()
        )
    }
}
