/*
 * Rewrites and caches each mood playlist batch in the repository, records a count and type, then
 * forwards the batch downstream.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState.MoodPlaylist
import app.home.PlaylistType
import com.brivalor.service.R
import kotlinx.coroutines.flow.FlowCollector

class MoodContentPoolCollector(private val collector: FlowCollector<List<MoodPlaylist>>, private val repository: PlayNowRepositoryImpl) : FlowCollector<List<MoodPlaylist>> {

    override suspend fun emit(value: List<MoodPlaylist>) {
        if (value.isNotEmpty()) {
            value.forEach {
                it.textFour = repository.context.getString(R.string.album) + "\u30FB" + it.textFour
                repository.getPlaylistMap()[it.id] = it
            }
            // A non-empty batch raises the stored count by one, while an empty batch sets -1 with
            // the collected-tracks type.
            repository.updateCountAndType(repository.getCountState().first + 1 to PlaylistType.TYPE_ALBUM)
        } else repository.updateCountAndType(-1 to PlaylistType.TYPE_COLLECTED_TRACKS)
        // Entries with an empty third text are still cached but are not forwarded.
        collector.emit(value.filter { it.textThree.isNotEmpty() })
    }
}
