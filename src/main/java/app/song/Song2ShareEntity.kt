/*
 * Holds song, album and artist details for sharing, mapped by Gson to snake_case JSON keys. Each
 * item has both an encrypted text id and a raw numeric id. Every field has a default, so an
 * instance can be created with no arguments.
 */
package app.song

import com.google.gson.annotations.SerializedName

data class Song2ShareEntity(

    @SerializedName("song_id")
    var encryptedSongId: String? = "",
    @SerializedName("raw_song_id")
    var songId: Long = 0,
    @SerializedName("song_name")
    var songName: String = "",

    @SerializedName("album_id")
    var encryptedAlbumId: String? = "",
    @SerializedName("raw_album_id")
    var albumId: Int = 0,
    @SerializedName("album_name")
    var albumName: String = "",

    @SerializedName("artist_id")
    var encryptedArtistId: String? = "",
    @SerializedName("raw_artist_id")
    var artistId: Int = 0,
    @SerializedName("artist_name")
    var artistName: String = "",

    @SerializedName("song_is_auth")
    var songIsAuth: Boolean = false,
    @SerializedName("song_more_url")
    var songMoreUrl: String? = "",
    @SerializedName("song_more_url_s")
    var songMoreUrlS: String? = "",
)
