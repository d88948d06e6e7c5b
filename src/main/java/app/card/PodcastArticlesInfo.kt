/*
 * Holds a named, categorized list of items that Gson fills from matching JSON keys and exposes
 * through the properties it overrides from Album.
 */
package app.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * hasMore starts true and has no annotation, so Gson reads it from the key hasMore.
 */
data class PodcastArticlesInfo(
    @SerializedName("name")
    override var name: String?,

    @SerializedName("category")
    override var category: String?,

    @SerializedName("categoryName")
    override var categoryName: String?,

    @SerializedName("items")
    override var items: List<Any>?,

    override var hasMore: Boolean = true,
) : Serializable, Album
