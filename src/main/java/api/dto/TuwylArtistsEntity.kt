/*
 * Top-level Gson response pairing a numeric status code with the artist list payload.
 */
package api.dto

import com.google.gson.annotations.SerializedName

internal data class TuwylArtistsEntity(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("data") val data: TuwylArtistsDataEntity
)
