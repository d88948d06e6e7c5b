/*
 * Pairs a category key with a name, both read from JSON and defaulting to empty strings.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PodcastCategoryTag(
    @SerializedName("category")
    var category: String? = "",

    @SerializedName("name")
    var name: String? = ""
) : Serializable
