/*
 * Gson wrapper that pairs a mutable episode list from "data" with paging parameters from "paging";
 * either can be null.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PageParams
import discover.entity.PodcastEpisode

data class PodcastChannelEpisodesEntity(
    @SerializedName("data")
    var data: MutableList<PodcastEpisode>?,

    @SerializedName("paging")
    var paging: PageParams?
)
