/*
 * Gson model for a named list of mood content items.
 */
package app.mood

import com.google.gson.annotations.SerializedName

data class MoodContentEntity(
    @SerializedName("contents") val content: List<MoodContentItemEntity>,
    @SerializedName("name") val name: String
)
