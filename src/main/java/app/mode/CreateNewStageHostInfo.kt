/*
 * Host details for a newly created stage; every field is nullable, so absent values stay null.
 */
package app.mode

data class CreateNewStageHostInfo(
    val hostParticipantId: String?,
    val hostUserId: String?,
    val hostParticipantToken: String?,
    val hostCapabilities: List<String>?,
    val role: String?,
    val hostParticipantTokenExpiredDuration: Long?
)
