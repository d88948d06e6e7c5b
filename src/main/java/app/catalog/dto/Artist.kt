/*
 * Holds an optional artist record decoded by Gson, and toArtist turns it into an ArtistInfo.
 */
package app.catalog.dto

import app.music.info.ArtistInfo
import com.google.gson.annotations.SerializedName

data class Artist(
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("url")
    val url: String? = null
) {
    /**
     * A null string becomes empty and a null available becomes false, so the result has no null
     * fields.
     */
    fun toArtist(): ArtistInfo = ArtistInfo(
        id = id ?: "",
        name = name ?: "",
        coverUrl = coverUrl ?: "",
        url = url ?: "",
        isAvailable = available ?: false
    )
}
