package api.dto

import com.google.gson.annotations.SerializedName

/**
 * 進度區塊所需要的資料實體。
 * @param statusCode 此 API 的狀態碼。
 * @param data 進度的資料實體。
 */
data class ProgressEntity(
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("data")
    val data: EpisodeFragment
)
