/*
 * Builds Engage publish requests for continuation and recommendation clusters from data supplied
 * by a Koin-injected use case. Each builder method switches to the IO dispatcher, reads from the
 * use case and wraps the result in a request builder. The two recommendation methods differ only
 * in which use-case flow they drain.
 */
package com.brivalor.service.publish

import com.google.android.engage.common.datamodel.RecommendationCluster
import com.google.android.engage.service.PublishContinuationClusterRequest
import com.google.android.engage.service.PublishRecommendationClustersRequest
import com.brivalor.domain.usecase.EngageClusterUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClusterRequestFactory : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so the use case must be registered before any
     * builder method runs.
     */
    private val useCase by inject<EngageClusterUseCase>()

    suspend fun constructContinuationClusterRequest(): PublishContinuationClusterRequest {
        return withContext(Dispatchers.IO) {
            PublishContinuationClusterRequest.Builder()
                .setContinuationCluster(useCase.getContinuation())
                .build()
        }
    }

    suspend fun constructRecommendationClustersRequest(): PublishRecommendationClustersRequest {
        return withContext(Dispatchers.IO) {
            var recommendationClusterList: List<RecommendationCluster> = listOf()
            // Keep the last emitted cluster list
            useCase.observeRecommendations().collect {
                recommendationClusterList = it
            }

            PublishRecommendationClustersRequest.Builder()
                .apply {
                    // Clusters are added in the order the list holds them.
                    recommendationClusterList.forEach {
                        addRecommendationCluster(it)
                    }
                }
                .build()
        }
    }

    suspend fun constructRecommendationClustersRequestForNotSignIn(): PublishRecommendationClustersRequest {
        return withContext(Dispatchers.IO) {
            var recommendationClusterList: List<RecommendationCluster> = listOf()
            // Keep the last emitted cluster list
            useCase.observeFeatured().collect {
                recommendationClusterList = it
            }

            PublishRecommendationClustersRequest.Builder()
                .apply {
                    recommendationClusterList.forEach {
                        addRecommendationCluster(it)
                    }
                }
                .build()
        }
    }
}
