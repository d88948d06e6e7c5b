/*
 * Holds an artist's id, name and images, as nested in AlbumEntity.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class ArtistEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("images")
    val images: List<ImageEntity>,
    @SerializedName("name")
    val name: String
)
