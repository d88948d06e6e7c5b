package com.brivalor.domain.usecase

/**
 * Whether the artist club prompt is on screen, and which one.
 */
sealed class ArtistClubPromptState {
    object Hidden : ArtistClubPromptState()

    data class Showing(val prompt: ArtistClubPrompt) : ArtistClubPromptState()
}
