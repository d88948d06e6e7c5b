package com.brivalor.artistclub.prompt

import com.brivalor.domain.usecase.ArtistClubPrompt

/**
 * Carries out the artist club prompt's events on screen. onShow serves both the Show event
 * (club id, source) and the Detail event (source, detail).
 */
interface ArtistClubPromptBehavior {
    fun onShow(first: String, second: String)

    fun onHide(id: String, source: String)

    fun onLater(source: String, detail: String)

    fun onDismiss(target: String)

    suspend fun onPrimaryClick(prompt: ArtistClubPrompt)
}
