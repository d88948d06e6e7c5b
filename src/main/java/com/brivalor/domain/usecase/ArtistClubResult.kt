package com.brivalor.domain.usecase

import v4.ClubRole

/**
 * The outcome of loading one artist club.
 */
sealed class ArtistClubResult {
    data class Success(
        val role: ClubRole,
        val fanName: String,
        val membershipPurchasedOpen: Boolean
    ) : ArtistClubResult()

    object Offline : ArtistClubResult()

    data class Failure(val error: Throwable) : ArtistClubResult()
}
