/*
 * Gson-mapped result pairing raw, untyped song JSON elements with unmatched ids.
 */
package app.song

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
data class Song2Entity(
    @SerializedName("songs") var songs: List<JsonElement>?,
    @SerializedName("not_found_ids") var notFound: List<String>?
)
