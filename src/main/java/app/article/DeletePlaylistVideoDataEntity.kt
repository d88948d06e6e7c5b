/*
 * Gson payload carrying only an id string under the "id" key.
 */
package app.article

import com.google.gson.annotations.SerializedName

data class DeletePlaylistVideoDataEntity(
    @SerializedName(value = "id")
    var id: String
)
