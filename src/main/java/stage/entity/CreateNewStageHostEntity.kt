package stage.entity

import app.mode.CreateNewStageHostInfo
import com.google.gson.annotations.SerializedName

data class CreateNewStageHostEntity(
    @SerializedName("id")
    val hostParticipantId: String?,
    @SerializedName("user_id")
    val hostUserId: String?,
    @SerializedName("token")
    val hostParticipantToken: String?,
    @SerializedName("capabilities")
    val hostCapabilities: List<String>?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("duration")
    val hostParticipantTokenExpiredDuration: Long?
) {
    /**
     * Arguments are positional, so the field order here must stay in step with the constructor of
     * CreateNewStageHostInfo.
     */
    fun toDomain() = CreateNewStageHostInfo(
        hostParticipantId,
        hostUserId,
        hostParticipantToken,
        hostCapabilities,
        role,
        hostParticipantTokenExpiredDuration
    )
}
