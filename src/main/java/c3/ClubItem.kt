package c3

import com.brivalor.service.`object`.Playlist
import v4.ArtistData

/**
 * One row of an artist club's music page: the artist, or one of the club's shared playlists.
 */
sealed class ClubItem {
    data class Artist(val artist: ArtistData) : ClubItem()

    data class SharedPlaylist(val playlist: Playlist) : ClubItem()
}
