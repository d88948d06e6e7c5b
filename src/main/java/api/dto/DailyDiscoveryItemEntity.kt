package api.dto

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

/**
 * 頁面「每日推薦（內容）」的列表區塊。
 * @param id 每日推薦項目的唯一識別碼。
 * @param photo 每日推薦項目的單一封面圖片資訊。
 * @param subPhotos 每日推薦項目的多重封面圖片資訊。
 * @param uri 每日推薦項目的唯一定位符號（為頁面跳轉資訊）。
 */
data class DailyDiscoveryItemEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("cover_photo_info")
    val photo: PhotoInfo,
    @SerializedName("cover_photo_infos")
    val subPhotos: List<PhotoInfo>,
    @SerializedName("uri")
    val uri: String
)
