/*
 * Describes a user, as embedded in PlaylistEntity, keyed by the numeric msno and carrying a
 * nickname and photo.
 */
package app.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

data class UserEntity(
    @SerializedName("msno") val msno: Long,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("user_photo_info") val photoInfo: PhotoInfo
)
