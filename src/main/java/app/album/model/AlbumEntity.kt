/*
 * Holds an album's details as Gson decodes them, with each property bound to a snake_case JSON key
 * by @SerializedName. Besides the album's own ids, name, links, photo, description, date and
 * explicit flag, it carries the artist's ids, name, links, photo and role list. It also holds the
 * user's collected flag and the collected count.
 */
package app.album.model

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.ArtistNameList
import com.brivalor.api.commonentity.PhotoInfo

/**
 * Every property is declared non-null, but Gson fills fields without running Kotlin's null checks,
 * so a key missing from the JSON can still leave a property null at runtime.
 */
data class AlbumEntity(
    @SerializedName("album_id")
    val albumId: Int,
    @SerializedName("encrypted_album_id")
    val encryptedAlbumId: String,
    @SerializedName("album_name")
    val albumName: String,
    @SerializedName("album_more_url")
    val albumMoreUrl: String,
    @SerializedName("album_more_url_s")
    val albumMoreUrlS: String,
    @SerializedName("artist_id")
    val artistId: Int,
    @SerializedName("encrypted_artist_id")
    val encryptedArtistId: String,
    @SerializedName("artist_name")
    val artistName: String,
    @SerializedName("no_artist_more")
    val noArtistMore: Boolean,
    @SerializedName("artist_more_url")
    val artistMoreUrl: String,
    @SerializedName("artist_more_url_s")
    val artistMoreUrlS: String,
    @SerializedName("album_photo_info")
    val albumPhotoInfo: PhotoInfo,
    @SerializedName("artist_photo_info")
    val artistPhotoInfo: PhotoInfo,
    @SerializedName("album_descr")
    val description: String,
    @SerializedName("album_date")
    val date: String,
    @SerializedName("album_is_explicit")
    val isExplicit: Boolean,
    @SerializedName("artist_role")
    val artistRole: ArtistNameList,
    @SerializedName("collected")
    val isCollected: Boolean,
    @SerializedName("collected_count")
    val collectedCount: Long
)
