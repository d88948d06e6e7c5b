/*
 * Gson wrapper whose "data" field becomes a nullable list of podcast channels that can be modified
 * after parsing.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PodcastChannelEntity

data class PodcastChannelDataEntity(
    @SerializedName("data")
    var data: MutableList<PodcastChannelEntity>?
)
