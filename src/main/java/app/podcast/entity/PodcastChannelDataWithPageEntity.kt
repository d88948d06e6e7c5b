/*
 * Gson wrapper that pairs a mutable channel list from "data" with paging parameters from "paging";
 * either can be null.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PageParams
import discover.entity.PodcastChannelEntity

data class PodcastChannelDataWithPageEntity(
    @SerializedName("data")
    var data: MutableList<PodcastChannelEntity>?,

    @SerializedName("paging")
    var paging: PageParams?
)
