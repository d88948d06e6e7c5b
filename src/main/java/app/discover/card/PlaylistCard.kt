/*
 * Builds a playlist card from a SongListResponse. Songs become PlaylistSongInfo items and artists
 * become tags. The owner is kept as the sponsor, and its name is used as the subtitle. When
 * contentInfo is null, all fields keep their defaults.
 */
package app.discover.card

import com.brivalor.service.`object`.PhotoUrl
import discover.entity.SongListResponse
import app.card.PlaylistSongInfo

class PlaylistCard(
    entity: SongListResponse
) : CardBase(entity) {

    var playlistId = ""
    var subtitle = ""
    var image = PhotoUrl()
    var items = mutableListOf<PlaylistSongInfo>()
    var tags = mutableListOf<String>()
    var sponsor: SongListResponse.SongListInfo.SongListOwner? = null

    init {
        entity.contentInfo?.let {
            link = it.id
            playlistId = it.title
            // The subtitle is an empty string when there is no owner or the owner has no name.
            subtitle = it.owner?.name ?: ""

            it.cover?.let { image = PhotoUrl(it) }
            it.songs?.forEach { s -> items.add(PlaylistSongInfo(s)) }
            it.owner?.let { sponsor = it }
            it.artists?.forEach { a -> tags.add(a) }

            applyActions(it.actions)
        }
    }

    /**
     * Playable only for the sponsored_playlist and session_playlist content types. All other
     * types, including an empty one, are not playable.
     */
    override fun isPlayable(): Boolean {
        return contentType in listOf("sponsored_playlist", "session_playlist")
    }
}
