package stage.entity

import app.mode.StageInfo
import com.google.gson.annotations.SerializedName

data class StageEntity(
    @SerializedName("id")
    val stageId: String?,
    @SerializedName("host")
    val hostEntity: HostEntity?
) {
    /**
     * A missing host stays null in the domain object rather than failing the mapping.
     */
    fun toDomain() = StageInfo(stageId, hostEntity?.toDomain())
}
