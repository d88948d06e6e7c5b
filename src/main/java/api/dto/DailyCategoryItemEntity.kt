/*
 * Describes one daily category entry parsed by Gson; some Kotlin names differ from their JSON
 * keys, such as name from "category_name" and photo from "cover_photo_info".
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.PhotoInfo

internal data class DailyCategoryItemEntity(
    @SerializedName("id") val id: String,
    @SerializedName("category_name") val name: String,
    @SerializedName("cover_photo_info") val photo: PhotoInfo,
    @SerializedName("artists") val artists: List<String>,
    @SerializedName("uri") val uri: String
)
