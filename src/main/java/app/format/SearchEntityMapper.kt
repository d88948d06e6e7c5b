package app.format

import app.entity.PlaylistEntity2
import com.brivalor.api.implementation.search.entity.PlaylistEntity
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.UserPlaylist

object SearchEntityMapper {

    @JvmStatic
    fun fromSearchEntity(entity: PlaylistEntity): UserPlaylist {
        val userPlaylist = UserPlaylist()
        userPlaylist.playlistId = entity.idText
        userPlaylist.name = entity.titleText
        userPlaylist.coverUrl = entity.coverImageUrl
        // coverUrl and coverPhoto both come from the same image URL.
        userPlaylist.coverPhoto = PhotoUrl(entity.coverImageUrl)
        // Writes into the user the new playlist already holds instead of replacing it, so
        // UserPlaylist() must create a non-null user.
        userPlaylist.user.userId = entity.userInfo.userId
        userPlaylist.user.nickname = entity.userInfo.nickname
        userPlaylist.user.avatarUrl = entity.userInfo.avatarUrl
        return userPlaylist
    }

    /**
     * Unlike fromSearchEntity, this copies status, collect flags, playback URI and update time,
     * and replaces the user outright.
     */
    @JvmStatic
    fun fromStoredEntity(entity: PlaylistEntity2): UserPlaylist {
        val userPlaylist = UserPlaylist()
        userPlaylist.playlistId = entity.entityId
        userPlaylist.status = entity.statusCode
        userPlaylist.statusMsg = entity.statusMessage
        userPlaylist.collectable = entity.collectable
        userPlaylist.collected = entity.collectedFlag
        userPlaylist.name = entity.titleText
        userPlaylist.coverPhoto = PhotoUrl(
            entity.coverPhotoInfoValue.version,
            entity.coverPhotoInfoValue.url,
            entity.coverPhotoInfoValue.identifier
        )
        // A missing playback URI becomes an empty string, never null.
        userPlaylist.playbackUri = entity.playbackUriValue ?: ""
        userPlaylist.user = UserMapper.mapUser(entity.userValue)
        userPlaylist.updatedAt = entity.updatedAtMillis
        return userPlaylist
    }
}
