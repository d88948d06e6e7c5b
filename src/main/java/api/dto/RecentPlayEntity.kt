package api.dto

import com.google.gson.annotations.SerializedName

/**
 * 「最近播放」區塊所需要的資料實體。
 * @param statusCode 此 API 的狀態碼。
 * @param data 最近播放的資料實體。
 */
data class RecentPlayEntity(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("data")
    val data: RecentPlayDataEntity
)
