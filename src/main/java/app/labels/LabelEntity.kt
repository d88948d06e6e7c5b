/*
 * Gson model holding a raw, nullable JSON element under the label key.
 */
package app.labels

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class LabelEntity(
    @SerializedName("label")
    val label: JsonElement?
)
