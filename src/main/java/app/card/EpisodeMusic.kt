/*
 * Gson-mapped music episode entry wrapping a track; its type is also passed to the TypedItem base.
 */
package app.card

import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.Track
import java.io.Serializable

data class EpisodeMusic(
    @SerializedName("type") override var type: String,
    @SerializedName("id") var id: Long,
    @SerializedName("track") var track: Track
) : TypedItem(type), Serializable
