/*
 * Gson fills titleFormat and descriptionFormat from the plain "title" and "description" JSON keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RecommendedArtistPlaylistsI18nEntity(
    @SerializedName("title")
    val titleFormat: String,
    @SerializedName("description")
    val descriptionFormat: String
)
