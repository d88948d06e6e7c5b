/*
 * Holds one optional song id, read by Gson from the song_id field.
 */
package app.media

import com.google.gson.annotations.SerializedName

data class AlternativeSong(
    @field:SerializedName("song_id")
    var songId: String? = null
)
