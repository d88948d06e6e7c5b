/*
 * Response pairing an ApiErrorBody status with a data payload that holds a single id.
 */
package app.article

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class DeletePlaylistVideoEntity(
    @SerializedName(value = "status")
    var status: ApiErrorBody,
    @SerializedName(value = "data")
    var data: DeletePlaylistVideoDataEntity
)
