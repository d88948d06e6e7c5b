/*
 * Holds one artist profile decoded by Gson, with each property bound to its snake_case JSON key
 * through @SerializedName. The class has no behaviour of its own.
 */
package app.artist

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo
import com.google.gson.JsonElement
/**
 * Every property is nullable, so a key that is absent or null in the payload leaves null here.
 * users stays as raw JsonElement values, which callers must interpret themselves.
 */
data class ProfileEntity(
    @SerializedName("artist_name")
    val artistName: String?,
    @SerializedName("number_of_collection")
    val numberOfCollection: Long?,
    @SerializedName("artist_bio")
    val artistBio: String?,
    @SerializedName("artist_id")
    val artistId: Int?,
    @SerializedName("encrypted_artist_id")
    val encryptedArtistId: String?,
    @SerializedName("artist_more_url")
    val artistMoreUrl: String?,
    @SerializedName("song_highlight_playlist_id")
    val songHighlightPlaylistId: String?,
    @SerializedName("artist_more_url_s")
    val artistMoreUrlShort: String?,
    @SerializedName("artist_photo_info")
    val artistPhotoInfo: PhotoInfo?,
    @SerializedName("subscription_status")
    val subscriptionStatus: Int?,
    @SerializedName("no_artist_more")
    val noArtistMore: Boolean?,
    @SerializedName("users")
    val users: List<JsonElement>?
) {
}
