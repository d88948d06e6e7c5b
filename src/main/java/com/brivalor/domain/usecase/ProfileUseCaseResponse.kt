package com.brivalor.domain.usecase

import model.Role

/**
 * The account history profile of one club: the member's profile, a redirect to the artist club
 * when the account owns it, or the failure.
 */
sealed class ProfileUseCaseResponse {
    data class Success(
        val avatar: String,
        val nickname: String,
        val role: Role,
        val hasStar: Boolean
    ) : ProfileUseCaseResponse()

    data class RedirectToArtistClub(val clubId: String) : ProfileUseCaseResponse()

    data class Failure(val error: Throwable) : ProfileUseCaseResponse()
}
