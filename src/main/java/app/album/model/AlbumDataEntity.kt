/*
 * Gson target that pairs an album with its tracks, read from the JSON key "songs".
 */
package app.album.model

import com.google.gson.annotations.SerializedName

data class AlbumDataEntity(
    @SerializedName("album")
    val album: AlbumEntity?,
    @SerializedName("songs")
    val tracks: List<TrackEntity>?
)
