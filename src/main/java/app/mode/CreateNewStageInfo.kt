/*
 * Gson fills this from JSON, mapping the keys id and host onto stageId and hostInfo.
 */
package app.mode

import com.google.gson.annotations.SerializedName

data class CreateNewStageInfo(
    @SerializedName("id")
    val stageId: String?,
    @SerializedName("host")
    val hostInfo: CreateNewStageHostInfo?
)
