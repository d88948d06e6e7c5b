package stage.entity

import app.mode.CreateNewStageInfo
import com.google.gson.annotations.SerializedName

data class CreateNewStageEntity(
    @SerializedName("id")
    val stageId: String?,
    @SerializedName("host")
    val hostEntity: CreateNewStageHostEntity?
) {
    /**
     * A missing host stays null in the domain object rather than failing the mapping.
     */
    fun toDomain() = CreateNewStageInfo(stageId, hostEntity?.toDomain())
}
