/*
 * Holds an album decoded by Gson with every field optional, and toAlbum turns it into an
 * AlbumInfo.
 */
package app.catalog.dto

import app.music.info.AlbumInfo
import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and default to null, so a Kotlin caller may leave any of them out.
 */
data class Album(
    @SerializedName("explicit")
    val explicit: Boolean? = null,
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
     * Missing values get defaults: strings become empty and flags become false, so a null
     * available gives isAvailable false.
     */
    fun toAlbum(): AlbumInfo = AlbumInfo(
        id = id ?: "",
        name = name ?: "",
        coverUrl = coverUrl ?: "",
        url = url ?: "",
        isAvailable = available ?: false,
        isExplicit = explicit ?: false
    )
}
