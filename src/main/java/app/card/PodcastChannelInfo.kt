/*
 * Holds the full record for one podcast channel as parsed by Gson. It repeats the chart item
 * fields and adds image details, category tags, follow state and a follower count.
 */
package app.card

import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.PhotoUrl
import java.io.Serializable

class PodcastChannelInfo : Serializable {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("author")
    var author: PodcastAuthorInfo? = null

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("image")
    var image: String? = ""

    /**
     * Holds structured image data from image_info, kept beside the plain image string.
     */
    @SerializedName("image_info")
    var imageInfo: PhotoUrl? = null

    @SerializedName("url")
    var url: String? = ""

    @SerializedName("categories")
    var categories: List<PodcastCategoryTag>? = null

    /**
     * This is a nullable Boolean, so a JSON null leaves it null rather than false.
     */
    @SerializedName("isFollowed")
    var isFollowed: Boolean? = false

    /**
     * Stays -1 when the JSON has no totalFollowers key.
     */
    @SerializedName("totalFollowers")
    var totalFollowers: Int = -1
}
