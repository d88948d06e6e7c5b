package com.brivalor.domain.usecase

import kotlinx.coroutines.flow.Flow

interface ArtistClubPromptUseCase {
    fun promptEvents(): Flow<ArtistClubPrompt>

    fun promptState(): Flow<ArtistClubPromptState>
}
