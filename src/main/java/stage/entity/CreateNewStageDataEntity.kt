/*
 * Gson wrapper that reads the response's "data" object into a nullable CreateNewStageEntity.
 */
package stage.entity

import com.google.gson.annotations.SerializedName

data class CreateNewStageDataEntity(
    @SerializedName("data")
    val data: CreateNewStageEntity?
)
