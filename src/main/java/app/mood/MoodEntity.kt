/*
 * Gson model for a mood entry, mapping five JSON fields, including a display flag and an integer
 * type.
 */
package app.mood

import com.google.gson.annotations.SerializedName

data class MoodEntity(
    @SerializedName("official_id") val officialId: String,
    @SerializedName("display") val display: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: Int
)
