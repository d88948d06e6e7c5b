/*
 * Models a playlist that Gson decodes from snake_case JSON keys, embedding its owner as a
 * UserEntity and its cover as a PhotoInfo.
 */
package app.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

/**
 * Of all these fields, only playbackUri is declared nullable.
 */
data class PlaylistEntity(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("status_msg") val statusMsg: String,
    @SerializedName("collectable") val isCollectable: Boolean,
    @SerializedName("collected") val isCollected: Boolean,
    @SerializedName("title") val title: String,
    @SerializedName("cover_photo_info") val photoInfo: PhotoInfo,
    @SerializedName("playback_uri") val playbackUri: String?,
    @SerializedName("user") val user: UserEntity,
    @SerializedName("updated_at") val updateAt: Long
)
