/*
 * Holds one album entry that Gson decodes from JSON, with each property bound to the snake_case
 * key in its SerializedName annotation. Every field except the audio quality list is declared
 * nullable, so a missing key reads as null.
 */
package app.artist

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.ArtistNameList
import com.brivalor.api.commonentity.PhotoInfo

/**
 * ArtistDataEntity carries a list of these under its album key.
 */
data class AlbumEntity(
    @SerializedName("album_id") val albumId: Int?,
    @SerializedName("encrypted_album_id") val encryptedAlbumId: String?,
    @SerializedName("album_date") val date: String?,
    @SerializedName("album_photo_info") val albumPhotoInfo: PhotoInfo?,
    @SerializedName("artist_role") val artistRole: ArtistNameList?,
    @SerializedName("album_is_explicit") val isExplicit: Boolean?,
    @SerializedName("album_name") val albumName: String?,
    @SerializedName("album_audio_quality") val albumAudioQuality: List<String>,
    @SerializedName("collected") val isCollected: Boolean?,
    @SerializedName("collected_count") val collectedCount: Long?
)
