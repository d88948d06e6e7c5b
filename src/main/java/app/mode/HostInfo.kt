/*
 * Holds a host's nullable participant id, user id and role.
 */
package app.mode

data class HostInfo(
    val hostParticipantId: String?,
    val hostUserId: String?,
    val role: String?
)
