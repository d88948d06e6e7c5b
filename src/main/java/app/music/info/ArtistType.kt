package app.music.info

/**
 * What a following target is: an artist or a user.
 */
enum class ArtistType {
    ARTIST,
    USER
}
