package api.dto

import com.google.gson.annotations.SerializedName

/**
 * 頁面「每日推薦（內容）」的資料。
 * @param statusCode 此 API 的狀態碼。
 * @param data 「每日推薦（內容）」的資料欄位。
 */
data class DailyDiscoveryEntity(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("data")
    val data: DailyDiscoveryDataEntity
)
