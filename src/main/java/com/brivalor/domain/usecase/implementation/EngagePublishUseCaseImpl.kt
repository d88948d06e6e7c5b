/*
 * Publishes and removes Engage clusters through AppEngagePublishClient as a sync-work use case,
 * and picks what to send from login state, session id and the user's track history. runSync
 * publishes recommendation clusters built by ClusterRequestFactory, runRetry publishes or deletes
 * the continuation cluster, and runCleanup deletes two cluster types. Each of these calls goes
 * through publishAndProvideResult, which first reports a status code and then turns the task's
 * outcome into a WorkManager Result. isRunning and cancel share nextPublishTime in the user-scoped
 * preference store.
 */
package com.brivalor.domain.usecase.implementation

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.google.android.engage.service.AppEngageException
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.DeleteClustersRequest
import com.google.android.engage.service.PublishRecommendationClustersRequest
import com.google.android.engage.service.PublishStatusRequest
import com.google.android.gms.tasks.Task
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.domain.usecase.SyncWorkUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.publish.ClusterRequestFactory
import com.brivalor.service.publish.GooglePlayCollectionsPublish
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EngagePublishUseCaseImpl(context: Context) : SyncWorkUseCase, KoinComponent {
    companion object {
        private const val TAG = "EngagePublishUseCaseImpl"
    }

    private val client: AppEngagePublishClient = AppEngagePublishClient(context)
    private val apiSession: LoginStatusProvider by inject()
    private val publisher = ClusterRequestFactory()

    override suspend fun shouldSync(): Boolean {
        // Suspends until the availability task completes, and an exception from that task reaches
        // the caller.
        return client.isServiceAvailable.await()
    }

    override suspend fun runRetry(): Result {
        // A missing user controller counts as an empty history, so it leads to deletion.
        val trackHistory = KKApp.getUserController()?.getTrackHistory() ?: emptyList()
        // A logged-in user with history gets the continuation cluster uploaded. An empty history
        // deletes it whether or not the user is logged in. A logged-out user with history
        // publishes nothing and still gets success.
        if (apiSession.isLoggedIn && trackHistory.isNotEmpty()) {
            return uploadContinuationClusters()
        } else if (trackHistory.isEmpty()) {
            return deleteContinuationCluster()
        }

        return Result.success()
    }

    override suspend fun runSync(): Result {
        // A null session id ends the sync with success and publishes nothing.
        val id = apiSession.sessionId ?: return Result.success()
        if (id.isNotEmpty() && apiSession.isLoggedIn) {
            return publishRecommendationClusters(publisher.constructRecommendationClustersRequest())
        }

        // Mixed states fall through to success without publishing: a non-empty id while logged
        // out, or an empty id while logged in.
        if (id.isEmpty() && !apiSession.isLoggedIn) {
            KKDebug.info(TAG, "user is logout")
            return publishRecommendationClusters(publisher.constructRecommendationClustersRequestForNotSignIn())
        }

        return Result.success()
    }


    override suspend fun runCleanup(): Result {
        return client.deleteClusters(
            DeleteClustersRequest.Builder()
                .addClusterType(3)
                .addClusterType(1)
                .build()
        ).publishAndProvideResult(1)
    }

    override fun isRunning(): Boolean {
        // True once the current time passes nextPublishTime, or when it was never set (0). cancel
        // moves it forward, so this stays false until that time.
        return System.currentTimeMillis() > PreferenceManager2.userScopedStoreE.nextPublishTime || PreferenceManager2.userScopedStoreE.nextPublishTime == 0L
    }

    override fun cancel() {
        // Next publish is allowed one day from now
        PreferenceManager2.userScopedStoreE.nextPublishTime = System.currentTimeMillis() + 86_400_000
    }

    private suspend fun deleteContinuationCluster(): Result {
        return client.deleteContinuationCluster()
            .publishAndProvideResult(6)
    }

    private suspend fun publishRecommendationClusters(
        request: PublishRecommendationClustersRequest
    ): Result {
        // An empty request is not sent. Status code 6 is reported instead, and the work still
        // succeeds.
        return if (request.recommendationClusters.isEmpty()) {
            KKDebug.info(TAG, "recommendation clusters is empty")
            updatePublishStatus(6)
            Result.success()
        } else {
            publishRecommendationClustersDirect(request)
        }
    }

    private suspend fun Task<Void>.publishAndProvideResult(status: Int): Result {
        // The status update starts before the await and is not itself awaited, so its failure is
        // only logged and never changes the returned Result.
        updatePublishStatus(status)
        return try {
            await()
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Exceptions other than AppEngageException fail without being logged. Engage errors
            // are logged and become retry only when GooglePlayCollectionsPublish judges them
            // retryable; otherwise they fail.
            if (e !is AppEngageException) return Result.failure()
            GooglePlayCollectionsPublish.logPublishError(e)
            if (GooglePlayCollectionsPublish.isRetryableError(e)) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    private fun updatePublishStatus(
        publishStatus: Int
    ) {
        client.updatePublishStatus(
            PublishStatusRequest.Builder().setStatusCode(publishStatus).build()
        ).addOnSuccessListener {
            KKDebug.info(
                TAG, "Successfully updated publish status code to $publishStatus"
            )
        }
            .addOnFailureListener {
                KKDebug.error(
                    TAG,
                    "Failed to update publish status code to $publishStatus\n${it.stackTrace}"
                )
            }
    }

    private suspend fun uploadContinuationClusters(): Result {
        // The continuation request is built at call time, so it reflects the current state from
        // the factory.
        return client.publishContinuationCluster(
            publisher.constructContinuationClusterRequest()
        ).publishAndProvideResult(0)
    }

    private suspend fun publishRecommendationClustersDirect(
        request: PublishRecommendationClustersRequest
    ): Result = client.publishRecommendationClusters(request)
        .publishAndProvideResult(0)
}
