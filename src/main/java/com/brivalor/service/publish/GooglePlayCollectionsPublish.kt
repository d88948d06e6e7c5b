package com.brivalor.service.publish

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.engage.service.AppEngageException
import com.brivalor.library.utils.KKDebug
import java.util.concurrent.TimeUnit

/**
 * Schedules EngageServiceWorker jobs through WorkManager. Each job carries a "PUBLISH_TYPE" input
 * string that selects what the worker publishes.
 */
object GooglePlayCollectionsPublish {
    private const val PERIODIC_INTERVAL_HOURS = 24

    private const val LOG_TAG = "GooglePlayCollectionsPublish"

    /**
     * KEEP leaves an already scheduled job with the same unique name untouched. Repeated calls
     * therefore do not restart the 24-hour cycle or change its input.
     */
    private fun enqueuePeriodicPublish(uniqueName: String, publishType: String, context: Context) {
        // The work waits until the device has a connected network, then runs.
        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = PeriodicWorkRequest.Builder(
            EngageServiceWorker::class.java,
            PERIODIC_INTERVAL_HOURS.toLong(),
            TimeUnit.HOURS
        ).setConstraints(constraint)
            .setInputData(Data.Builder().put("PUBLISH_TYPE", publishType).build())
            .build()

        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            uniqueName,
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }

    /**
     * REPLACE cancels any pending or running work with the same unique name before enqueuing this
     * one. Only the latest request of each kind runs.
     */
    private fun enqueueOneTimePublish(uniqueName: String, publishType: String, context: Context) {
        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(
            EngageServiceWorker::class.java
        ).setConstraints(constraint)
            .setInputData(Data.Builder().put("PUBLISH_TYPE", publishType).build())
            .build()

        WorkManager.getInstance(context).enqueueUniqueWork(
            uniqueName,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    /**
     * Its unique name differs from the one-time "Upload Recommendations", so the periodic job and
     * one-off uploads do not replace each other.
     */
    fun schedulePeriodicLogoutPublish(context: Context) {
        enqueuePeriodicPublish(
            "Periodically Upload Recommendations",
            "PUBLISH_RECOMMENDATIONS_PERIODICALLY_LOGOUT_USER",
            context
        )
    }

    fun requestDeleteClusters(context: Context) {
        enqueueOneTimePublish(
            "Delete Clusters",
            "PUBLISH_DELETION",
            context
        )
    }

    /**
     * Returns true only for codes 3, 6 and 7. Every other code, including unknown ones, yields
     * false.
     */
    fun isRetryableError(publishingException: AppEngageException): Boolean {
        when (publishingException.errorCode) {
            1 -> { // SERVICE_NOT_FOUND - The service is not available on the given device
                return false
            }
            2 -> { // SERVICE_NOT_AVAILABLE - The service is available on the given device, but not available at the time of the call
                return false
            }
            3 -> { // SERVICE_CALL_EXECUTION_FAILURE - The task execution failed due to threading issues, can be retried
                return true
            }
            4 -> { // SERVICE_CALL_PERMISSION_DENIED - The caller is not allowed to make the service call
                return false
            }
            5 -> { // SERVICE_CALL_INVALID_ARGUMENT - The request contains invalid data (e.g. more than allowed number of clusters)
                return false
            }
            6 -> { // SERVICE_CALL_INTERNAL - There is an error on the service side
                return true
            }
            7 -> { // SERVICE_CALL_RESOURCE_EXHAUSTED - The service call is made too frequently
                return true
            }
            else -> {
                // Unknown codes are logged with the exception message and then fall through to the
                // non-retryable result.
                KKDebug.warning(LOG_TAG, publishingException.localizedMessage)
            }
        }
        return false
    }

    /**
     * Only writes a warning. It has no effect on whether the caller retries.
     */
    fun logPublishError(publishingException: AppEngageException) {
        when (publishingException.errorCode) {
            1 -> { // SERVICE_NOT_FOUND - The service is not available on the given device
                KKDebug.warning(LOG_TAG, "SERVICE_NOT_FOUND - The service is not available on the given device")
            }
            2 -> { // SERVICE_NOT_AVAILABLE - The service is available on the given device, but not available at the time of the call
                KKDebug.warning(LOG_TAG, "SERVICE_NOT_AVAILABLE - The service is available on the given device, but not available at the time of the call")
            }
            3 -> { // SERVICE_CALL_EXECUTION_FAILURE - The task execution failed due to threading issues, can be retried
                KKDebug.warning(LOG_TAG, "SERVICE_CALL_EXECUTION_FAILURE - The task execution failed due to threading issues, can be retired")
            }
            4 -> { // SERVICE_CALL_PERMISSION_DENIED - The caller is not allowed to make the service call
                KKDebug.warning(LOG_TAG, "SERVICE_CALL_PERMISSION_DENIED - The The caller is not allowed to make the service call")
            }
            5 -> { // SERVICE_CALL_INVALID_ARGUMENT - The request contains invalid data (e.g. more than allowed number of clusters)
                KKDebug.warning(LOG_TAG, "SERVICE_CALL_INVALID_ARGUMENT - The request contains invalid data (e.g. more than allowed number of clusters")
            }
            6 -> { // SERVICE_CALL_INTERNAL - There is an error on the service side
                KKDebug.warning(LOG_TAG, "SERVICE_CALL_INTERNAL - There is an error on the service side")
            }
            7 -> { // SERVICE_CALL_RESOURCE_EXHAUSTED - The service call is made too frequently
                KKDebug.warning(LOG_TAG, "SERVICE_CALL_RESOURCE_EXHAUSTED - The service call is made too frequently")
            }
            else -> {
                KKDebug.warning(LOG_TAG, "An unknown error has occurred")
            }
        }
    }

    fun uploadContinuation(context: Context) {
        enqueueOneTimePublish(
            "Upload Continuation",
            "PUBLISH_CONTINUATION",
            context
        )
    }

    /**
     * A second call before the first job runs replaces the pending upload rather than queuing
     * another.
     */
    fun uploadRecommendations(context: Context) {
        enqueueOneTimePublish(
            "Upload Recommendations",
            "PUBLISH_RECOMMENDATIONS",
            context
        )
    }
}
