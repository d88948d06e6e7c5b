/*
 * Gson-mapped album record in which every field is nullable. toAlbumInfo copies it into the
 * service album object and fills in defaults for missing flags.
 */
package api.entity

import com.google.gson.annotations.SerializedName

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
    fun toAlbumInfo(): com.brivalor.service.`object`.Album {
        val album = com.brivalor.service.`object`.Album()
        album.encryptedId = this.id
        album.name = this.name
        album.isExplicit = this.explicit ?: false
        album.photo.urlTemplate = this.coverUrl
        // A missing available flag counts as authorized, while a missing explicit flag counts as
        // not explicit.
        album.isAuthorized = this.available ?: true
        album.introUrl = this.url
        return album
    }
}
