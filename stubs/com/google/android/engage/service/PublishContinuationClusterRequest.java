// Stands in for Play Engage's PublishContinuationClusterRequest (play engage, served by no
// registry here): there is no engage service to send it to, so it keeps none of its values.
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.ContinuationCluster;

public class PublishContinuationClusterRequest {

    private PublishContinuationClusterRequest() {
    }

    public static class Builder {

        public Builder setContinuationCluster(ContinuationCluster continuationCluster) {
            return this;
        }

        public PublishContinuationClusterRequest build() {
            return new PublishContinuationClusterRequest();
        }
    }
}
