/*
 * Gson-mapped chart card implementing Album: the JSON "data" array fills items, and hasMore, which
 * has no @SerializedName, defaults to true when built in Kotlin.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PodcastChartInfo(
        @SerializedName("category")
        override var category: String?,
        @SerializedName("categoryName")
        override var categoryName: String?,
        @SerializedName("name")
        override var name: String?,
        @SerializedName("data")
        override var items: List<Any>?,
        override var hasMore: Boolean = true
) : Serializable, Album
