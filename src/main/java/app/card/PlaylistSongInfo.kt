/*
 * Derives a song's display name, artist-role text and album from its entity once, at construction.
 */
package app.card

import app.format.ArtistRoleFormatter
import com.brivalor.api.commonentity.SongEntity
import com.brivalor.service.`object`.Album

data class PlaylistSongInfo(val entity: SongEntity) {
    var name: String = ""
    var artistRole: String = ""
    var album: Album = Album()

    /**
     * Replaces the empty defaults; these fields are not recomputed afterwards.
     */
    init {
        val info = ArtistRoleFormatter.toTrack(entity)
        name = info.name
        artistRole = info.artistRole
        album = info.album
    }
}
