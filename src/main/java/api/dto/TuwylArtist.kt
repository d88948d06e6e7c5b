/*
 * Holds one artist's id, name and photo info, with the photo read from the "person_photo_info"
 * JSON key.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

internal data class TuwylArtist(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("person_photo_info") val photo: PhotoInfo,
)
