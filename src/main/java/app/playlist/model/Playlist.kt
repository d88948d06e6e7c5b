/*
 * Holds tracks and a current index; empty() shares one instance with index -1.
 */
package app.playlist.model

data class Playlist(
    val tracks: List<Track>,
    val currentIndex: Int
) {
    companion object {
        private val EMPTY = Playlist(emptyList(), -1)

        fun empty(): Playlist {
            return EMPTY
        }
    }
}
