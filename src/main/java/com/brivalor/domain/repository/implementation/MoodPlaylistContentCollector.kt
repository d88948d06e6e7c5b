/*
 * Turns each received playlist list into mood playlist entries, keyed by playlist id, in the
 * repository's user playlist map, then emits one Unit downstream.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import app.home.PlaylistType
import com.brivalor.service.R
import com.brivalor.service.`object`.Playlist
import kotlinx.coroutines.flow.FlowCollector

class MoodPlaylistContentCollector(
    private val downstream: FlowCollector<Unit>,
    private val repository: PlayNowRepositoryImpl
) :
    FlowCollector<List<Playlist>> {
    override suspend fun emit(playlists: List<Playlist>) {
        for (playlist in playlists) {
            val map = repository.userPlaylistMap
            val key = playlist.playlistId
            // Name, collection label with the owner's nickname and a size-300 cover URL are set
            // first. The offline check below overwrites only the two texts, so the cover URL is
            // kept.
            val pl = HomeState.MoodPlaylist(playlist.playlistId, PlaylistType.TYPE_USER_PLAYLIST)
            pl.textThree = playlist.name
            pl.textFour = (
                repository.context.getString(R.string.collection_playlists) + "・" + playlist.user.nickname
            )
            val url = playlist.coverPhoto.getUrl(300)
            pl.textTwo = url
            val err = !playlist.isOnline()
            if (err) {
                pl.textThree = repository.context.getString(R.string.play_now_my_moods_cannot_display)
                pl.textFour = (repository.context.getString(R.string.play_now_my_moods_this_content_has_been_removed))
            }
            map.put(key, pl)
        }
        // Unit is emitted once per list, even an empty one, after all entries are stored.
        downstream.emit(Unit)
    }
}
