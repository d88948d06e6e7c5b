/*
 * Holds one track record decoded by Gson, with each property bound to a snake_case JSON key
 * through @SerializedName and nothing computed locally. Song, album and artist data arrive
 * flattened into the same object.
 */
package app.artist

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.ArtistNameList
import com.brivalor.api.commonentity.PhotoInfo

/**
 * All seventeen properties are nullable, so any missing or null key yields null and callers must
 * check before use. Song and album identifiers come both as plain numbers and as separate
 * encrypted strings, and audioQuality is a list of strings.
 */
data class TrackEntity(
    @SerializedName("song_name")
    val songName: String?,
    @SerializedName("song_id")
    val songId: Long?,
    @SerializedName("encrypted_song_id")
    val encryptedSongId: String?,
    @SerializedName("album_id")
    val albumId: Int?,
    @SerializedName("encrypted_album_id")
    val encryptedAlbumId: String?,
    @SerializedName("song_idx")
    val songIdx: Int?,
    @SerializedName("song_ver")
    val songVer: Int?,
    @SerializedName("song_is_explicit")
    val songIsExplicit: Boolean?,
    @SerializedName("short_version")
    val shortVersion: Int?,
    @SerializedName("song_lyrics_valid")
    val songLyricsValid: Boolean?,
    @SerializedName("album_name")
    val albumName: String?,
    @SerializedName("album_is_explicit")
    val albumIsExplicit: Boolean?,
    @SerializedName("duration_ms")
    val durationMs: Long?,
    @SerializedName("album_photo_info")
    val albumPhotoInfo: PhotoInfo?,
    @SerializedName("artist_photo_info")
    val artistPhotoInfo: PhotoInfo?,
    @SerializedName("artist_role")
    val artistRole: ArtistNameList?,
    @SerializedName("audio_quality")
    val audioQuality: List<String>?
) {
}
