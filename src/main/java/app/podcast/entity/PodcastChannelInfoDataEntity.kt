/*
 * Gson wrapper holding a single podcast channel from the "data" field, or null.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PodcastChannelEntity

data class PodcastChannelInfoDataEntity(
    @SerializedName("data")
    var data: PodcastChannelEntity?
)
