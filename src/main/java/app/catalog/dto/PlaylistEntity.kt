/*
 * Gson model of a playlist with its images, owner and title. The JSON updated_at field is read
 * into updateAt as a Long.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class PlaylistEntity(
    @SerializedName("images") val images: List<ImageEntity>,
    @SerializedName("id") val id: String,
    @SerializedName("owner") val owner: OwnerEntity,
    @SerializedName("title") val title: String,
    @SerializedName("updated_at") val updateAt: Long,
)
