/*
 * Gson wrapper whose JSON "data" array becomes a nullable list of PodcastFeaturedInfo entries.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PodcastFeaturedColumnInfo(
        @SerializedName("data")
        var data: List<PodcastFeaturedInfo>?
) : Serializable
