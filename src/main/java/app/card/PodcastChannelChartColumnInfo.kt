/*
 * Wraps the chart items that Gson reads from the JSON array data, which may be null.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PodcastChannelChartColumnInfo(
    @SerializedName("data")
    var data: List<PodcastChannelChartItemInfo>?,
) : Serializable
