package com.brivalor.domain.usecase

import kotlinx.coroutines.flow.Flow
import v4.ClubMoreAction
import v4.ClubStatus

interface ArtistClubUseCase {
    fun getArtistClub(clubId: String): Flow<ArtistClubResult>

    fun markClubAsRead(clubId: String): Flow<Unit>

    /**
     * Emits whenever the user's role in any club changes.
     */
    fun roleChanges(): Flow<ClubStatus>

    fun requestJoinInfo(clubId: String): Flow<ArtistClubJoinInfo>

    fun getMoreActions(club: ArtistClubResult.Success): Flow<List<ClubMoreAction>>
}
