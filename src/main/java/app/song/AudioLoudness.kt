package app.song

import com.google.gson.annotations.SerializedName

/**
 * One audio volume normalization entry; loudness comes as text.
 */
data class AudioLoudness(
    @SerializedName("quality") val quality: String,
    @SerializedName("loudness") val loudness: String
)
