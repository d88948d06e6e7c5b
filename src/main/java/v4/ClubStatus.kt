package v4

/**
 * The user's role in one club, as reported when it changes.
 */
data class ClubStatus(val clubId: String, val role: ClubRole)
