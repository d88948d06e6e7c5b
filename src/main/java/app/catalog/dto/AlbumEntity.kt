/*
 * Holds a fuller album record decoded by Gson, with its artist, the images, services, territories
 * and release date, each mapped from a snake_case JSON key.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * No property is nullable and none has a default, so Kotlin code must pass every value;
 * releaseDate and its precision stay raw strings.
 */
data class AlbumEntity(
    @SerializedName("artist")
    val artist: ArtistEntity,
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("available_services")
    val availableServices: List<String>,
    @SerializedName("available_territories")
    val availableTerritories: List<String>,
    @SerializedName("description")
    val description: String,
    @SerializedName("explicitness")
    val explicitness: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("images")
    val images: List<ImageEntity>,
    @SerializedName("name")
    val name: String,
    @SerializedName("release_date")
    val releaseDate: String,
    @SerializedName("release_date_precision")
    val releaseDatePrecision: String
)
