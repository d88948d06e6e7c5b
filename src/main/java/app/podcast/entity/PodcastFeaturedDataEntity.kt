/*
 * Gson wrapper that pairs podcast shows from "data" with paging parameters from "paging"; either
 * can be null.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PageParams
import discover.entity.PodcastShow

data class PodcastFeaturedDataEntity(
    @SerializedName("data")
    var data: List<PodcastShow>?,

    @SerializedName("paging")
    var paging: PageParams?
)
