package com.brivalor.domain.usecase

import kotlinx.coroutines.flow.Flow
import model.Role

interface AccountHistoryUseCase {
    /**
     * The current account's role, again each time it changes.
     */
    fun currentAccount(): Flow<Role>

    fun profile(clubId: String): Flow<ProfileUseCaseResponse>

    /**
     * The time left on the club membership, in milliseconds.
     */
    fun remainingTime(clubId: String): Flow<Long>
}
