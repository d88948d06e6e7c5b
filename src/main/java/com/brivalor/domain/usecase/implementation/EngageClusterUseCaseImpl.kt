package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.repository.DiscoverRepository
import com.brivalor.domain.repository.MetricsRepository
import com.brivalor.domain.repository.PlayQueueRepository
import com.brivalor.domain.usecase.EngageClusterUseCase
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.publish.EngageEntityMapper
import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.common.datamodel.RecommendationCluster
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Builds the Engage clusters: the open API charts for users not signed in, the For You
 * recommendations and discover charts for signed-in users, and the play queue as continuation.
 * An empty source gives no cluster.
 */
class EngageClusterUseCaseImpl(
    private val discoverRepository: DiscoverRepository,
    private val metricsRepository: MetricsRepository,
    private val playQueueRepository: PlayQueueRepository,
    private val userInfo: UserInfo,
) : EngageClusterUseCase {

    override fun observeFeatured(): Flow<List<RecommendationCluster>> {
        return metricsRepository.observeSummary()
            .flatMapConcat { token -> metricsRepository.observeEntries(userInfo.country, token.accessToken) }
            .map { charts ->
                listOfNotNull(charts.takeIf { it.isNotEmpty() }?.let { list ->
                    RecommendationCluster.Builder()
                        .setTitle(list.first().title)
                        .apply { list.forEach { addEntity(EngageEntityMapper.toChartInfoEntity(it)) } }
                        .build()
                })
            }
    }

    override fun observeRecommendations(): Flow<List<RecommendationCluster>> {
        val charts = flow { emit(discoverRepository.loadCards()) }
        return combine(discoverRepository.observeCards(), discoverRepository.observeBanners(), charts) { songBased, banners, cards ->
            listOfNotNull(
                banners.takeIf { it.isNotEmpty() }?.let { list ->
                    RecommendationCluster.Builder()
                        .setTitle(list.first().title)
                        .apply { list.forEach { addEntity(EngageEntityMapper.toPlaylistEntity(it)) } }
                        .build()
                },
                songBased.takeIf { it.isNotEmpty() }?.let { list ->
                    RecommendationCluster.Builder()
                        .setTitle(list.first().title)
                        .apply { list.forEach { addEntity(EngageEntityMapper.toPlaylistEntityFromPlaylist(it)) } }
                        .build()
                },
                cards?.takeIf { it.isNotEmpty() }?.let { list ->
                    RecommendationCluster.Builder()
                        .setTitle(list.first().title)
                        .apply { list.forEach { addEntity(EngageEntityMapper.toChartEntity(it)) } }
                        .build()
                }
            )
        }
    }

    override fun getContinuation(): ContinuationCluster {
        return ContinuationCluster.Builder()
            .apply {
                playQueueRepository.getTracks().map { it.track }.filterIsInstance<Track>().forEach {
                    addEntity(EngageEntityMapper.toMusicTrackEntity(it))
                }
            }
            .build()
    }
}
