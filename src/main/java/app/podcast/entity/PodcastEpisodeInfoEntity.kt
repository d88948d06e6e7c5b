/*
 * Gson wrapper holding one podcast episode from "data", typed as non-null.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PodcastEpisode

data class PodcastEpisodeInfoEntity(
    @SerializedName("data")
    var data: PodcastEpisode
)
