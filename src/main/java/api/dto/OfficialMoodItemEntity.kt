package api.dto

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

/**
 * 小編精選區塊
 * 歌單主題的資料
 *
 * @param artists 這個歌單擁有的歌手。
 * @param owner 此歌單的擁有者。
 * @param playlistId 此歌單的唯一識別碼。
 * @param title 此歌單的標題。
 * @param playlistType 此歌單的類型。
 * @param photo 此歌單的封面圖片資訊。
 * @param uri 此歌單的 URI。
 */
data class OfficialMoodItemEntity(
    @SerializedName("artists")
    val artists: List<String>?,
    @SerializedName("owner")
    val owner: String?,
    @SerializedName("id")
    val playlistId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val playlistType: Int,
    @SerializedName("cover_photo_info")
    val photo: PhotoInfo,
    @SerializedName("uri")
    val uri: String
)
