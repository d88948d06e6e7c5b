package com.brivalor.fanclub

import api.response.ResponseWithStatus
import com.brivalor.repository.remote.api.FanClubApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import v4.ClubMembership

/**
 * The user's membership of each club, as the club API last answered it. The club's screens read
 * it from here, so a change made on one (joining, the club's web pages) reaches the others.
 */
class ClubMembershipRepository(private val api: FanClubApi) {
    private val memberships = MutableStateFlow<Map<String, ClubMembership>>(emptyMap())

    fun membership(clubId: String): ClubMembership? = memberships.value[clubId]

    /**
     * The club's membership each time it changes, from the one last known on.
     */
    fun membershipChanges(clubId: String): Flow<ClubMembership> =
        memberships.mapNotNull { it[clubId] }.distinctUntilChanged()

    fun refresh(clubId: String): Flow<ClubMembership> = stored(clubId, api.fetchMembership(clubId))

    fun join(clubId: String): Flow<ClubMembership> = stored(clubId, api.joinClub(clubId))

    private fun stored(clubId: String, answer: Flow<ResponseWithStatus<ClubMembership>>): Flow<ClubMembership> =
        answer.onEach { response -> response.data?.let { membership -> memberships.update { it + (clubId to membership) } } }
            .map { it.data ?: membership(clubId) ?: ClubMembership() }
}
