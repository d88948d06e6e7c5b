/*
 * One entry of a featured section as Gson reads it; id, action and type are declared non-null,
 * while title, subtitle and image may be null.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PodcastFeaturedItemInfo(
        @SerializedName("id")
        var id: String,
        @SerializedName("title")
        var title: String?,
        @SerializedName("subtitle")
        var subtitle: String?,
        @SerializedName("image")
        var image: String?,
        @SerializedName("action")
        var action: String,
        @SerializedName("type")
        var type: String
) : Serializable
