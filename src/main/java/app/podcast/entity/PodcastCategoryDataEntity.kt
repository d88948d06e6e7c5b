/*
 * Gson wrapper whose "data" field is parsed into a nullable list of channel groups.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.ChannelGroup

data class PodcastCategoryDataEntity(
    @SerializedName("data")
    var data: List<ChannelGroup>?
)
