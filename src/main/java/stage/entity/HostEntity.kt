package stage.entity

import app.mode.HostInfo
import com.google.gson.annotations.SerializedName

/**
 * Same keys as CreateNewStageHostEntity minus token, capabilities and duration.
 */
data class HostEntity(
    @SerializedName("id")
    val hostParticipantId: String?,
    @SerializedName("user_id")
    val hostUserId: String?,
    @SerializedName("role")
    val role: String?,
) {
    fun toDomain() = HostInfo(
        hostParticipantId,
        hostUserId,
        role,
    )
}
