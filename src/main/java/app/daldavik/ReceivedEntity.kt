/*
 * Gson-mapped message that pairs a text with its numeric timestamp.
 */
package app.daldavik

import com.google.gson.annotations.SerializedName

data class ReceivedEntity(
        @SerializedName("text")
        var text: String,
        @SerializedName("timestamp")
        var timestamp: Long
)
