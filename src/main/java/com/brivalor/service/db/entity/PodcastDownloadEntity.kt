package com.brivalor.service.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.card.PodcastEpisode
import discover.entity.TimedText
import java.util.Date

@Entity(tableName = "podcast_download_episode")
data class PodcastDownloadEntity(
    @PrimaryKey
    @ColumnInfo(name = "episode_id")
    val episodeId: String,

    @ColumnInfo(name = "channel_id")
    val channelId: String,

    @ColumnInfo(name = "audio")
    val audio: String,

    @ColumnInfo(name = "description")
    val description: String,

    @ColumnInfo(name = "duration")
    val duration: Long,

    @ColumnInfo(name = "explicit")
    val explicit: Boolean,

    @ColumnInfo(name = "episode_large_image")
    val episodeLargeImage: String,

    @ColumnInfo(name = "channel_small_image")
    val channelSmallImage: String,

    @ColumnInfo(name = "is_collected")
    val isCollected: Boolean,

    @ColumnInfo(name = "episode_title")
    val episodeTitle: String,

    @ColumnInfo(name = "channel_title")
    val channelTitle: String,

    @ColumnInfo(name = "transcript")
    val transcript: List<TimedText>,

    @ColumnInfo(name = "has_playlist")
    val hasPlaylist: Boolean,

    @ColumnInfo(name = "has_transcript")
    val hasTranscript: Boolean,

    @ColumnInfo(name = "listen_completed_at")
    val listenCompletedAt: Date? = null,

    @ColumnInfo(name = "download_at")
    val downloadAt: Date,

    @ColumnInfo(name = "download_progress")
    val downloadProgress: Int,

    @ColumnInfo(name = "download_state")
    val downloadState: Int
) {
    /**
     * Values written to download_state, from NONE (-1) through IDLE and DOWNLOADING to COMPLETED
     * (2); the column is a plain Int, so nothing restricts it to these.
     */
    interface DownloadState {
        companion object {
            const val NONE = -1
            const val IDLE = 0
            const val DOWNLOADING = 1
            const val COMPLETED = 2
        }
    }

    /**
     * Copies only the episode and channel fields. Transcript, listen time, download time, progress
     * and state are left out of the result. The episode takes the large image and its channel the
     * small one.
     */
    fun toDownloadItem(): PodcastEpisode {
        return PodcastEpisode().apply {
            id = episodeId
            title = episodeTitle
            description = this@PodcastDownloadEntity.description
            duration = this@PodcastDownloadEntity.duration
            audio = this@PodcastDownloadEntity.audio
            image = episodeLargeImage
            explicit = this@PodcastDownloadEntity.explicit
            hasPlaylist = this@PodcastDownloadEntity.hasPlaylist
            hasTranscript = this@PodcastDownloadEntity.hasTranscript
            isCollected = this@PodcastDownloadEntity.isCollected
            // Inside run the channel is the nearest receiver, so id, title and image set the
            // existing channel object's fields, not the episode's.
            channel.run {
                id = this@PodcastDownloadEntity.channelId
                title = channelTitle
                image = channelSmallImage
            }
        }
    }
}
