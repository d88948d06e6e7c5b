/*
 * Gson model of one playlist entry; only type is non-null, and JSON duration_ms fills duration.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName

data class PodcastPlayList(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: Long?,
    @SerializedName("url") val url: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("duration_ms") val duration: Long?
)
