/*
 * Wraps an author name that Gson reads from the JSON key name.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PodcastAuthorInfo(
        @SerializedName("name")
        var name: String? = "",
) : Serializable
