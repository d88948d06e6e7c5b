package com.brivalor.service.podcast

import android.app.Notification
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.brivalor.feature.podcast.PodcastDownloadProvider
import com.brivalor.service.ResourceIds

/**
 * The service PodcastDownloadController sends its add and remove requests to. It runs the
 * shared download manager and shows the download progress on the podcast download channel.
 */
@OptIn(UnstableApi::class)
class PodcastDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    PodcastDownloadProvider.CHANNEL_ID,
    ResourceIds.StringIds.podcast_download,
    0
) {

    override fun getDownloadManager(): DownloadManager = PodcastDownloadProvider.getDownloadManager(this)

    // No scheduler: downloads are only resumed while the service is running.
    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        PodcastDownloadProvider.getNotificationHelper(this).buildProgressNotification(
            this,
            ResourceIds.Drawables.ic_notification_logo,
            null,
            null,
            downloads,
            notMetRequirements
        )

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 1
    }
}
