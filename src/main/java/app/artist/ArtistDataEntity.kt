/*
 * Bundles an artist response decoded by Gson: albums and hot songs map to typed entities, while
 * related artists stay as raw JsonElement trees.
 */
package app.artist

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
data class ArtistDataEntity(
    @SerializedName("profile") val profile: ProfileEntity?,
    @SerializedName("album") val album: List<AlbumEntity>?,
    @SerializedName("hot_song") val hotSong: List<TrackEntity>?,
    @SerializedName("related_artist") val relatedArtist: ArrayList<JsonElement>?
)
