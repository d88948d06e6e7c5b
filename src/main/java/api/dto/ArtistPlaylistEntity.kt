/*
 * Holds one artist playlist parsed by Gson; each property is filled from the JSON key in its
 * SerializedName annotation, so renaming a Kotlin property leaves the mapping unchanged.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

internal data class ArtistPlaylistEntity(
    @SerializedName("id") val id: String,
    @SerializedName("artist_id") val artistId: String,
    @SerializedName("artist_name") val artistName: String,
    @SerializedName("cover_photo_info") val cover: PhotoInfo,
    @SerializedName("background") val background: String,
    @SerializedName("artists") val artists: List<String>,
    @SerializedName("uri") val uri: String,
    @SerializedName("base_on") val baseOn: String,
)
