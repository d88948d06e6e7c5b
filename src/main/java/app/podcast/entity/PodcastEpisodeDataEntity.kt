/*
 * Gson wrapper holding a nullable list of podcast episodes read from "data".
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PodcastEpisode

data class PodcastEpisodeDataEntity(
    @SerializedName("data")
    var data: List<PodcastEpisode>?
)
