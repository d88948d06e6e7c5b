/*
 * Gson fills this counter metadata from JSON; the imageUrl property is read from the "cover" key.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class CounterMetaEntity(
    @SerializedName("title")
    var title: String,
    @SerializedName("cover")
    var imageUrl: String,
    @SerializedName("uri")
    var uri: String)
