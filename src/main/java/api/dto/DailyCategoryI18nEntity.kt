/*
 * Carries the localized title string that Gson reads from the "title" JSON key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

internal data class DailyCategoryI18nEntity(
    @SerializedName("title") val title: String
)
