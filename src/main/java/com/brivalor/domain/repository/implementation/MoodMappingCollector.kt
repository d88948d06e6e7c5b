/*
 * Fills in the display fields of a category's playlist entries from repository data each time an
 * upstream Unit arrives, then passes the list on. Entries are changed in place, so the emitted
 * list holds the category's own objects. Collected-track entries get fixed strings and an image,
 * personal playlists are read from the playlist store, and user playlists and albums are copied
 * from the repository's caches.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.service.R
import app.home.HomeState
import app.home.PlaylistType

internal class MoodMappingCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<HomeState.MoodPlaylist>>,
    private val category: HomeState.MoodCategory,
    private val repository: PlayNowRepositoryImpl
) : kotlinx.coroutines.flow.FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // A category with no playlists yields an empty list, which is still emitted downstream.
        val mappedPlaylists = category.playlists
            ?.onEach { mood ->
                when (mood.type) {
                    PlaylistType.TYPE_COLLECTED_TRACKS -> {
                        mood.textThree = repository.context.getString(R.string.play_now_my_moods_collected_songs)
                        mood.textFour = repository.context.getString(R.string.my_library)
                        // sortKey here holds a drawable resource ID rather than a computed order.
                        mood.sortKey = R.drawable.img_collect
                    }

                    PlaylistType.TYPE_PERSONAL_PLAYLIST -> {
                        // The entry ID is used as a server ID to look up the locally stored
                        // playlist.
                        repository.playlistStore.getPlaylistByServerId(mood.id)
                            ?.takeIf { it.size >= 0 }
                            ?.let { data ->
                                mood.textThree = data.name
                                mood.textFour = (
                                    "${repository.context.getString(R.string.collection_playlists)}・${
                                        repository.context.getString(
                                            R.string.my_library
                                        )
                                    }"
                                )
                                // 500 is the medium album photo size
                                mood.textTwo = data.firstOrNull()?.album?.photo?.getUrlForSize(500).orEmpty()
                            }
                            ?: run {
                                // A playlist the store does not return is shown as removed content
                                // instead.
                                mood.textThree = repository.context.getString(R.string.play_now_my_moods_cannot_display)
                                mood.textFour = repository.context.getString(R.string.play_now_my_moods_this_content_has_been_removed)
                            }
                    }

                    PlaylistType.TYPE_USER_PLAYLIST -> {
                        // Entries not yet in the cache are left unchanged until a later emission
                        // finds them.
                        repository.userPlaylistMap[mood.id]?.let { userPlaylist ->
                            repository.applyPlaylist(userPlaylist, mood)
                        }
                    }

                    PlaylistType.TYPE_ALBUM -> {
                        repository.albumMap[mood.id]?.let { album ->
                            repository.applyPlaylist(album, mood)
                        }
                    }

                    else -> {}
                }
            }
            ?: emptyList()
        // Emits once per upstream value, so several upstream emissions produce several lists.
        downstream.emit(mappedPlaylists)
    }
}
