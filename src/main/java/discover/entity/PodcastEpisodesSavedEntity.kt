/*
 * Gson wrapper holding the list of per-episode saved states under data.
 */
package discover.entity

import com.google.gson.annotations.SerializedName

data class PodcastEpisodesSavedEntity(

    @SerializedName("data")
    var data: List<PodcastEpisodeCollectionEntity>?
)
