/*
 * Wraps the list of artists that Gson reads from the "artists" JSON key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

internal data class TuwylArtistsDataEntity(
    @SerializedName("artists") val artists: List<TuwylArtist>,
)
