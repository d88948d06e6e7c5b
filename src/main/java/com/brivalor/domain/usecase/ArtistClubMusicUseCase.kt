package com.brivalor.domain.usecase

import c3.ClubItem
import kotlinx.coroutines.flow.Flow

interface ArtistClubMusicUseCase {
    fun getClubItems(clubId: String): Flow<List<ClubItem>>
}
