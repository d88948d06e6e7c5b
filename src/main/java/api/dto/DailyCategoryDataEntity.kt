/*
 * Groups daily category items with the localized title block read from the "i18n" JSON key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

internal data class DailyCategoryDataEntity(
    @SerializedName("items") val items: List<DailyCategoryItemEntity>,
    @SerializedName("i18n") val title: DailyCategoryI18nEntity
)
