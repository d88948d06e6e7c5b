// Stands in for Play Engage's DeleteClustersRequest (play engage, served by no registry here):
// there is no engage service to send it to, so it keeps none of its values.
package com.google.android.engage.service;

public class DeleteClustersRequest {

    private DeleteClustersRequest() {
    }

    public static class Builder {

        public Builder addClusterType(int clusterType) {
            return this;
        }

        public DeleteClustersRequest build() {
            return new DeleteClustersRequest();
        }
    }
}
