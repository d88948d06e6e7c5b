/*
 * Pairs the sparkle item list with its localized text, which Gson reads from the "i18n" key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SparkleDataEntity(
    @SerializedName("items")
    val items: List<SparkleItemEntity>,
    @SerializedName("i18n")
    val i18nEntity: SparkleI18nEntity,
)
