/*
 * Holds one song of the album as Gson decodes it from the "songs" array, with every property
 * nullable.
 */
package app.album.model

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.ArtistNameList

/**
 * A JSON key that is absent simply comes through as null. The lyrics flag is read as an Int rather
 * than a Boolean, and audioQuality is a list of strings.
 */
data class TrackEntity(
    @SerializedName("song_name")
    val songName: String?,
    @SerializedName("song_id")
    val songId: Long?,
    @SerializedName("encrypted_song_id")
    val encryptedSongId: String?,
    @SerializedName("song_idx")
    val songIdx: Int?,
    @SerializedName("is_lyrics")
    val isLyrics: Int?,
    @SerializedName("duration_ms")
    val durationMs: Long?,
    @SerializedName("song_more_url")
    val songMoreUrl: String?,
    @SerializedName("song_more_url_s")
    val songMoreUrlShort: String?,
    @SerializedName("short_version")
    val shortVersion: String?,
    @SerializedName("song_is_explicit")
    val songIsExplicit: Boolean?,
    @SerializedName("artist_role")
    val artistRole: ArtistNameList?,
    @SerializedName("audio_quality")
    val audioQuality: List<String>?
)
