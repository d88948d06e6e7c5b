package stage.entity

import app.mode.JoinStageInfo
import com.google.gson.annotations.SerializedName

data class JoinStageEntity(
    @SerializedName("participant")
    val participant: ParticipantEntity?
) {
    /**
     * A missing participant maps to null rather than failing the mapping.
     */
    fun toDomain() = JoinStageInfo(participant?.toDomain())
}
