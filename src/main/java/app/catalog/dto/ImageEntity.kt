/*
 * Gson model of one image: its URL with its width and height.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class ImageEntity(
    @SerializedName("height") val height: Int,
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int,
)
