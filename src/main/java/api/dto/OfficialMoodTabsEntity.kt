package api.dto

import com.google.gson.annotations.SerializedName

/**
 * 小編精選區塊
 * 歌單主題的資料
 *
 * @param items 歌單主題的列表
 */
data class OfficialMoodTabsEntity(
    @SerializedName("items")
    val items: List<OfficialMoodTabEntity>
)
