/*
 * Gson record of whether one episode, identified by id, is saved.
 */
package discover.entity

import com.google.gson.annotations.SerializedName

data class PodcastEpisodeCollectionEntity(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("saved")
    var isCollected: Boolean? = false
)
