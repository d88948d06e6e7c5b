/*
 * Gson envelope whose data object holds the playlist wrapper.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName

data class PodcastPlaylistDataEntity(
    @SerializedName("data") var data: PodcastPlayListEntity
)
