/*
 * For each album list it receives, builds one mood playlist entry per requested key and stores it
 * in the repository's album map, then signals downstream with a single Unit.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import app.home.PlaylistType
import com.brivalor.service.R
import com.brivalor.service.`object`.Album
import kotlinx.coroutines.flow.FlowCollector

class MoodAlbumCollector(
    private val downstream: FlowCollector<Unit>,
    private val keys: List<String>,
    private val repository: PlayNowRepositoryImpl
) :
    FlowCollector<List<Album>> {
    override suspend fun emit(albums: List<Album>) {
        for (key in keys) {
            val map = repository.albumMap
            val pl = HomeState.MoodPlaylist(key, PlaylistType.TYPE_ALBUM)
            // Albums are matched by encrypted id. A key with no matching album still gets an entry
            // with the cannot-display and removed texts, and textTwo is left unset.
            val album = albums.firstOrNull { it.encryptedId == key }
            if (album == null) {
                pl.textThree = repository.context.getString(R.string.play_now_my_moods_cannot_display)
                pl.textFour = (repository.context.getString(R.string.play_now_my_moods_this_content_has_been_removed))
            } else {
                pl.textThree = album.name
                pl.textFour = (
                    repository.context
                        .getString(R.string.album) + "・" + album.artist.artistName
                )
                pl.textTwo = album.photo.getUrl(500)
            }
            map.put(key, pl)
        }
        // Unit is emitted once per upstream list, after every key has been written, even when keys
        // is empty.
        downstream.emit(Unit)
    }
}
