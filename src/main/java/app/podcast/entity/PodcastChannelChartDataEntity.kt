/*
 * Gson wrapper for a channel chart, with the "data" field parsed into a nullable list of podcast
 * channels.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PodcastChannelEntity

data class PodcastChannelChartDataEntity(
    @SerializedName("data")
    var data: List<PodcastChannelEntity>?
)
