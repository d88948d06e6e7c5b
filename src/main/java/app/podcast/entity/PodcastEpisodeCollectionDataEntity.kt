/*
 * Gson wrapper for episode collections under "data", typed as non-null even though Gson does not
 * enforce Kotlin nullability.
 */
package app.podcast.entity

import com.google.gson.annotations.SerializedName
import discover.entity.PodcastEpisodeCollectionEntity

data class PodcastEpisodeCollectionDataEntity(
    @SerializedName("data")
    var data: List<PodcastEpisodeCollectionEntity>
)
