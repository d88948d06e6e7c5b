/*
 * Gson wrapper that reads the response's "data" object into a nullable StageEntity.
 */
package stage.entity

import com.google.gson.annotations.SerializedName

data class StageDataEntity(
    @SerializedName("data")
    val data: StageEntity?
)
