/*
 * Gson-mapped spoken episode entry holding title, episode name, image, duration and url;
 * serializable, and its type is handed to the TypedItem base.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EpisodeSpoken(
    @SerializedName("type") override var type: String,
    @SerializedName("title") var title: String,
    @SerializedName("episodeName") var episodeName: String,
    @SerializedName("image") var image: String,
    @SerializedName("duration") var duration: Long,
    @SerializedName("url") var url: String,
) : TypedItem(type), Serializable
