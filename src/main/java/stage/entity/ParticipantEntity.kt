package stage.entity

import app.mode.FollowerParticipantInfo
import com.google.gson.annotations.SerializedName

/**
 * Unlike the host entities there is no user_id key; absent keys stay null.
 */
data class ParticipantEntity(
    @SerializedName("id")
    val participantId: String?,
    @SerializedName("token")
    val participantToken: String?,
    @SerializedName("capabilities")
    val participantCapabilities: List<String>?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("duration")
    val participantTokenExpiredDuration: Long?
) {
    /**
     * Arguments are positional, so they must follow FollowerParticipantInfo's parameter order.
     */
    fun toDomain() = FollowerParticipantInfo(
        participantId,
        participantToken,
        participantCapabilities,
        role,
        participantTokenExpiredDuration
    )
}
