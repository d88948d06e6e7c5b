/*
 * Supplies Android Engage SDK clusters: two streams of RecommendationCluster lists and one
 * ContinuationCluster.
 */
package com.brivalor.domain.usecase;

import com.google.android.engage.common.datamodel.ContinuationCluster;
import com.google.android.engage.common.datamodel.RecommendationCluster;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for Android Engage integration operations.
 */
public interface EngageClusterUseCase {

    @NotNull
    Flow<List<RecommendationCluster>> observeFeatured();

    @NotNull
    Flow<List<RecommendationCluster>> observeRecommendations();

    /**
     * Unlike the two lists above, returned directly rather than through a Flow.
     */
    @NotNull
    ContinuationCluster getContinuation();
}
