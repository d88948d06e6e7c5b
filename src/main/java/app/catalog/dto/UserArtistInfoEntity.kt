/*
 * Converts a response's Artist records into ArtistInfo values, one for each record, in the same
 * order.
 */
package app.catalog.dto

import app.music.info.ArtistInfo
import com.google.gson.annotations.SerializedName

data class UserArtistInfoEntity(
    @SerializedName("data") val data: List<Artist> = emptyList(),
) {

    fun toArtistEntities(): List<ArtistInfo> {
        // Absent text fields become empty strings, and an absent availability becomes false.
        return data.map {
            ArtistInfo(
                id = it.id.orEmpty(),
                name = it.name.orEmpty(),
                coverUrl = it.coverUrl.orEmpty(),
                url = it.url.orEmpty(),
                isAvailable = it.available ?: false,
            )
        }
    }
}
