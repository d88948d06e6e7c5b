/*
 * One featured section parsed by Gson and exposed through Album. Unlike the chart card, it carries
 * an id and type, and its entries come from the JSON "items" key rather than "data".
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PodcastFeaturedInfo(
        @SerializedName("id")
        var id: String?,
        @SerializedName("name")
        override var name: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("category")
        override var category: String?,
        @SerializedName("categoryName")
        override var categoryName: String?,
        @SerializedName("items")
        override var items: List<Any>?,
        override var hasMore: Boolean = true
) : Serializable, Album
