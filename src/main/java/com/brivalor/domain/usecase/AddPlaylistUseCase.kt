/*
 * Holds a track list and a parallel list of checked flags for picking songs from an online
 * playlist, an album, a user playlist or a named list. Each setData method first applies the
 * tracks the source already carries, then replaces tracksFlow. When tracks are present, tracksFlow
 * emits them directly. Otherwise it wraps a repository or remote flow in a private Flow whose
 * collector calls applyTracks on each result before forwarding the tracks, so collecting it resets
 * the selection to all checked. createTrackListener and checkedCountFlow expose the same state to
 * callers.
 */
package com.brivalor.domain.usecase

import com.brivalor.domain.datasource.remote.VirtualPlaylistRemoteDataSource
import com.brivalor.domain.repository.ArtistNameRepository
import com.brivalor.domain.repository.ObjectRepository
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.general.model.onlineplaylist.SongListPlaylist
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.ui.KKApp
import com.brivalor.ui.listener.SelectableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class AddPlaylistUseCase(
    private val albumInfoRepository: ObjectRepository,
    private val userPlaylistRepository: PlaylistRepository,
    private val encryptRemoteRepository: ArtistNameRepository,
    private val virtualPlaylistDataSource: VirtualPlaylistRemoteDataSource
) {
    /**
     * The listener reads tracks and checkedStates at each call, so it follows later applyTracks
     * calls without being recreated.
     */
    fun createTrackListener(): SelectableList {
        return object : SelectableList {
            override fun getCount(): Int = checkedCountState.value
            override fun isSelected(pos: Int): Boolean {
                return isChecked(pos)
            }
            override fun getSelectedSongs(): List<Track> {
                // Indices past the end of checkedStates count as unselected, so a flag list
                // shorter than tracks leaves the trailing tracks out.
                return tracks.filterIndexed { index, _ ->
                    checkedStates.getOrNull(index) == true
                }
            }
            // Rebuilds the selection state when it no longer matches the tracks
            override fun deselect(pos: Int) {
                if (checkedStates.size != tracks.size) {
                    // applyTracks marks every track checked and sets the count to the track size,
                    // so after a rebuild all tracks are selected.
                    applyTracks(tracks)
                }
            }
            override fun clearSelection() {
                deselectAllTracks()
            }
            override fun selectAll() {
                selectAllTracks()
            }
            override fun getSongs(): List<Track> = tracks
            override fun setSelected(pos: Int, selected: Boolean) {
                setChecked(pos, selected)
            }
        }
    }

    /**
     * Assigning tracks directly does not resize checkedStates; isChecked and getSelectedSongs use
     * getOrNull so a size mismatch reads as unchecked instead of throwing.
     */
    var tracks: List<Track> = emptyList()
    /**
     * flowOf captures the list as it is at assignment, which is why applyTracks reassigns this
     * after changing tracks.
     */
    var tracksFlow: Flow<List<Track>> = flowOf(tracks)
        private set
    var checkedStates: MutableList<Boolean> = mutableListOf()
    /**
     * Every mutator keeps this count in step with checkedStates: setChecked recounts the flags,
     * while the select, deselect and apply methods set the count directly.
     */
    private val checkedCountState = MutableStateFlow<Int>(0)
    val checkedCountFlow: StateFlow<Int> = checkedCountState.asStateFlow()
    var playlistName = ""
    var fromAlbum = false

    /**
     * The copy lets replaceWithCachedTracks swap entries without touching the caller's list; with
     * no library manager the tracks are kept as given. Every track starts checked.
     */
    fun applyTracks(trackList: List<Track>) {
        val handledTrackList = trackList.toMutableList()
        KKApp.libraryManager?.replaceWithCachedTracks(handledTrackList)
        tracks = handledTrackList
        checkedStates = MutableList(tracks.size) { true }
        checkedCountState.value = tracks.size
        tracksFlow = flowOf(tracks)
    }

    fun applyTracksWithSelection(trackList: List<Track>, selectedIndex: Int) {
        val handledTrackList = trackList.toMutableList()
        KKApp.libraryManager?.replaceWithCachedTracks(handledTrackList)
        tracks = handledTrackList
        // Only the flag at selectedIndex is true, e.g. five tracks with selectedIndex 2 give
        // false, false, true, false, false. The count is set to 1 even if selectedIndex is out of
        // range and no flag is true.
        checkedStates = MutableList(tracks.size) { it == selectedIndex }
        tracksFlow = flowOf(tracks)
        checkedCountState.value = 1
    }

    fun isChecked(pos: Int): Boolean {
        // A negative or too large pos returns false rather than throwing.
        return checkedStates.getOrNull(pos) == true
    }

    fun selectAllTracks() {
        // A new list replaces the old one, so a reference to the previous checkedStates no longer
        // tracks the selection.
        checkedStates = MutableList(tracks.size) { true }
        checkedCountState.value = tracks.size
    }

    fun deselectAllTracks() {
        checkedStates = MutableList(tracks.size) { false }
        checkedCountState.value = 0
    }

    fun setDataFromOnlinePlaylist(playlist: SongListPlaylist) {
        playlistName = playlist.name
        applyTracks(playlist.tracks)
        fromAlbum = false
        // The lambda reads tracks when the flow is collected, not when it is built. With no
        // tracks, the playlist is fetched remotely by its id.
        tracksFlow = if (tracks.isNotEmpty()) {
            flow { emit(tracks) }
        } else {
            OnlinePlaylistFlow(virtualPlaylistDataSource.fetchVirtualPlaylist(playlist.playlistId), this)
        }
    }

    fun setDataFromAlbum(album: Album) {
        applyTracks(album.songs)
        fromAlbum = true
        // There are three cases: tracks present are emitted as is; no tracks but an encrypted id
        // loads the album by that id; neither first resolves the encrypted id by the numeric id.
        tracksFlow = if (tracks.isEmpty()) {
            if (album.encryptedId.isEmpty()) {
                // Resolve the album's encrypted id before loading its tracks
                encryptRemoteRepository.observeNames(listOf(album.id.toLong()), "album").flatMapMerge { idList ->
                    album.encryptedId = idList[0]
                    // The first resolved name is stored on the album, so a later call with the
                    // same album takes the direct branch. An empty result makes idList[0] throw
                    // inside the flow.
                    AlbumDetailFlow(albumInfoRepository.getObjectById(album.encryptedId), this)
                }
            } else {
                AlbumTracksFlow(albumInfoRepository.getObjectById(album.encryptedId), this)
            }
        } else {
            flowOf(tracks)
        }
    }

    fun setDataFromPlaylist(playlist: UserPlaylist) {
        playlistName = playlist.name
        applyTracks(playlist.tracks)
        fromAlbum = false
        tracksFlow = if (tracks.isEmpty()) {
            // Only the first playlist of the fetched result is used by PlaylistInfoMapper.
            PlaylistInfoFlow(userPlaylistRepository.getPlaylistsByIds(playlist.playlistId), this)
        } else {
            flowOf(tracks)
        }
    }

    fun setDataWithName(name: String, tracks: List<Track>) {
        playlistName = name
        fromAlbum = false
        applyTracks(tracks)
        // Emits tracks as read at collection time, so a later applyTracks before collection
        // changes what is emitted.
        tracksFlow = flow { emit(this@AddPlaylistUseCase.tracks) }
    }

    fun setChecked(pos: Int, checked: Boolean) {
        // Positions outside the flags are ignored. The count is rebuilt by scanning all flags,
        // e.g. true, false, true after unchecking position 0 gives 1.
        if (pos in checkedStates.indices) {
            checkedStates[pos] = checked
            checkedCountState.value = checkedStates.count { it }
        }
    }

    /**
     * Each SongListPlaylist from sourceFlow is turned into a track list by OnlinePlaylistMapper.
     */
    private class OnlinePlaylistFlow(
        private val sourceFlow: Flow<SongListPlaylist>,
        private val owner: AddPlaylistUseCase
    ): Flow<List<Track>> {
        override suspend fun collect(collector: FlowCollector<List<Track>>) {
            sourceFlow.collect(OnlinePlaylistMapper(collector, owner))
        }
    }

    private class OnlinePlaylistMapper(
        private val collector: FlowCollector<List<Track>>,
        private val owner: AddPlaylistUseCase
    ) : FlowCollector<SongListPlaylist> {
        /**
         * The fetched name overwrites the one set in setDataFromOnlinePlaylist. applyTracks
         * rechecks every track on each emission, so earlier selections are lost.
         */
        override suspend fun emit(value: SongListPlaylist) {
            owner.playlistName = value.name
            owner.applyTracks(value.tracks)
            // owner.tracks is forwarded instead of value.tracks so downstream gets the list after
            // cached-track replacement.
            collector.emit(owner.tracks)
        }
    }

    /**
     * Used when the album's encrypted id is already known; AlbumTracksMapper applies each loaded
     * album's songs.
     */
    private class AlbumTracksFlow(
        private val sourceFlow: Flow<Album>,
        private val owner: AddPlaylistUseCase
    ): Flow<List<Track>> {
        override suspend fun collect(collector: FlowCollector<List<Track>>) {
            sourceFlow.collect(AlbumTracksMapper(collector, owner))
        }
    }

    private class AlbumTracksMapper(
        private val collector: FlowCollector<List<Track>>,
        private val owner: AddPlaylistUseCase
    ) : FlowCollector<Album> {
        override suspend fun emit(value: Album) {
            owner.applyTracks(value.songs)
            collector.emit(owner.tracks)
        }
    }

    private class PlaylistInfoFlow(
        private val sourceFlow: Flow<List<Playlist>>,
        private val owner: AddPlaylistUseCase
    ): Flow<List<Track>> {
        override suspend fun collect(collector: FlowCollector<List<Track>>) {
            sourceFlow.collect(PlaylistInfoMapper(collector, owner))
        }
    }

    private class PlaylistInfoMapper(
        private val collector: FlowCollector<List<Track>>,
        private val owner: AddPlaylistUseCase
    ) : FlowCollector<List<Playlist>> {
        override suspend fun emit(value: List<Playlist>) {
            // Only the first playlist's songs are applied; an empty result list makes value[0]
            // throw.
            owner.applyTracks(value[0].songs)
            collector.emit(owner.tracks)
        }
    }

    /**
     * Wraps the album flow produced inside flatMapMerge after the encrypted id is resolved, and
     * maps each album like AlbumTracksFlow.
     */
    private class AlbumDetailFlow(
        private val sourceFlow: Flow<Album>,
        private val owner: AddPlaylistUseCase
    ): Flow<List<Track>> {
        override suspend fun collect(collector: FlowCollector<List<Track>>) {
            sourceFlow.collect(AlbumDetailMapper(collector, owner))
        }
    }

    private class AlbumDetailMapper(
        private val collector: FlowCollector<List<Track>>,
        private val owner: AddPlaylistUseCase
    ) : FlowCollector<Album> {
        override suspend fun emit(value: Album) {
            owner.applyTracks(value.songs)
            collector.emit(owner.tracks)
        }
    }
}
