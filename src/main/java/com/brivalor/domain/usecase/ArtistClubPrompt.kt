package com.brivalor.domain.usecase

/**
 * What the artist club prompt should do next. id names the club, source where the prompt was
 * raised, detail the prompt's text and target the screen that dismissed it.
 */
sealed class ArtistClubPrompt {
    data class Show(val id: String, val source: String) : ArtistClubPrompt()

    data class Hide(val id: String, val source: String) : ArtistClubPrompt()

    data class Detail(val source: String, val detail: String) : ArtistClubPrompt()

    data class Later(val source: String, val detail: String) : ArtistClubPrompt()

    data class Dismiss(val target: String) : ArtistClubPrompt()
}
