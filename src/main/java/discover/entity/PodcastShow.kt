/*
 * Models a podcast show read from JSON and turns it into a featured-card model for display.
 */
package discover.entity

import app.card.PodcastFeaturedInfo
import com.google.gson.annotations.SerializedName

open class PodcastShow {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("id")
    var id: String? = null
    @SerializedName("items")
    var items: List<BannerItem>? = null

    /**
     * Converts each banner item using this show's type, reuses the show id as the category, and
     * sets a fixed category name with no further pages.
     */
    fun toCard(): PodcastFeaturedInfo {
        val showInfoList = items?.map { it.toModel(type) } as MutableList<Any>
        return PodcastFeaturedInfo(
                id = id,
                name = name,
                type = type,
                category = id,
                categoryName = "feature",
                items = showInfoList,
                hasMore = false
        )
    }
}
