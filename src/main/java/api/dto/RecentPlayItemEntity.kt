/*
 * Gson maps one recent-play item here, reading keys such as "cover_photo_info" into photo.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

/**
 * Only songName, artists and adTitle are nullable, and adTitle takes the JSON "title" key, not a
 * key named after itself.
 */
data class RecentPlayItemEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("song_name")
    val songName: String?,
    @SerializedName("cover_photo_info")
    val photo: PhotoInfo,
    @SerializedName("artists")
    val artists: List<String>?,
    @SerializedName("uri")
    val uri: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("tracking")
    val tracking: String,
    @SerializedName("title")
    val adTitle: String?,
)
