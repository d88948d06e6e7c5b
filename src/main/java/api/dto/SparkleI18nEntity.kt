/*
 * Gson reads the sparkle title and content strings from same-named JSON keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SparkleI18nEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String
)
