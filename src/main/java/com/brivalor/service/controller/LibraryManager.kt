package com.brivalor.service.controller

import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.history.HistoryItem
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The user's own library: collected and downloaded tracks, their artists, the play history and the
 * search history. Listeners hear when it is ready, when a track changes and when a list changes.
 */
class LibraryManager {

    interface LibraryListener {
        fun onInitialized()
        fun onTrackUpdated(track: Track)
        fun onListChanged(startIndex: Int, listSize: Int, removedReachable: Boolean)
    }

    enum class LibraryState {
        IDLE, INITAILIZED
    }

    var state = LibraryState.IDLE

    private val tracks = ArrayList<Track>()
    private val artists = ArrayList<Artist>()
    private val historyItems = ArrayList<HistoryItem>()
    private val searchHistory = ArrayList<HistoryItem>()
    private val listeners = CopyOnWriteArrayList<LibraryListener>()

    fun addListener(listener: LibraryListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: LibraryListener) {
        listeners.remove(listener)
    }

    fun findTrack(trackId: Long): Track? = tracks.firstOrNull { it.id == trackId }

    fun getTrack(trackId: Long): Track? = findTrack(trackId)

    fun getArtists(): ArrayList<Artist> = ArrayList(artists)

    fun removeArtist(artistId: Int) {
        artists.removeAll { it.artistId == artistId }
        listeners.forEach { it.onListChanged(0, artists.size, true) }
    }

    /**
     * The newest item goes first; an item already listed moves to the top.
     */
    fun addHistoryItem(item: HistoryItem) {
        historyItems.remove(item)
        historyItems.add(0, item)
    }

    fun clearSearchHistory() {
        searchHistory.clear()
    }

    fun getDownloadedTracksFiltered(): ArrayList<Track> = ArrayList(tracks.filter { it.isCached })

    /**
     * Library tracks not cached yet, which the download queue still has to fetch.
     */
    fun getQueuedDownloads(): ArrayList<Track> = ArrayList(tracks.filter { !it.isCached })

    fun updateTrack(track: Track) {
        val index = tracks.indexOfFirst { it.id == track.id }
        if (index >= 0) {
            tracks[index] = track
            listeners.forEach { it.onTrackUpdated(track) }
        }
    }

    /**
     * Sets a library track's status; a downloadException of -1 leaves the exception as it is.
     */
    fun updateTrackStatus(track: Track, status: Int, downloadException: Int) {
        val libraryTrack = findTrack(track.id) ?: return
        libraryTrack.status = status
        if (downloadException != -1) {
            libraryTrack.downloadException = downloadException
        }
        listeners.forEach { it.onTrackUpdated(libraryTrack) }
    }

    /**
     * Status 0: the track stays listed but cannot be played.
     */
    fun markTrackUnavailable(trackId: Long) {
        findTrack(trackId)?.let { updateTrackStatus(it, 0, -1) }
    }

    /**
     * The server refused the track's licence (download exception 2).
     */
    fun onTrackUnauthorized(track: Track) {
        updateTrackStatus(track, track.status, Track.DownloadStatus.STATUS_2)
    }

    fun updateCachedTrack(track: Track, playbackType: Int) {
        val libraryTrack = findTrack(track.id) ?: return
        libraryTrack.playBackType = playbackType
        libraryTrack.isCached = true
        listeners.forEach { it.onTrackUpdated(libraryTrack) }
    }

    /**
     * Tells the listeners that the lists changed after a batch of track updates.
     */
    fun save() {
        listeners.forEach { it.onListChanged(-1, -1, false) }
    }

    var playlistSourceType = ""
        private set

    var playlistSourceId = ""
        private set

    /**
     * The source of the list the player plays now.
     */
    fun updatePlaylistSource(sourceType: String, sourceId: String) {
        playlistSourceType = sourceType
        playlistSourceId = sourceId
    }

    fun reload(type: Int, listId: Int, isOwner: Boolean, notify: Boolean) {
        if (notify) {
            listeners.forEach { it.onListChanged(type, listId, isOwner) }
        }
    }

    fun clear() {
        tracks.clear()
        artists.clear()
        historyItems.clear()
        state = LibraryState.IDLE
    }

    /**
     * Marks the library ready after a sync and tells each listener.
     */
    fun syncFull() {
        state = LibraryState.INITAILIZED
        listeners.forEach { it.onInitialized() }
    }

    fun syncIncremental() = syncFull()
}
