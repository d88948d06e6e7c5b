/*
 * Converts one Gson-parsed followed-artist entry into a FollowingTarget typed as ARTIST, filling
 * in defaults for absent fields.
 */
package app.catalog.dto

import app.music.info.ArtistType
import app.music.info.FollowingTarget
import com.google.gson.annotations.SerializedName

data class FollowingArtistEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cover_url") val coverUrl: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("followers") val followers: Int? = null,
    @SerializedName("relationship") val relationship: String? = null
) {
    /**
     * Null id, name and coverUrl become empty strings, null followers becomes 0 and null available
     * becomes false; the last flag is true only when relationship equals exactly "following", so
     * null or any other value gives false.
     */
    fun toArtistItem(): FollowingTarget {
        return FollowingTarget(
            ArtistType.ARTIST,
            id.orEmpty(),
            name.orEmpty(),
            coverUrl.orEmpty(),
            followers ?: 0,
            available ?: false,
            relationship == "following"
        )
    }
}
