/*
 * Pairs a numeric statusCode with its ArtistPlaylistItemsEntity payload, and is visible only
 * inside this module.
 */
package api.dto

import com.google.gson.annotations.SerializedName

internal data class RecommendedArtistPlaylistsEntity(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("data")
    val data: ArtistPlaylistItemsEntity
)
