package v4

/**
 * The user's standing in an artist club, from a visitor who has not joined (PASSER) up to the
 * artist who owns the club (IDOL).
 */
enum class ClubRole {
    PASSER,
    FAN,
    FAN_CORE,
    IDOL
}
