package api.dto

import com.google.gson.annotations.SerializedName

/**
 * 小編精選區塊
 * 歌單主題
 *
 * @param id 此分類的唯一識別碼
 * @param title 此分類的標題
 */
data class OfficialMoodTabEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
