package com.brivalor.service.publish

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivalor.domain.usecase.SyncWorkUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs one publish task for Play's Engage service, the one the PUBLISH_TYPE input names. It gives up
 * after MAX_PUBLISH_ATTEMPTS runs, or at once when the Engage service is not on the device.
 */
class EngageServiceWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

    private val publisher: SyncWorkUseCase by inject()

    override suspend fun doWork(): Result {
        if (runAttemptCount >= PublishConstants.MAX_PUBLISH_ATTEMPTS) {
            return Result.failure()
        }
        if (publisher.shouldSync() != true) {
            return Result.failure()
        }
        return when (inputData.getString(PublishConstants.EXTRA_PUBLISH_TYPE)) {
            PublishConstants.PUBLISH_TYPE_RECOMMENDATIONS,
            PublishConstants.PUBLISH_TYPE_RECOMMENDATIONS_PERIODICALLY_LOGOUT_USER -> publisher.runSync()
            PublishConstants.PUBLISH_TYPE_CONTINUATION -> publisher.runRetry()
            PublishConstants.PUBLISH_TYPE_DELETION -> publisher.runCleanup()
            else -> Result.failure()
        } ?: Result.failure()
    }
}
