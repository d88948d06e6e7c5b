/*
 * Holds the track currently playing, as read by Gson, and maps it to a CurrentPlayingInfo that
 * keeps only id, name, url, duration and explicit.
 */
package app.catalog.dto

import app.music.info.CurrentPlayingInfo
import com.google.gson.annotations.SerializedName

data class CurrentPlaying(
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("explicit")
    val explicit: Boolean? = null,
    @SerializedName("artist")
    val artist: Artist? = null,
    @SerializedName("album")
    val album: Album? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("started_at")
    val startedAt: Int? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("url")
    val url: String? = null
) {
    fun toDomainModel(): CurrentPlayingInfo {
        // A missing duration becomes -1, which keeps it apart from a reported duration of 0.
        // Missing strings become empty and explicit defaults to false.
        return CurrentPlayingInfo(
            id.orEmpty(), name.orEmpty(), url.orEmpty(), duration ?: -1, explicit ?: false
        )
    }
}
