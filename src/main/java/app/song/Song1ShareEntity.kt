/*
 * Holds one shared song's song, album and artist ids and names, an auth flag and two URLs, each
 * mapped by Gson to a snake_case JSON key.
 */
package app.song

import com.google.gson.annotations.SerializedName

/**
 * Callers must pass songId, albumId and artistId, which have no defaults; the encrypted ids and
 * both URLs are nullable.
 */
data class Song1ShareEntity(
    @SerializedName("song_id") var songId: Long,
    @SerializedName("encrypted_song_id") var encryptedSongId: String? = "",
    @SerializedName("song_name") var songName: String = "",
    @SerializedName("album_id") var albumId: Int,
    @SerializedName("encrypted_album_id") var encryptedAlbumId: String? = "",
    @SerializedName("album_name") var albumName: String = "",
    @SerializedName("artist_id") var artistId: String,
    @SerializedName("encrypted_artist_id") var encryptedArtistId: String? = "",
    @SerializedName("artist_name") var artistName: String = "",
    @SerializedName("song_is_auth") var songIsAuth: Boolean = false,
    @SerializedName("song_more_url") var songMoreUrl: String? = "",
    @SerializedName("song_more_url_s") var songMoreUrlS: String? = ""
)
