package api.dto

import com.google.gson.annotations.SerializedName

/**
 * 小編精選區塊所需要的資料實體
 *
 * @param statusCode 此 API 的狀態碼
 * @param data 小編精選的歌單主題
 */
data class OfficialMoodsEntity(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("data")
    val data: OfficialMoodTabsEntity
)
