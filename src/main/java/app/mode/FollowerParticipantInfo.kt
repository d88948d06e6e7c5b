/*
 * Holds nullable participant fields, including a token and its expiry duration.
 */
package app.mode

data class FollowerParticipantInfo(
    val participantId: String?,
    val participantToken: String?,
    val participantCapabilities: List<String>?,
    val participantRole: String?,
    val participantTokenExpiredDuration: Long?
)
