/*
 * Immutable track record mapped from snake_case JSON keys, carrying song, artist and album
 * identifiers, names, duration, explicit markers and album artwork.
 */
package app.track

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.ArtistLists
import com.brivalor.api.commonentity.PhotoInfo

/**
 * The explicit markers are Int, not Boolean, and data class equality compares all fourteen
 * constructor fields, including the nested photo info and artist roles.
 */
data class TrackEntity(
    @SerializedName("artist_id") val artistId: Int,
    @SerializedName("artist_name") val artistName: String,
    @SerializedName("song_id") val songId: Long,
    @SerializedName("song_idx") val songIdx: Int,
    @SerializedName("song_name") val songName: String,
    @SerializedName("album_id") val albumId: Int,
    @SerializedName("album_name") val albumName: String,
    @SerializedName("duration_ms") val durationMs: Long,
    @SerializedName("no_artist_more") val noArtistMore: Boolean,
    @SerializedName("album_is_explicit") val albumIsExplicit: Int,
    @SerializedName("song_is_explicit") val songIsExplicit: Int,
    @SerializedName("album_photo") val albumPhoto: String,
    @SerializedName("album_photo_info") val albumPhotoInfo: PhotoInfo,
    @SerializedName("artist_role") val artistRole: ArtistLists
)
