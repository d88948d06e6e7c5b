// Stands in for Play Engage's PublishRecommendationClustersRequest (play engage, served by no
// registry here): the recommendation clusters to publish; there is no engage service to send them to.
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.RecommendationCluster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishRecommendationClustersRequest {
    private final List<RecommendationCluster> recommendationClusters;

    private PublishRecommendationClustersRequest(Builder builder) {
        recommendationClusters = Collections.unmodifiableList(new ArrayList<>(builder.clusters));
    }

    public List<RecommendationCluster> getRecommendationClusters() {
        return recommendationClusters;
    }

    public static class Builder {
        private final List<RecommendationCluster> clusters = new ArrayList<>();

        public Builder addRecommendationCluster(RecommendationCluster cluster) {
            clusters.add(cluster);
            return this;
        }

        public PublishRecommendationClustersRequest build() {
            return new PublishRecommendationClustersRequest(this);
        }
    }
}
