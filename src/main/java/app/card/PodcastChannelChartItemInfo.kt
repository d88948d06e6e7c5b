/*
 * Describes one channel entry in a chart column, with each field read from the JSON key of the
 * same name. id and title are non-null and default to empty strings, while author, description,
 * image and url may be null.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PodcastChannelChartItemInfo(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("title")
    var title: String = "",

    @SerializedName("author")
    var author: PodcastAuthorInfo? = null,

    @SerializedName("description")
    var description: String? = "",

    @SerializedName("image")
    var image: String? = "",

    @SerializedName("url")
    var url: String? = ""
) : Serializable
