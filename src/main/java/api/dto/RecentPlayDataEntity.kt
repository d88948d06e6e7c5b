package api.dto

import com.google.gson.annotations.SerializedName

/**
 * 「最近播放」區塊所需要的資料實體。
 * @param count 最近播放項目的總項目數。
 * @param i18n 最近播放區塊的多語系屬性。
 * @param items 最近播放項目的列表。
 */
data class RecentPlayDataEntity(
    @SerializedName("total")
    val count: Int,
    @SerializedName("i18n")
    val i18n: RecentPlayI18nEntity,
    @SerializedName("items")
    val items: List<RecentPlayItemEntity>
)
