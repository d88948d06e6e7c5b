// Stands in for Play Engage's AppEngagePublishClient (play engage, served by no registry here):
// there is no engage service on the device, so it reports the service unavailable and every
// publish, delete or status call fails with SERVICE_NOT_FOUND (1).
package com.google.android.engage.service;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppEngagePublishClient {
    private static final int SERVICE_NOT_FOUND = 1;

    public AppEngagePublishClient(Context context) {
    }

    public Task<Boolean> isServiceAvailable() {
        return Tasks.forResult(false);
    }

    public Task<Void> publishContinuationCluster(PublishContinuationClusterRequest request) {
        return notFound();
    }

    public Task<Void> publishRecommendationClusters(PublishRecommendationClustersRequest request) {
        return notFound();
    }

    public Task<Void> deleteClusters(DeleteClustersRequest request) {
        return notFound();
    }

    public Task<Void> deleteContinuationCluster() {
        return notFound();
    }

    public Task<Void> updatePublishStatus(PublishStatusRequest request) {
        return notFound();
    }

    private static Task<Void> notFound() {
        return Tasks.forException(new AppEngageException(SERVICE_NOT_FOUND));
    }
}
