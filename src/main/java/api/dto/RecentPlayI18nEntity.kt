/*
 * Gson fills this single title from the JSON "title" key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RecentPlayI18nEntity(
    @SerializedName("title")
    val title: String
)
