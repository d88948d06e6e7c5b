package entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The v1 song response: each song stays raw JSON, read later as the simple or the full entity.
 */
data class Song1ApiEntity(
    @SerializedName("data")
    val data: Data = Data()
) {
    data class Data(
        @SerializedName("songs")
        val songs: List<JsonElement>? = null,
        @SerializedName("un_auth_ids")
        val unAuthIds: List<Long>? = null
    )
}
