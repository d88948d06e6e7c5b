package api.dto

import com.brivalor.api.commonentity.PhotoInfo
import com.google.gson.annotations.SerializedName

/**
 * Artists found for the tell-us-what-you-like search.
 */
data class TuwylArtists(
    @SerializedName("data")
    val data: TuwylArtistsData
) {
    data class TuwylArtistsData(
        @SerializedName("artists")
        val artists: List<TuwylArtist>
    )

    data class TuwylArtist(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("person_photo_info")
        val photo: PhotoInfo
    )
}
