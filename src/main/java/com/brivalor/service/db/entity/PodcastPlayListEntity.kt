/*
 * Stores one entry of a downloaded podcast episode's play list as a Room row keyed by episode id
 * and list position, and the rows are deleted with their parent download row through the cascading
 * foreign key. toPlayListItem turns a row back into a play list item, using the library's track
 * for music entries and the stored fields for spoken ones.
 */
package com.brivalor.service.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import app.card.EpisodeMusic
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TypedItem
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp

@Entity(
    tableName = "podcast_download_play_list",
    primaryKeys = [
        "episode_id",
        "play_list_index",
    ],
    foreignKeys = [
        ForeignKey(
            entity = PodcastDownloadEntity::class,
            parentColumns = arrayOf("episode_id"),
            childColumns = arrayOf("episode_id"),
            onDelete = ForeignKey.CASCADE
        )
    ],
)
data class PodcastPlayListEntity(
    @ColumnInfo(name = "episode_id") val episodeId: String,
    @ColumnInfo(name = "play_list_index") val index: Int,
    @ColumnInfo(name = "download_progress") val downloadProgress: Int,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "id") val id: Long?,
    @ColumnInfo(name = "url") val url: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "duration") val duration: Long?,
) {

    // A non-null id marks a music entry and yields EpisodeMusic; otherwise the row is a spoken
    // segment, whose title and url must be non-null or the !! throws, while a missing duration
    // becomes 0.
    fun toPlayListItem(episode: PodcastEpisode): TypedItem {
        return id?.let { trackId ->
            val linear = KKApp.libraryManager?.getTrack(trackId)
            // False when the library manager or its filtered download list is null, so the track
            // is then flagged too.
            val downloaded = KKApp.libraryManager?.getDownloadedTracksFiltered()?.any { it.id == trackId } == true
            // A track missing from the downloaded list is flagged with download exception 2
            if (linear != null) {
                linear.downloadException = if (downloaded) linear.downloadException else 2
            }
            EpisodeMusic(
                type = type,
                id = trackId,
                track = linear ?: Track()
            )
        } ?: EpisodeSpoken(
            type = type,
            title = title!!,
            episodeName = episode.title,
            image = episode.image.orEmpty(),
            duration = duration ?: 0,
            url = url!!
        )
    }
}
