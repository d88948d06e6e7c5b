package com.brivalor.artistclub.prompt

import com.brivalor.domain.usecase.ArtistClubPrompt
import com.brivalor.domain.usecase.ArtistClubPromptState
import com.brivalor.domain.usecase.ArtistClubPromptUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The artist club prompts the club's screens ask for, and whether one is on screen. Each state is
 * delivered as it is set, so the same prompt asked for twice shows twice.
 */
class ArtistClubPromptRepository : ArtistClubPromptUseCase {
    private val prompts = MutableSharedFlow<ArtistClubPrompt>(extraBufferCapacity = 1)
    private val state = MutableSharedFlow<ArtistClubPromptState>(extraBufferCapacity = 1)

    override fun promptEvents(): Flow<ArtistClubPrompt> = prompts.asSharedFlow()

    override fun promptState(): Flow<ArtistClubPromptState> = state.asSharedFlow()

    fun request(prompt: ArtistClubPrompt) {
        prompts.tryEmit(prompt)
    }

    fun setState(newState: ArtistClubPromptState) {
        state.tryEmit(newState)
    }
}
