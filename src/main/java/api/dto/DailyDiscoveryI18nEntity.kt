package api.dto

import com.google.gson.annotations.SerializedName

/**
 * 頁面「每日推薦（內容）」的多語系區塊。
 * @param title 頁面「每日推薦（內容）」的標題。
 * @param content 頁面「每日推薦（內容）」的描述。
 */
data class DailyDiscoveryI18nEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String
)
