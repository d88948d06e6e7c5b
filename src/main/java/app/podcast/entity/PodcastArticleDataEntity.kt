/*
 * Gson wrapper holding podcast articles read from the "data" field; null when that field is
 * absent.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PodcastArticleEntity

data class PodcastArticleDataEntity(
    @SerializedName("data")
    var data: List<PodcastArticleEntity>?
)
