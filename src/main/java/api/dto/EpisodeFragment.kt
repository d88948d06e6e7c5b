package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The "data" of ProgressEntity: the progress the server keeps.
 */
data class EpisodeFragment(
    @SerializedName("progress")
    val progress: Int
)
