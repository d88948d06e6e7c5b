package api.dto

import com.google.gson.annotations.SerializedName

/**
 * 頁面「每日推薦（內容）」的資料欄位。
 * @param items 「每日推薦（內容）」的「列表區塊」列表。
 * @param i18n 「每日推薦（內容）」的「多語系區塊」。
 * @param isFallback 每日推薦是否為備援內容。
 */
data class DailyDiscoveryDataEntity(
    @SerializedName("items")
    val items: List<DailyDiscoveryItemEntity>,
    @SerializedName("i18n")
    val i18n: DailyDiscoveryI18nEntity,
    @SerializedName("is_fallback")
    val isFallback: Int
)
