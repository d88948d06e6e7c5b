/*
 * Holds one song record as read from JSON, with the song's album and its artist flattened into a
 * single set of fields whose JSON keys are fixed by @SerializedName. toSongObject rebuilds that
 * flat record as a Track with nested album and artist objects, turning null strings into "" and
 * prefixing relative URLs with the host from LoginHeaderStore. Inside that method, the album and
 * artist blocks run first, because the later artist-role formatting reads the artist name they
 * set.
 */
package app.song

import app.converter.ModelConverter
import app.format.ArtistRoleFormatter
import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.ArtistNameList
import com.brivalor.api.commonentity.PhotoInfo
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.LoginHeaderStore
import com.brivalor.service.`object`.Track

data class SongFullEntity(
    @SerializedName(value = "song_id")
    var songId: Long,
    @SerializedName(value = "encrypted_song_id")
    var encryptedSongId: String? = "",
    @SerializedName(value = "song_name")
    var songName: String? = "",
    @SerializedName(value = "album_date")
    var albumDate: String = "",
    @SerializedName(value = "album_id")
    var albumId: Int,
    @SerializedName(value = "encrypted_album_id")
    var encryptedAlbumId: String? = "",
    @SerializedName(value = "album_name")
    var albumName: String? = "",
    @SerializedName(value = "artist_id")
    var artistId: String,
    @SerializedName(value = "encrypted_artist_id")
    var encryptedArtistId: String? = "",
    @SerializedName(value = "artist_name")
    var artistName: String? = "",
    @SerializedName(value = "song_is_auth")
    var songIsAuth: Boolean = false,
    @SerializedName(value = "artist_role")
    var artistRole: ArtistNameList?,
    @SerializedName(value = "song_idx")
    var songIndex: Int,
    @SerializedName(value = "duration_ms")
    var durationMs: Long = 0,
    @SerializedName(value = "no_artist_more")
    var noArtistMore: Boolean,
    @SerializedName(value = "song_more_url")
    var songMoreUrl: String? = "",
    @SerializedName(value = "song_more_url_s")
    var songMoreUrlS: String? = "",
    @SerializedName(value = "artist_more_url")
    var artistMoreUrl: String? = null,
    @SerializedName(value = "artist_more_url_s")
    var artistMoreUrlS: String? = null,
    @SerializedName(value = "album_more_url")
    var albumMoreUrl: String? = null,
    @SerializedName(value = "album_more_url_s")
    var albumMoreUrlS: String? = null,
    @SerializedName(value = "album_photo_info")
    var albumPhotoInfo: PhotoInfo? = null,
    @SerializedName(value = "artist_photo_info")
    var artistPhotoInfo: PhotoInfo? = null,
    @SerializedName(value = "album_is_explicit")
    var isAlbumExplicit: Boolean = false,
    @SerializedName(value = "song_is_explicit")
    var isSongExplicit: Boolean = false,
    @SerializedName(value = "audio_quality")
    var audioQuality: List<String>? = null
) {
    // Builds a new Track on each call; this entity is only read, and the result shares nothing
    // with it except the audio-quality strings and the formatted role.
    fun toSongObject(): Track {
        val songObj = Track()
        songObj.id = songId
        songObj.encryptedId = encryptedSongId ?: ""
        songObj.name = songName ?: ""
        // Prefixed with the host from LoginHeaderStore.getUrl(ApiService.WS), like the album and
        // artist URLs below; a null URL becomes "".
        songObj.regularUrl = songMoreUrl?.let { LoginHeaderStore.getUrl(ApiService.WS) + it } ?: ""
        // A null or empty short URL falls back to the regular URL, so introUrl gets the
        // host-prefixed value.
        songObj.introUrl = if (songMoreUrlS.isNullOrEmpty()) {
            songObj.regularUrl
        } else {
            // A non-empty short URL is copied unchanged, without the host prefix that regularUrl
            // gets.
            songMoreUrlS
        }
        songObj.isExplicit = isSongExplicit
        songObj.album.run {
            id = albumId
            encryptedId = encryptedAlbumId ?: ""
            name = albumName ?: ""
            photo = ModelConverter.fromEntity(albumPhotoInfo)
            // When albumMoreUrl is null, introUrl is left at whatever value Track() gave the
            // album.
            if (albumMoreUrl != null) {
                introUrl =
                    LoginHeaderStore.getUrl(ApiService.WS) + albumMoreUrl
            }
            // The short album URL is copied without the host prefix.
            introUrlShort = albumMoreUrlS ?: ""
            artist.run {
                // A non-numeric artist id falls back to 0
                id = try {
                    artistId.toInt()
                } catch (e: NumberFormatException) {
                    0
                }
                encryptedId = encryptedArtistId ?: ""
                // The label is needed because the artist receiver has its own artistName, so an
                // unqualified name would read the artist's field instead of this entity's.
                artistName = this@SongFullEntity.artistName ?: ""
                photoInfo = ModelConverter.fromEntity(artistPhotoInfo)
                noArtistMore = this@SongFullEntity.noArtistMore
                // The artist's intro URLs are set only when noArtistMore is false; otherwise they
                // keep their Track() defaults.
                if (!this@SongFullEntity.noArtistMore) {
                    introUrl =
                        LoginHeaderStore.getUrl(ApiService.WS) + artistMoreUrl
                    shortIntroUrl = artistMoreUrlS
                }
            }
            // Inside album.run this sets the album's flag, separate from the song's flag set
            // above.
            isExplicit = isAlbumExplicit
        }
        songObj.indexInAlbum = songIndex
        // Both duration fields receive the same millisecond value.
        songObj.duration = durationMs
        songObj.durationMs = durationMs
        // This must follow the artist block, because the formatter takes the artist name set
        // there; when artistRole is null, the role is left as Track() made it.
        artistRole?.apply {
            songObj.artistRole = ArtistRoleFormatter.format(
                this,
                songObj.album.artist.artistName
            )
        }
        // Appends to the Track's existing audioQualities list; a null list adds nothing.
        audioQuality?.run {
            songObj.audioQualities.addAll(this)
        }
        return songObj
    }

    // Lists every constructor property, in declaration order.
    override fun toString(): String {
        return "Song1FullEntity(songId=$songId, encryptedSongId=$encryptedSongId, songName=$songName, albumDate=$albumDate, albumId=$albumId, encryptedAlbumId=$encryptedAlbumId, albumName=$albumName, artistId=$artistId, encryptedArtistId=$encryptedArtistId, artistName=$artistName, songIsAuth=$songIsAuth, artistRole=$artistRole, songIndex=$songIndex, durationMs=$durationMs, noArtistMore=$noArtistMore, songMoreUrl=$songMoreUrl, songMoreUrlS=$songMoreUrlS, artistMoreUrl=$artistMoreUrl, artistMoreUrlS=$artistMoreUrlS, albumMoreUrl=$albumMoreUrl, albumMoreUrlS=$albumMoreUrlS, albumPhotoInfo=$albumPhotoInfo, artistPhotoInfo=$artistPhotoInfo, isAlbumExplicit=$isAlbumExplicit, isSongExplicit=$isSongExplicit, audioQuality=$audioQuality)"
    }
}
