package com.brivalor.service.controller

import android.os.Handler
import android.os.Looper
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.LibraryTrackList
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.service.db.KkDatabase
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.ListSorter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The user's own library: collected and downloaded tracks, their artists, the play history and the
 * search history. Listeners hear when it is ready, when a track changes and when a list changes.
 * With the user's database, the library is loaded from it and each change is saved to it.
 */
class LibraryManager(private val database: KkDatabase? = null) : SongListCallback {

    interface LibraryListener {
        fun onInitialized()
        fun onTrackUpdated(track: Track)
        fun onListChanged(startIndex: Int, listSize: Int, removedReachable: Boolean)
    }

    enum class LibraryState {
        IDLE, INITAILIZED
    }

    companion object {
        private const val LIBRARY_LIMIT = 20000
        private const val PLAYLIST_LIMIT = 1000
    }

    var state = LibraryState.IDLE

    private val tracks = ArrayList<Track>()
    private val artists = ArrayList<Artist>()
    private val historyItems = ArrayList<HistoryItem>()
    private val listeners = CopyOnWriteArrayList<LibraryListener>()

    fun addListener(listener: LibraryListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: LibraryListener) {
        listeners.remove(listener)
    }

    /**
     * Listeners (pages and the player) hear the library's changes on the main thread, whichever
     * thread changes it: at once when already on it, else posted there.
     */
    private fun onMainThread(call: () -> Unit) {
        val main = Looper.getMainLooper()
        if (Looper.myLooper() == main) call() else Handler(main).post(call)
    }

    private fun notifyListChanged(startIndex: Int, listSize: Int, removedReachable: Boolean) =
        onMainThread { listeners.forEach { it.onListChanged(startIndex, listSize, removedReachable) } }

    private fun notifyTrackUpdated(track: Track) = onMainThread { listeners.forEach { it.onTrackUpdated(track) } }

    fun findTrack(trackId: Long): Track? = tracks.firstOrNull { it.id == trackId }

    /**
     * Swaps each track of the list for the library's own copy when the library holds one, so
     * the downloaded and cached state of the library carries over.
     */
    fun replaceWithCachedTracks(trackList: MutableList<Track>) {
        for (i in trackList.indices) {
            findTrack(trackList[i].id)?.let { trackList[i] = it }
        }
    }

    /**
     * The cloud library version the local library was last synced to; "0" before the first sync.
     */
    var libraryVersion: String = CplPlaylist.DEFAULT_VERSION
        private set

    /**
     * The version of the playlist list; "0" before the first sync.
     */
    var playlistListVersion: String = CplPlaylist.DEFAULT_VERSION
        private set

    /**
     * The user's own playlists, changed in place by the CPL sync.
     */
    val playlists = ArrayList<CplPlaylist>()

    val playlistMapByServerId: HashMap<String, CplPlaylist>
        get() = HashMap(playlists.associateBy { it.serverId })

    val libraryTrackCount: Int
        get() = tracks.size

    fun getLibraryTrack(trackId: Long): Track? = findTrack(trackId)

    /**
     * The library's own copy of the track when the library holds one, else the track itself.
     */
    fun mergeTrack(track: Track): Track = findTrack(track.id) ?: track

    /**
     * Local tracks (status 0) are known by name rather than by id.
     */
    fun findLocalTrackByName(name: String): Track? = tracks.firstOrNull { it.status == 0 && it.name == name }

    fun getPlaylistByServerId(serverId: String): CplPlaylist? = playlists.firstOrNull { it.serverId == serverId }

    fun updateLibraryVersion(version: String) {
        libraryVersion = version
        database?.saveCplVersion(KkDatabase.LIBRARY_VERSION_KEY, version)
    }

    fun updatePlaylistListVersion(version: String) {
        playlistListVersion = version
        database?.saveCplVersion(KkDatabase.PLAYLIST_LIST_VERSION_KEY, version)
    }

    /**
     * Library tracks by name; tracks without a name come last.
     */
    val allTracksSorted: ArrayList<Track>
        get() = ArrayList(tracks.sortedWith(compareBy<Track> { it.name.isEmpty() }.thenBy { it.name }))

    /**
     * Replaces the whole library by the pulled tracks.
     */
    fun overrideLibraryTracks(libraryTracks: ArrayList<Track>, notify: Boolean) {
        tracks.clear()
        tracks.addAll(libraryTracks)
        database?.replaceLibraryTracks(tracks)
        if (notify) {
            notifyListChanged(0, tracks.size, true)
        }
    }

    /**
     * Applies a library diff: added tracks not in the library yet are appended, updated ones
     * replace their copies and removed ones leave the library.
     */
    fun updateLibraryTracks(added: ArrayList<Track>, updated: ArrayList<Track>, removed: ArrayList<Track>, notify: Boolean) {
        val newTracks = added.filter { findTrack(it.id) == null }
        tracks.addAll(newTracks)
        database?.saveLibraryTracks(newTracks, -1)
        updated.forEach { updateTrack(it) }
        tracks.removeAll { track -> removed.any { it.id == track.id } }
        database?.removeLibraryTracks(removed, false)
        if (notify) {
            notifyListChanged(0, tracks.size, removed.isNotEmpty())
        }
    }

    /**
     * Replaces every playlist by the synced ones.
     */
    fun syncAllPlaylists(syncedPlaylists: ArrayList<CplPlaylist>, notify: Boolean) {
        database?.let { db ->
            playlists.filter { playlist -> syncedPlaylists.none { it === playlist } }.forEach { db.removePlaylist(it, false) }
            syncedPlaylists.forEach { db.saveSyncedPlaylist(it) }
        }
        playlists.clear()
        playlists.addAll(syncedPlaylists)
        if (notify) {
            notifyListChanged(0, playlists.size, true)
        }
    }

    fun updatePlaylistContentVersion(playlist: CplPlaylist, version: String, notify: Boolean) {
        playlist.version = version
        database?.saveSyncedPlaylist(playlist)
        if (notify) {
            val index = playlists.indexOf(playlist)
            notifyListChanged(index, 1, false)
        }
    }

    /**
     * Applies a playlist list diff under its new version. Added playlists not listed yet are
     * appended and removed ones leave the list; updated ones are the listed objects, changed in place.
     */
    fun updatePlaylistsDiff(
        added: ArrayList<CplPlaylist>,
        updated: ArrayList<CplPlaylist>,
        removed: ArrayList<CplPlaylist>,
        version: String,
        notify: Boolean
    ) {
        added.filter { playlist -> playlists.none { it === playlist } }.forEach { playlists.add(it) }
        playlists.removeAll { playlist -> removed.any { it === playlist } }
        database?.let { db ->
            (added + updated).forEach { db.saveSyncedPlaylist(it) }
            removed.forEach { db.removePlaylist(it, false) }
        }
        updatePlaylistListVersion(version)
        if (notify) {
            notifyListChanged(0, playlists.size, removed.isNotEmpty())
        }
    }

    /**
     * The given playlists take their list position as their order, under the new list version; the
     * library's list follows that order as the next start reads it back (current order, then id).
     */
    fun updatePlaylistOrder(version: String, orderedPlaylists: ArrayList<CplPlaylist>) {
        updatePlaylistListVersion(version)
        // The database's copies among them carry no songs: the library's own playlist is saved.
        orderedPlaylists.map { ordered -> playlists.firstOrNull { it.playlistId == ordered.playlistId } ?: ordered }
            .forEachIndexed { index, playlist ->
                playlist.currentOrder = index
                database?.savePlaylist(playlist, null)
            }
        playlists.sortWith(compareBy({ it.currentOrder }, { it.playlistId }))
        notifyListChanged(0, playlists.size, false)
    }

    /**
     * Playlists added locally have no server id yet.
     */
    fun filterPlaylistsNeedingSync(out: ArrayList<CplPlaylist>) {
        out.addAll(playlists.filter { it.serverId == CplPlaylist.DEFAULT_VERSION })
    }

    /**
     * A playlist made on this device; it has no server id until the next CPL sync uploads it.
     */
    fun addPlaylist(playlist: CplPlaylist, atTop: Boolean) {
        val index = if (atTop) 0 else playlists.size
        playlists.add(index, playlist)
        addMissingTracks(playlist)
        database?.savePlaylist(playlist, null)
        notifyListChanged(index, 1, false)
    }

    /**
     * Song info fetched from the server refreshes the library's copies of those tracks: name and
     * album follow the server, while the downloaded state stays with the library copy.
     */
    fun addTracks(fetchedTracks: List<Track>) {
        fetchedTracks.forEach { fetched ->
            findTrack(fetched.id)?.let { libraryTrack ->
                libraryTrack.name = fetched.name
                libraryTrack.album = fetched.album
                database?.updateTracks(listOf(libraryTrack))
                notifyTrackUpdated(libraryTrack)
            }
        }
    }

    /** The song API's tracks (ApiRequest.playTrackList) refresh the library's copies. */
    override fun onSongsLoaded(tracks: List<Track>?) {
        tracks?.let { addTracks(it) }
    }

    /**
     * Ids of tracks the server refused to license; kept until the library is cleared.
     */
    private val unauthorizedTrackIds = HashSet<Long>()

    fun addUnauthorizedIds(trackIds: List<Long>) {
        unauthorizedTrackIds.addAll(trackIds)
    }

    /**
     * Tracks whose id the server refused get download exception 2, so they do not play.
     */
    fun markUnauthorizedTracks(trackList: List<Track>) {
        trackList.filter { it.id in unauthorizedTrackIds }
            .forEach { it.downloadException = Track.DownloadStatus.STATUS_2 }
    }

    fun getTrack(trackId: Long): Track? = findTrack(trackId)

    /**
     * A track's audio file type changed; the library's copy takes it and the listeners hear of it.
     */
    fun onTrackAudioFileTypeChanged(track: Track) {
        val libraryTrack = findTrack(track.id) ?: return
        libraryTrack.audioFileType = track.audioFileType
        database?.updateTracks(listOf(libraryTrack))
        notifyTrackUpdated(libraryTrack)
    }

    /**
     * A track was (un)marked as favourite; the library's copy takes its preference and the
     * listeners hear of it. A song collected from outside the library joins it, as an added song
     * the next sync pushes.
     */
    fun onTrackFavoriteChanged(track: Track, isFavorite: Boolean) {
        val libraryTrack = findTrack(track.id)
        if (libraryTrack == null) {
            if (isFavorite) addTrack(track)
            return
        }
        libraryTrack.preference = track.preference
        database?.saveLibraryTracks(listOf(libraryTrack), 1)
        notifyTrackUpdated(libraryTrack)
    }

    fun getArtists(): ArrayList<Artist> = ArrayList(artists)

    fun removeArtist(artistId: Int) {
        artists.removeAll { it.artistId == artistId }
        notifyListChanged(0, artists.size, true)
    }

    /**
     * The albums of the library tracks, one per album id.
     */
    val albums: List<Album>
        get() = tracks.map { it.album }.distinctBy { it.id }

    fun hasAlbum(albumId: Int): Boolean = tracks.any { it.album.id == albumId }

    fun getAlbum(albumId: Int): Album? = tracks.firstOrNull { it.album.id == albumId }?.album

    /**
     * Removes every library track of the album.
     */
    fun removeAlbum(albumId: Int) {
        database?.removeLibraryTracks(tracks.filter { it.album.id == albumId }, true)
        tracks.removeAll { it.album.id == albumId }
        notifyListChanged(0, tracks.size, true)
    }

    /**
     * The track stays in the library but loses its downloaded copy.
     */
    fun removeDownloadedTrack(trackId: Long) {
        val libraryTrack = findTrack(trackId) ?: return
        libraryTrack.isCached = false
        database?.updateTracks(listOf(libraryTrack))
        notifyTrackUpdated(libraryTrack)
    }

    fun removeTrackFromLibrary(track: Track) {
        tracks.removeAll { it.id == track.id }
        database?.removeLibraryTracks(listOf(track), true)
        notifyListChanged(0, tracks.size, true)
    }

    /**
     * Tracks leave the library, as after the user deletes them or clears unused songs.
     */
    fun removeTracks(removedTracks: List<Track>) {
        tracks.removeAll { track -> removedTracks.any { it.id == track.id } }
        database?.removeLibraryTracks(removedTracks, true)
        downloadedTrackList.removeTracks(ArrayList(downloadedTrackList.tracks.filter { track -> removedTracks.any { it.id == track.id } }))
        notifyListChanged(0, tracks.size, true)
    }

    /**
     * The library holds at most LIBRARY_LIMIT tracks and PLAYLIST_LIMIT playlists.
     */
    fun canAddLibrary(): Boolean = tracks.size < LIBRARY_LIMIT

    fun exceedLibraryLimit(): Boolean = tracks.size >= LIBRARY_LIMIT

    fun exceedPlaylistLimit(): Boolean = playlists.size >= PLAYLIST_LIMIT

    /**
     * The downloaded tracks in the user's own order (display order 3); the edit screen swaps
     * them in place and saveOfflineTrackOrder keeps that order.
     */
    private val downloadedTrackList = LibraryTrackList()

    /**
     * The downloaded tracks as a LibraryTrackList: tracks downloaded since the last call join
     * at its end, tracks no longer downloaded leave it.
     */
    fun getDownloadedTrackList(): LibraryTrackList {
        val downloaded = getDownloadedTracksFiltered()
        downloadedTrackList.removeTracks(ArrayList(downloadedTrackList.tracks.filter { track -> downloaded.none { it.id == track.id } }))
        downloaded.filter { track -> downloadedTrackList.tracks.none { it.id == track.id } }
            .forEach { downloadedTrackList.addTrack(it) }
        return downloadedTrackList
    }

    /**
     * Downloaded tracks in the order the user chose for the download list.
     */
    fun getDownloadedTracksSorted(): ArrayList<Track> =
        ListSorter.sortLibraryTracks(getDownloadedTrackList(), PreferenceManager2.getUserScopedStoreR().downloadedTracksOrder)

    /**
     * The reordered download list is kept; tells the listeners of the changed positions.
     */
    fun saveOfflineTrackOrder() {
        val changed = downloadedTrackList.consumeChangedTracks()
        if (changed.size() > 0) {
            notifyListChanged(changed.keyAt(0), changed.size(), false)
        }
    }

    fun renamePlaylist(playlist: CplPlaylist, name: String) {
        playlist.name = name
        database?.savePlaylist(playlist, 1)
        updatePlaylist(playlist)
    }

    /**
     * The playlists as the edit screen left them: they go first in its order, each taking its
     * list position as its order.
     */
    fun savePlaylists(editedPlaylists: List<CplPlaylist>) {
        val ordered = editedPlaylists.mapNotNull { edited -> playlists.firstOrNull { it.playlistId == edited.playlistId } }
        playlists.removeAll(ordered)
        playlists.addAll(0, ordered)
        playlists.forEachIndexed { index, playlist -> playlist.currentOrder = index }
        playlists.forEach { database?.savePlaylist(it, null) }
        notifyListChanged(0, playlists.size, false)
    }

    /**
     * A song collected or queued for download from outside the library joins it, as an added song
     * the next sync pushes.
     */
    fun addTrack(track: Track) {
        if (findTrack(track.id) != null) return
        tracks.add(track)
        database?.saveLibraryTracks(listOf(track), 0)
        notifyListChanged(0, tracks.size, false)
    }

    /**
     * Songs put in a playlist join the library, as added songs the next sync pushes, when it
     * lacks them.
     */
    private fun addMissingTracks(playlist: CplPlaylist) {
        val missing = playlist.filter { findTrack(it.id) == null }.distinctBy { it.id }
        if (missing.isNotEmpty()) {
            tracks.addAll(missing)
            database?.saveLibraryTracks(missing, 0)
        }
    }

    /**
     * An unknown id gives a new empty playlist, never null.
     */
    fun getPlaylist(playlistId: Int): CplPlaylist = playlists.firstOrNull { it.playlistId == playlistId } ?: CplPlaylist()

    /**
     * The playlist was changed in place; tells the listeners.
     */
    fun updatePlaylist(playlist: CplPlaylist) {
        addMissingTracks(playlist)
        database?.savePlaylist(playlist, null)
        val index = playlists.indexOf(playlist)
        notifyListChanged(index, 1, false)
    }

    /**
     * Takes the playlist out of the library list; an unknown id changes nothing.
     */
    fun deletePlaylist(playlistId: Int) {
        val index = playlists.indexOfFirst { it.playlistId == playlistId }
        if (index < 0) return
        database?.removePlaylist(playlists[index], true)
        playlists.removeAt(index)
        notifyListChanged(index, 1, true)
    }

    /**
     * The newest item goes first; an item already listed moves to the top.
     */
    fun addHistoryItem(item: HistoryItem) {
        historyItems.removeAll { it.type == item.type && it.contentId == item.contentId }
        historyItems.add(0, item)
    }

    /**
     * The play history, newest first.
     */
    fun getPlayHistory(): ArrayList<HistoryItem> = ArrayList(historyItems)

    fun removeHistoryItem(item: HistoryItem) {
        historyItems.remove(item)
    }

    /**
     * Library tracks that were played, the most recently played first.
     */
    fun getTrackHistory(): ArrayList<Track> =
        ArrayList(tracks.filter { it.lastPlayTime > 0 }.sortedByDescending { it.lastPlayTime })

    /**
     * Removes the played tracks at these positions of getTrackHistory from the history.
     */
    fun removePlayHistory(positions: List<Int>) {
        val history = getTrackHistory()
        val removed = positions.filter { it in history.indices }.map { history[it] }
        removed.forEach { it.lastPlayTime = 0 }
        database?.updateTracks(removed)
    }

    fun removeHistoryTrackAtIndex(index: Int) = removePlayHistory(listOf(index))

    fun clearSearchHistory() {
        historyItems.clear()
    }

    fun getDownloadedTracksFiltered(): ArrayList<Track> = ArrayList(tracks.filter { it.isCached })

    // The lists a player queue can be built from, by playlist type.
    fun getAllTracks(): ArrayList<Track> = ArrayList(tracks)

    fun getPlaylistTracks(playlistId: Int): CplPlaylist = getPlaylist(playlistId)

    fun getAlbumTracks(albumId: Int): ArrayList<Track> = ArrayList(tracks.filter { it.album.id == albumId })

    fun getCollectedTracks(): ArrayList<Track> = ArrayList(tracks.filter { it.isFavorite })

    fun getArtistTracks(artistId: Int): ArrayList<Track> = ArrayList(tracks.filter { it.album.artist.artistId == artistId })

    fun getDownloadedTracks(): ArrayList<Track> = getDownloadedTracksFiltered()

    /**
     * Played library tracks, the most recently played first.
     */
    fun getRecentTracks(): ArrayList<Track> =
        ArrayList(tracks.filter { it.lastPlayTime > 0 }.sortedByDescending { it.lastPlayTime })

    /**
     * Library tracks in the download queue (status 2), not fetched yet.
     */
    val downloadingTracks: ArrayList<Track> get() = ArrayList(tracks.filter { it.status == 2 && !it.isCached })

    /** The collected songs, as My collection, its edit page and car mode read them. */
    val queuedDownloads: ArrayList<Track> get() = getCollectedTracks()

    /**
     * The song's details (from a ticket or a song fetch) refresh the library's copy; what the
     * library holds of the song stays: its collected mark, download status and cached file.
     */
    fun updateTrack(track: Track) {
        val libraryTrack = findTrack(track.id) ?: return
        if (libraryTrack !== track) libraryTrack.replaceData(track)
        database?.updateTracks(listOf(libraryTrack))
        notifyTrackUpdated(libraryTrack)
    }

    /** A ticket's copy of the song, as the play and the prefetch of the next song get it. */
    fun updateTrackInfo(track: Track) = updateTrack(track)

    /**
     * Sets a library track's status; a downloadException of -1 leaves the exception as it is.
     */
    fun updateTrackStatus(track: Track, status: Int, downloadException: Int) {
        val libraryTrack = findTrack(track.id) ?: return
        libraryTrack.status = status
        if (downloadException != -1) {
            libraryTrack.downloadException = downloadException
        }
        database?.updateTracks(listOf(libraryTrack))
        notifyTrackUpdated(libraryTrack)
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
        database?.updateTracks(listOf(libraryTrack))
        notifyTrackUpdated(libraryTrack)
    }

    /**
     * Tells the listeners that the lists changed after a batch of track updates.
     */
    fun save() {
        notifyListChanged(-1, -1, false)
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
            notifyListChanged(type, listId, isOwner)
        }
    }

    /**
     * After the cache path changes, no library track counts as downloaded any more.
     */
    fun reset(notify: Boolean) {
        tracks.forEach { it.isCached = false }
        database?.updateTracks(tracks)
        if (notify) {
            notifyListChanged(0, tracks.size, true)
        }
    }

    fun clear() {
        tracks.clear()
        downloadedTrackList.removeTracks(ArrayList(downloadedTrackList.tracks))
        artists.clear()
        historyItems.clear()
        unauthorizedTrackIds.clear()
        state = LibraryState.IDLE
    }

    /**
     * Marks the library ready after a sync and tells each listener.
     */
    fun syncFull() {
        state = LibraryState.INITAILIZED
        onMainThread { listeners.forEach { it.onInitialized() } }
    }

    fun syncIncremental() = syncFull()

    init {
        database?.let { db ->
            tracks.addAll(db.getLibraryTracks())
            // A playlist's stored tracks carry only their ids; the library's copies stand in for them.
            playlists.addAll(db.getPlaylists().onEach { replaceWithCachedTracks(it) })
            libraryVersion = db.getCplVersion(KkDatabase.LIBRARY_VERSION_KEY)
            playlistListVersion = db.getCplVersion(KkDatabase.PLAYLIST_LIST_VERSION_KEY)
        }
    }
}
