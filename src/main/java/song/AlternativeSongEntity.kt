package song

import com.google.gson.annotations.SerializedName

/**
 * Data of GET /v2/song/{songId}/alternative-song: the id of the song offered in place of the
 * requested one.
 */
data class AlternativeSongEntity(
    @SerializedName("song_id")
    var songId: String? = null
)
