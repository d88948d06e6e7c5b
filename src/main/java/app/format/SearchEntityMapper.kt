/*
 * Converts playlist entities into service objects: a search result becomes a plain Playlist, and a
 * stored entity becomes a UserPlaylist with status, collection flags and owner.
 */
package app.format

import app.entity.PlaylistEntity
import com.brivalor.api.implementation.search.entity.PlaylistEntity2
import com.brivalor.service.`object`.Photo
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.UserPlaylist

object SearchEntityMapper {

    /**
     * Copies id, title, cover and owner fields from a search result and sets no status, collection
     * or update fields.
     */
    @JvmStatic
    fun fromSearchEntity(entity: PlaylistEntity2): Playlist {
        val userPlaylist = Playlist()
        userPlaylist.playlistId = entity.id
        userPlaylist.name = entity.title
        userPlaylist.coverUrl = entity.coverUrl
        // photoUrl and coverPhoto both come from the same image URL.
        userPlaylist.coverPhoto = Photo(entity.coverUrl)
        // Writes into the user the new playlist already holds instead of replacing it, so
        // Playlist() must create a non-null user.
        userPlaylist.user.userId = entity.user.id
        userPlaylist.user.nickname = entity.user.name
        userPlaylist.user.avatarUrl = entity.user.avatarUrl
        return userPlaylist
    }

    /**
     * Maps a stored entity, including status and collection flags; the owner is rebuilt through
     * UserMapper.mapUser rather than filled in place.
     */
    @JvmStatic
    fun fromStoredEntity(entity: PlaylistEntity): UserPlaylist {
        val userPlaylist = UserPlaylist()
        userPlaylist.playlistId = entity.id
        userPlaylist.status = entity.status
        userPlaylist.statusMsg = entity.statusMsg
        userPlaylist.collectable = entity.isCollectable
        userPlaylist.collected = entity.isCollected
        userPlaylist.name = entity.title
        userPlaylist.coverPhoto = Photo(
            entity.photoInfo.url,
            entity.photoInfo.urlTemplate,
            entity.photoInfo.version
        )
        // A missing playback URI becomes an empty string.
        userPlaylist.playbackUri = entity.playbackUri ?: ""
        userPlaylist.user = UserMapper.mapUser(entity.user)
        userPlaylist.updatedAt = entity.updateAt
        return userPlaylist
    }
}
