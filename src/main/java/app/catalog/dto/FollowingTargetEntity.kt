/*
 * Maps one following-target record, whose fields may all be absent, into a FollowingTarget with
 * non-null defaults.
 */
package app.catalog.dto

import app.music.info.ArtistType
import app.music.info.FollowingTarget
import com.google.gson.annotations.SerializedName

/**
 * The cover is read from either the cover_url or the avatar_url JSON field.
 */
data class FollowingTargetEntity(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName(value = "cover_url", alternate = ["avatar_url"]) val coverUrl: String? = null,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("followers") val followers: Int? = null,
    @SerializedName("relationship") val relationship: String? = null,
) {

    fun toItemEntity(): FollowingTarget {
        // Any type other than "user", null included, maps to ARTIST. Absent text fields become
        // empty strings and absent followers become 0. Following is true only for the exact
        // relationship "following".
        return FollowingTarget(
            type = if (type == "user") ArtistType.USER else ArtistType.ARTIST,
            id = id.orEmpty(),
            name = name.orEmpty(),
            coverUrl = coverUrl.orEmpty(),
            followers = followers ?: 0,
            // Users are always treated as available
            available = type == "user" || available == true,
            following = relationship == "following",
        )
    }
}
