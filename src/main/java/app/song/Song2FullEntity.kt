/*
 * Holds one song's full details as read from JSON: ids, names, album date, artist roles, link
 * fields, album and artist photos, explicit flags, audio quality and loudness normalization data.
 * Each property is bound to its JSON key by @SerializedName, so a Kotlin property can be renamed
 * without changing the keys it reads.
 */
package app.song

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.ArtistNameList
import com.brivalor.api.commonentity.PhotoInfo

/**
 * Song, album and artist ids each come in two forms: a string under the plain key and a number
 * under the matching raw_ key. Kotlin callers must pass songId, albumId, artistId, artistRole,
 * songIndex and noArtistMore, which have no defaults.
 */
data class Song2FullEntity(
    @SerializedName("song_id") var encryptedSongId: String? = "",
    @SerializedName("raw_song_id") var songId: Long,
    @SerializedName("song_name") var songName: String? = "",
    @SerializedName("album_date") var albumDate: String = "",
    @SerializedName("album_id") var encryptedAlbumId: String? = "",
    @SerializedName("raw_album_id") var albumId: Int,
    @SerializedName("album_name") var albumName: String? = "",
    @SerializedName("artist_id") var encryptedArtistId: String? = "",
    @SerializedName("raw_artist_id") var artistId: Int,
    @SerializedName("artist_name") var artistName: String? = "",
    @SerializedName("song_is_auth") var songIsAuth: Boolean = false,
    @SerializedName("artist_role") var artistRole: ArtistNameList?,
    @SerializedName("song_idx") var songIndex: Int,
    @SerializedName("duration_ms") var durationMs: Long = 0,
    @SerializedName("no_artist_more") var noArtistMore: Boolean,
    @SerializedName("song_more_url") var songMoreUrl: String? = "",
    @SerializedName("song_more_url_s") var songMoreUrlS: String? = "",
    @SerializedName("artist_more_url") var artistMoreUrl: String? = null,
    @SerializedName("artist_more_url_s") var artistMoreUrlS: String? = null,
    @SerializedName("album_more_url") var albumMoreUrl: String? = null,
    @SerializedName("album_more_url_s") var albumMoreUrlS: String? = null,
    @SerializedName("album_photo_info") var albumPhotoInfo: PhotoInfo? = null,
    @SerializedName("artist_photo_info") var artistPhotoInfo: PhotoInfo? = null,
    @SerializedName("album_is_explicit") var isAlbumExplicit: Boolean = false,
    @SerializedName("song_is_explicit") var isSongExplicit: Boolean = false,
    @SerializedName("audio_quality") var audioQuality: List<String>? = null,
    @SerializedName("audio_volume_normalizations") var audioLoudness: List<AudioLoudness>? = null
)
