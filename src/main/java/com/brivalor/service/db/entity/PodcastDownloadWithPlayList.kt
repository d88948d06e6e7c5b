/*
 * Room result pairing a download row with every playlist row whose episode_id matches, filled by
 * Room's relation loading.
 */
package com.brivalor.service.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class PodcastDownloadWithPlayList(
    @Embedded
    val podcastDownloadEntity: PodcastDownloadEntity?,

    @Relation(
        parentColumn = "episode_id",
        entityColumn = "episode_id"
    )
    val playList: List<PodcastPlayListEntity>
)
