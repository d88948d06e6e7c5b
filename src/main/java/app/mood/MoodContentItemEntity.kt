/*
 * Gson model for one mood content entry, whose integer type is compared with the companion
 * constants.
 */
package app.mood

import com.google.gson.annotations.SerializedName

data class MoodContentItemEntity(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: Int
) {
    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_EIGHT = 8
    }
}
