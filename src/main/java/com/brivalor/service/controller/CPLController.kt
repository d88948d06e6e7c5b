/*
 * Synchronizes the local music library and its playlists with a server through a chain of
 * asynchronous requests, kept in one singleton with shared mutable state. Public entry points set
 * a flag and call scheduleSync. That waits for library initialization and any open database
 * transaction, then runScheduledSync throttles or delays the start before beginSync sends a
 * version check. The version check result picks a library route: push, diff pull, full pull, or a
 * full refresh followed by a pull of everything. Every route but the pull of everything then goes
 * on into the playlist phase of playlist pushes, batched song-list pushes and playlist pulls. Each
 * response triggers the next step only from its listener, and the chain ends in finishAndNotify on
 * success or in onSyncError or onVersionCheckError on failure, which all reset state through
 * finishSync.
 */
package com.brivalor.service.controller

import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import android.widget.Toast
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.implementation.cpl.PlaylistPullDiffApi
import com.brivalor.api.implementation.cpl.LibraryPullFull
import com.brivalor.api.implementation.cpl.LibraryPush
import com.brivalor.api.implementation.cpl.PlaylistDiffPull
import com.brivalor.api.implementation.cpl.PlaylistPullApi
import com.brivalor.api.implementation.cpl.PlaylistPullFull
import com.brivalor.api.implementation.cpl.PlaylistPushApi
import com.brivalor.api.implementation.cpl.PlaylistPushApi2
import com.brivalor.api.implementation.cpl.PlaylistSyncEntry
import com.brivalor.api.implementation.cpl.SongListDiffPull
import com.brivalor.api.implementation.cpl.SongListOverridePull
import com.brivalor.api.implementation.cpl.SongListPullFull
import com.brivalor.api.implementation.cpl.SongListPushApi
import com.brivalor.api.implementation.cpl.SonglistCorrectApi
import com.brivalor.api.implementation.cpl.VersionCheckApi
import com.brivalor.api.implementation.track.SongApi
import com.brivalor.library.utils.KKDebug
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.VersionCheckInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import app.playback.listener.EmptyEventAdapter
import app.playback.listener.ModeListener
import app.playback.listener.PlayerEventAdapter
import java.util.Timer

/**
 * Cloud Playlist (CPL) synchronization controller.
 *
 * Synchronizes the local library and playlists with the server. The sync flow is:
 *
 * 1. VersionCheckApi — compare local vs server versions
 * 2. Library sync — push local changes, pull diff, or full pull
 * 3. Playlist sync — push local playlist changes, pull updated lists
 *
 * Only runs when the SYNC_CPL feature is allowed.
 */
object CPLController {
    /**
     * Song fetches are tagged with this instead of the controller, so finishSync cancels them with
     * a second cancelAll call.
     */
    private const val TRACK_FETCHING_TAG = "track_fetching" // Track info fetch tag

    /** Delay before a requested refresh is run. */
    private const val RETRY_DELAY_MS = 5000L

    /** Minimum interval between two automatic syncs. */
    private const val PULL_TIMEOUT_MS = 30000

    /**
     * Receives every sync event through dispatchEvent. Entries are added by addListener and
     * removed by removeListener.
     */
    private val listeners = ArrayList<PlayerEventAdapter>()
    /**
     * Kept only so that isSyncComplete can ask whether the version check request is still running.
     */
    private var versionCheckApi: ApiRequest<*, *>? = null

    /**
     * Set by finishSync after both successful and failed syncs, and compared with PULL_TIMEOUT_MS
     * in runScheduledSync to throttle the next automatic start.
     */
    private var lastSyncTime: Long = 0

    /** Runs the pending sync task once the database transaction is done. */
    private val emptyListener = object : EmptyEventAdapter() {
        // Registered with the user database by runPendingSync when a transaction is open, and
        // removed again in stop.
        override fun onEmpty() {
            val w = pendingSyncTask
            w?.run()
        }
    }

    // Handler to main thread
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Progress proxy: base progress, done steps and total steps. */
    internal val listenerProxy: ModeListener
    /**
     * Response of the latest version check. Its libraryInfo and playlistInfo totals pick the
     * branches. Their names are overwritten in place after pushes, and onAddResponse adds
     * songlistInfos entries. finishSync does not clear it.
     */
    private var versionCheckInfo: VersionCheckInfo? = null
    /**
     * Set true in beginSync and false as the last step of finishSync. Most step methods return at
     * once when it is false, so responses arriving after stop or after an error start nothing new.
     */
    private var running = false
    /**
     * Seeded from forceSyncRequested in beginSync and set by a library push error of -2.
     * onAddVersion and applyPlaylistDiff then route to startPullAll.
     */
    private var fullPullRequired = false
    /**
     * When set, applyPlaylistDiff pulls the whole playlist list through startPlaylistVersionPull
     * instead of pulling single song lists.
     */
    private var playlistPullRequired = false
    /**
     * Set whenever a playlist refers to a track id not found locally. When true at finishSync, a
     * SonglistCorrectApi request is started.
     */
    private var hasMissingTracks = false
    /**
     * Passed to listeners by the content-updated event (type 0). finishAndNotify dispatches that
     * event before finishSync resets this flag.
     */
    private var playlistNeedsSync = false
    /**
     * The three progress fields feed progressValue. progressBase is the starting percentage,
     * progressDone counts finished steps and progressTotal is the step count. Only the last two
     * are reset in finishSync.
     */
    private var progressDone = 0
    private var progressTotal = 0
    private var progressBase = 0
    /**
     * Set by setOnSyncComplete. It makes runScheduledSync start at once, bypassing the throttle.
     */
    private var pendingDirty = false
    /**
     * Set by markSyncPending. With no bypass flag set, runScheduledSync then delays the start by
     * RETRY_DELAY_MS.
     */
    private var syncRequested = false
    /**
     * Set by forceSync. It bypasses the throttle, seeds fullPullRequired and is sent to
     * PlaylistPullApi as setForceByUser.
     */
    private var forceSyncRequested = false
    /**
     * Replaced by each scheduleSync call, so only the forceRefresh value of the latest request is
     * used when it finally runs.
     */
    private var pendingSyncTask: Runnable? = null
    /** A handler runs to be done after cpl updated. */
    private var onSyncComplete: Runnable? = null
    /**
     * Set by markUpdate. It only bypasses the throttle in runScheduledSync and is reset in
     * finishSync.
     */
    private var forceSyncFlag = false
    /**
     * Loaded from the user database in onVersionCheckSuccess, handed to SongListPushApi in
     * runPlaylistSync, and cleared in finishSync.
     */
    private var trackPool = LongSparseArray<Track>()
    /**
     * Delayed start posted on mainHandler by runScheduledSync. cancelPendingRefresh removes it
     * from the queue.
     */
    private var pendingCheck: Runnable? = null
    /**
     * Runner for the current chunked track fetch. It is replaced by each fetchTracks call and torn
     * down in finishSync.
     */
    private var fetchQueue: OrderedTaskRunner? = null

    init {
        // Registers this controller with the notification controller before any sync can start.
        CplNotificationController.register(KKApp.getAppContext(), this)
        // The proxy maps three ModeListener callbacks onto progress. onTrackIndexChanged sets the
        // base, onRepeatModeChanged adds done steps and onShuffleModeChanged sets the total. Steps
        // report to it without touching the fields directly.
        listenerProxy = object : ModeListener {
            override fun onTrackIndexChanged(i: Int) {
                // Setting the base dispatches the base itself as the progress. For example,
                // onTrackIndexChanged(20) reports 20 whatever the done count is.
                progressBase = i
                dispatchEvent(1, i)
            }

            override fun onRepeatModeChanged(i: Int) {
                // Counts accumulate across steps, for example 200 per fetched chunk plus 1 per
                // local apply step.
                progressDone += i
                // Guards progressValue against division by zero while no total has been set.
                if (progressTotal > 0) {
                    dispatchEvent(1, progressValue())
                }
            }

            override fun onShuffleModeChanged(i: Int) {
                // Setting the total dispatches nothing. The next onRepeatModeChanged reports the
                // new ratio.
                progressTotal = i
            }
        }
    }

    /**
     * Pulls the whole library and all playlists.
     * A timer advances the progress every 10s until the response arrives.
     */
    private fun startPullAll() {
        // A pull started after stop or an error would otherwise restart the chain.
        if (!running) return

        // The timer task raises the base percentage by one per tick up to 20, while the response
        // is awaited.
        val timerTask = PullAllTimerTask()
        val timer = Timer()
        val api = PlaylistPullApi()
        api.setForceByUser(forceSyncRequested)
            .setSuccessListener { result -> onPullAllResponse(timerTask, timer, result) }
            .setErrorListener { retryTime, msg -> onPullAllError(timerTask, timer, retryTime, msg) }
            .startWithUser(this)
        // The first tick runs after 1 s and then every 10 s. Tick 20, which sets base 20,
        // therefore comes about 191 s after the request started.
        timer.schedule(timerTask, 1000L, 10000L)
    }

    /**
     * Stops the progress timer and fetches the infos of the tracks not in the library.
     *
     * @param timer
     * @param timerTask
     */
    private fun onPullAllResponse(timerTask: PullAllTimerTask, timer: Timer, pullAllData: PlaylistPullApi.PullResult) {
        // The timer must be stopped before the base is set to 20, or a late tick could lower the
        // base again.
        timerTask.cancel()
        timer.purge()
        timer.cancel()
        // From here on, progress runs from 20 to 100 across the track fetch and one local apply
        // step.
        listenerProxy.onTrackIndexChanged(20)
        // Also swaps server entries for existing local Track objects in trackMap.
        val trackIds = collectMissingTrackIds(pullAllData.trackMap)
        // Total is the missing-track count plus 2. For 500 missing tracks the total is 502. After
        // the three fetched chunks of 200, 200 and 100, progress is 20 + 80 * 500 / 502 = 99, and
        // finishAndNotify then reports 100.
        listenerProxy.onShuffleModeChanged(trackIds.size + 2)
        // The callback runs only if the sync is still running when every chunk has been fetched.
        fetchTracks(trackIds) { tracks -> applyPullAllTracks(pullAllData, tracks) }
    }

    private fun onPullAllError(timerTask: PullAllTimerTask, timer: Timer, retryTime: Int, msg: String?) {
        timerTask.cancel()
        timer.purge()
        timer.cancel()
        // An error code of -2 falls back to pushing everything local through startFullRefresh,
        // which pulls everything again afterwards. Any other code ends the sync as a failure.
        if (retryTime == -2) {
            startFullRefresh()
        } else {
            onSyncError()
        }
    }

    /**
     * Replaces the local library and playlists by the pulled data.
     *
     * @param tracks
     */
    private fun applyPullAllTracks(pullAllData: PlaylistPullApi.PullResult, tracks: ArrayList<Track>) {
        // Fetched tracks replace the server entries under their id string, so later lookups by id
        // find the fetched data.
        for (track in tracks) {
            val key = track.id.toString()

            // 保留舊有最後播放時間
            val t_old = pullAllData.trackMap[key]
            // Only the server entry's last play time is carried over. Every other field comes from
            // the fetched track.
            if (t_old != null) {
                track.lastPlayTime = t_old.lastPlayTime
            }

            pullAllData.trackMap[key] = track
        }

        // Counts the apply step itself.
        listenerProxy.onRepeatModeChanged(1)

        // The library keeps the server's order of trackIds. An id with no entry becomes a bare
        // Track holding only its id.
        val libraryTracks = ArrayList<Track>()
        for (trackId in pullAllData.trackIds) {
            var track = pullAllData.trackMap[trackId]
            if (track == null) {
                track = Track()
                track.id = trackId.toLong()
            }
            libraryTracks.add(track)
        }

        val playlists = ArrayList<CplPlaylist>()
        // Playlists are rebuilt from the sync entries, and each list position becomes
        // currentOrder, so the first entry gets order 0.
        for (data in pullAllData.syncEntries) {
            val playlist = CplPlaylist()
            playlist.serverId = data.playlistId
            playlist.version = data.songlistVersion
            playlist.name = data.playlistName
            playlist.currentOrder = playlists.size
            // Song ids missing from trackMap are dropped from the playlist and only recorded
            // through hasMissingTracks.
            for (trackId in data.songIds) {
                if (pullAllData.trackMap.containsKey(trackId)) {
                    playlist.add(pullAllData.trackMap[trackId])
                } else {
                    hasMissingTracks = true
                }
            }
            playlists.add(playlist)
        }

        // The library is replaced and saved before its version is stored, then playlists are
        // replaced before the playlist list version is stored.
        KKApp.getLibraryManager()?.let {
            // Stamping the last full sync when the library was empty makes a later syncOverrides
            // finish directly instead of refetching all track infos.
            if (it.allTracksSorted.size == 0) {
                PreferenceManager2.getUserScopedStoreN().setLastFullSync(System.currentTimeMillis())
            }
            it.overrideLibraryTracks(libraryTracks, true)
            it.save()
            it.updateLibraryVersion(pullAllData.libraryVersion)
            it.syncAllPlaylists(playlists, true)
            it.updatePlaylistListVersion(pullAllData.playlistVersion)
        }

        // This route ends here. It does not enter the playlist push phase.
        finishAndNotify()
    }

    /**
     * Replaces tracks already in the library by the local ones and
     * returns the ids of the tracks whose infos still have to be fetched.
     */
    private fun collectMissingTrackIds(tracks: HashMap<String, Track>): ArrayList<Long> {
        // The map passed in is changed in place, and callers read the swapped entries afterwards.
        val trackIds = ArrayList<Long>()
        for ((key, track) in tracks) {
            // Tracks with status 0 are matched to local tracks by name. All others are matched
            // by id, and only those missing from the library are returned for fetching. A
            // status 0 track with no local match keeps its server entry and is never fetched.
            if (track.status != 0) {
                // The server's last play time is copied onto the local object, because that object
                // replaces the server entry.
                val libraryTrack = KKApp.getLibraryManager()?.getLibraryTrack(track.id)
                if (libraryTrack == null) {
                    trackIds.add(track.id)
                } else {
                    libraryTrack.lastPlayTime = track.lastPlayTime
                    tracks[key] = libraryTrack
                }
            } else {
                val localTrack = KKApp.getLibraryManager()?.findLocalTrackByName(track.name)
                if (localTrack != null) {
                    localTrack.lastPlayTime = track.lastPlayTime
                    tracks[key] = localTrack
                }
            }
        }
        // Only ids from status other than 0 entries with no library match are returned. An empty
        // list makes fetchTracks call back at once.
        return trackIds
    }

    /**********************
     * Handle version check logic.
     *
     * @param forceRefresh
     * @param response
     */
    private fun onVersionCheckResponse(forceRefresh: Boolean, response: VersionCheckInfo) {
        // Forwards without change. The running check happens in onVersionCheckSuccess.
        onVersionCheckSuccess(forceRefresh, response)
    }

    /**
     * Pulls the library changes since the local library version.
     */
    private fun startPullDiff() {
        // Stale responses after stop must not start a new request.
        if (!running) {
            return
        }

        // The target version comes from the version check. The diff covers the local
        // libraryVersion up to that version.
        val version = versionCheckInfo?.libraryInfo?.name

        // Both versions may be null when the version check info or the library manager is missing.
        PlaylistPullDiffApi()
            .setLibraryVersion(KKApp.getLibraryManager()?.libraryVersion)
            .setUpToVersion(version)
            .setSuccessListener { response: PlaylistPullDiffApi.DiffResult -> onDiffResponse(response) }
            .setErrorListener { errorCode, msg -> onDiffError(errorCode, msg) }
            .startWithUser(this)
    }

    private fun onDiffResponse(response: PlaylistPullDiffApi.DiffResult) {
        // Same progress scheme as the pull-all route, with base 20.
        listenerProxy.onTrackIndexChanged(20)
        val trackIds = collectMissingTrackIds(response.trackMap)
        // Total is the missing count plus 4, and applyDiffResult adds two steps. For 100 missing
        // tracks progress reaches 20 + 80 * 102 / 104 = 98 before finishAndNotify reports 100.
        listenerProxy.onShuffleModeChanged(trackIds.size + 4)
        // The diff is applied only after all missing track infos arrive.
        fetchTracks(trackIds) { tracks -> applyDiffResult(response, tracks) }
    }

    /**
     * Local operation to apply diff.
     *
     * @param response
     * @param allTracks
     */
    private fun applyDiffResult(response: PlaylistPullDiffApi.DiffResult, allTracks: ArrayList<Track>) {
        // Fetched tracks take the server's last play time and replace the entries keyed by id
        // string, as in applyPullAllTracks.
        for (track in allTracks) {
            val key = track.id.toString()
            val t_old = response.trackMap[key]
            if (t_old != null) {
                track.lastPlayTime = t_old.lastPlayTime
            }
            response.trackMap[key] = track
        }
        // First of the two apply steps counted in the total set by onDiffResponse.
        listenerProxy.onRepeatModeChanged(1)

        // Changes are collected first and handed to the library manager in one updateLibraryTracks
        // call.
        val addedTracks = ArrayList<Track>()
        val updatedTracks = ArrayList<Track>()
        val removedTracks = ArrayList<Track>()
        // Commands apply in server order. An add uses the server info or a bare Track. Removes and
        // preference updates only affect tracks already found locally. Other actions are ignored.
        for (command in response.operations) {
            when (command.operation) {
                // add
                0 -> {
                    // The add uses the server entry, which collectMissingTrackIds or the fetch
                    // loop may have replaced with a local or fetched Track.
                    var track = response.trackMap[command.trackId]
                    if (track == null) {
                        track = Track()
                        track.id = command.trackId.toLong()
                    }
                    addedTracks.add(track)
                }
                // remove
                1 -> {
                    // findTrack resolves numeric ids by library id and anything else by local
                    // track name.
                    val track = findTrack(command.trackId)
                    if (track != null) {
                        removedTracks.add(track)
                    }
                }
                // update preference
                2 -> {
                    // Only preference changes reach updatedTracks. The new value is set on the
                    // local object before the batch update.
                    val track = findTrack(command.trackId)
                    if (track != null) {
                        track.preference = command.value
                        updatedTracks.add(track)
                    }
                }
            }
        }

        // The three lists go to the library manager in one call.
        KKApp.getLibraryManager()?.updateLibraryTracks(addedTracks, updatedTracks, removedTracks, true)
        // Stored after the changes are applied, so the library version matches its contents.
        KKApp.getLibraryManager()?.updateLibraryVersion(response.libraryVersion)
        listenerProxy.onRepeatModeChanged(1)
        // Library work is done, and the chain goes on into the playlist phase.
        syncPlaylistsLocal()
    }

    private fun onDiffError(errorCode: Int, msg: String?) {
        // A diff error of -2 falls back to pulling the whole library, and any other code fails the
        // sync.
        if (errorCode == -2) {
            startPullFull()
        } else {
            onSyncError()
        }
    }

    private fun startPullFull() {
        // Same guard against starting a request after stop.
        if (!running) return
        // The full library pull replaces the library but not the playlists. Playlists follow
        // through syncPlaylistsLocal.
        LibraryPullFull()
            .setSuccessListener { response: LibraryPullFull.LibraryPullFullResult -> onFullResponse(response) }
            .setErrorListener { errorType, msg -> onFullError(errorType, msg) }
            .startWithUser(this)
    }

    private fun onFullResponse(response: LibraryPullFull.LibraryPullFullResult) {
        // Base 20 and total missing plus 2, as in onPullAllResponse.
        listenerProxy.onTrackIndexChanged(20)
        val trackIds = collectMissingTrackIds(response.tracksById)
        // finishFullResult counts only one step, so progress ends just short of 100 until
        // finishAndNotify reports 100.
        listenerProxy.onShuffleModeChanged(trackIds.size + 2)
        fetchTracks(trackIds) { allTracks -> finishFullResult(response, allTracks) }
    }

    /**
     * Replaces the local library by the pulled library.
     *
     * @param response
     * @param allTracks
     */
    private fun finishFullResult(response: LibraryPullFull.LibraryPullFullResult, allTracks: ArrayList<Track>) {
        // Fetched tracks take the server entry's last play time and replace it under the id
        // string.
        for (track in allTracks) {
            val key = track.id.toString()
            // Every fetched id came from response.tracksById through collectMissingTrackIds, so its
            // key is expected to exist. A track whose id is not a key throws here.
            track.lastPlayTime = response.tracksById[key]!!.lastPlayTime
            response.tracksById[key] = track
        }

        // Library order follows response.trackIds, and ids without an entry become bare Tracks
        // holding only their id.
        val libraryTracks = ArrayList<Track>()
        for (trackId in response.trackIds) {
            var track = response.tracksById[trackId]
            if (track == null) {
                track = Track()
                track.id = trackId.toLong()
            }
            libraryTracks.add(track)
        }

        // Unlike applyPullAllTracks, this sets no last-full-sync time and does not touch the
        // playlists.
        KKApp.getLibraryManager()?.let {
            it.overrideLibraryTracks(libraryTracks, true)
            it.save()
            it.updateLibraryVersion(response.libraryVersion)
        }
        listenerProxy.onRepeatModeChanged(1)

        syncPlaylistsLocal()
    }

    private fun onFullError(errorType: Int, msg: String?) {
        // Any full-pull error ends the sync, and there is no further fallback.
        onSyncError()
    }

    /***************************
     * For songlist changed, call separately.
     *
     * @param list
     */
    private fun fetchPlaylistOverrides(list: ArrayList<CplPlaylist>, playlistVersions: ArrayList<String>, playlistIds: ArrayList<String>) {
        // With nothing to diff, the ids already queued for overriding go straight on.
        if (list.isEmpty()) {
            syncOverrides(playlistIds)
        } else {
            // list and playlistVersions are parallel, so playlistVersions needs at least list.size
            // entries. Entry i pairs playlist i's stored version with its server version.
            val songDiff = SongListDiffPull()
            for (i in list.indices) {
                songDiff.withPlaylistState(list[i], list[i].version, playlistVersions[i])
            }
            // The callback appends more ids to playlistIds before syncOverrides uses them.
            songDiff.setSuccessListener { diffMap -> onOverrideResponse(playlistIds, diffMap) }
            songDiff.setErrorListener { err, msg -> onOverrideError(err, msg) }
            songDiff.startWithUser(this)
        }
    }

    private fun onOverrideResponse(playlistIds: ArrayList<String>, diffMap: HashMap<String, SongListDiffPull.SongListDiffResult>) {
        // Playlists are looked up by server id, and diff keys with no local playlist are skipped.
        val allPlaylists = KKApp.getLibraryManager()?.playlistMapByServerId

        // The lookup by key cannot fail, since the keys come from the same map.
        for (playlistId in diffMap.keys) {
            val diff = diffMap[playlistId]!!
            // An entry whose playlistId is "-2" is not applied. Its key moves to the override list
            // for a full song-list pull.
            if (diff.playlistId == "-2") {
                playlistIds.add(playlistId)
                continue
            }

            // Only tracks found locally are kept, and the rest only raise hasMissingTracks.
            val tracks = ArrayList<Track>()
            for (trackId in diff.trackIds) {
                val t = findTrack(trackId)
                if (t != null) {
                    tracks.add(t)
                } else {
                    hasMissingTracks = true
                }
            }

            // The playlist's content is replaced as a whole, and diff.playlistId is stored as its
            // content version.
            allPlaylists?.let {
                val playlist = it[playlistId]
                if (playlist != null) {
                    playlist.clear()
                    playlist.addAll(tracks)
                    KKApp.getLibraryManager()?.updatePlaylistContentVersion(playlist, diff.playlistId, true)
                }
            }
        }

        // Runs even when the library manager is null, so the chain continues.
        syncOverrides(playlistIds)
    }

    private fun onOverrideError(err: Int, msg: String?) {
        onSyncError()
    }

    /****************************
     * Fetches the song lists of all playlists from server.
     *
     * @param playlistVersion
     */
    private fun fetchPlaylistDetails(playlistVersion: String, playlistDatasWithName: ArrayList<PlaylistSyncEntry>) {
        // Stale playlist-version responses must not start a new request.
        if (!running) return
        // Pulls the song lists of all playlists and pairs them with the names and order from the
        // playlist list pull.
        SongListPullFull()
            .setSuccessListener { diffMap -> onPlaylistDetailsResponse(playlistDatasWithName, playlistVersion, diffMap) }
            .setErrorListener { err, msg -> onPlaylistDetailsError(err, msg) }
            .startWithUser(this)
    }

    private fun onPlaylistDetailsResponse(playlistDatasWithName: ArrayList<PlaylistSyncEntry>, playlistVersion: String, diffMap: HashMap<String, PlaylistSyncEntry>) {
        // Missing tracks are first collected here and merged into hasMissingTracks after the lists
        // are stored.
        var incomplete = false
        val allPlaylists = ArrayList<CplPlaylist>()
        // The new playlist list follows the server's entry order, and each position becomes
        // currentOrder.
        for (data in playlistDatasWithName) {
            // An entry without details in diffMap becomes an empty playlist without a version.
            val info = diffMap[data.playlistId]
            val playlist = CplPlaylist()
            playlist.serverId = data.playlistId
            playlist.name = data.playlistName
            // Tracks come only from the local library, so they must already be present from the
            // library phase.
            if (info != null) {
                playlist.version = info.songlistVersion

                // append track
                for (id in info.songIds) {
                    val t = findTrack(id)
                    if (t != null) {
                        playlist.add(t)
                    } else {
                        incomplete = true
                    }
                }
            }

            playlist.currentOrder = allPlaylists.size
            allPlaylists.add(playlist)
        }

        // All local playlists are replaced, and the list version is stored afterwards.
        KKApp.getLibraryManager()?.let {
            it.syncAllPlaylists(allPlaylists, true)
        }
        KKApp.getLibraryManager()?.updatePlaylistListVersion(playlistVersion)
        // Set here, before finishAndNotify, so that finishSync can start the correction request.
        hasMissingTracks = hasMissingTracks || incomplete

        // The full playlist pull ends the sync here.
        finishAndNotify()
    }

    private fun onPlaylistDetailsError(err: Int, msg: String?) {
        onSyncError()
    }

    private fun syncOverrides(playlistIds: ArrayList<String>) {
        // With no override ids left, the sync either ends or does a one-time refresh of all track
        // infos.
        if (playlistIds.isEmpty()) {
            // A stored last full sync time above 0 skips the refresh. onAllTracksInfoFetched
            // stores one, so the refresh runs only until it has succeeded once.
            if (PreferenceManager2.getUserScopedStoreN().getLastFullSync() > 0) {
                finishAndNotify()
            } else {
                syncAllTracksInfo()
            }
        } else {
            // Pulls the full song lists of the queued playlist ids.
            SongListOverridePull()
                .withPlaylistIds(playlistIds)
                .setSuccessListener { responses -> onOverrideSync(responses) }
                .setErrorListener { err, msg -> onOverrideError2(err, msg) }
                .startWithUser(this)
        }
    }

    /**
     * Fetches the infos of all online tracks in the library.
     */
    private fun syncAllTracksInfo() {
        KKDebug.debug("updateAllTracksInfo")
        // Only tracks with a status other than 0 are fetched, since those are the ones matched to
        // the server by id.
        val trackIds = ArrayList<Long>()
        KKApp.getLibraryManager()?.allTracksSorted?.let {
            for (track in it) {
                // Status 0 tracks are matched by name elsewhere and have no server id to fetch.
                if (track.status != 0) {
                    trackIds.add(track.id)
                }
            }
        }
        // Only large fetches reset the total. Otherwise progress keeps the total left by earlier
        // steps, and with a total of 0 nothing is reported.
        if (trackIds.size > 300) {
            listenerProxy.onShuffleModeChanged(trackIds.size + 1)
        }
        // A library with no such tracks calls back at once with an empty list.
        fetchTracks(trackIds) { tracks -> onAllTracksInfoFetched(tracks) }
    }

    private fun onAllTracksInfoFetched(tracks: ArrayList<Track>) {
        // Each fetched track is written back separately through the library manager.
        for (track in tracks) {
            KKApp.getLibraryManager()?.updateTrack(track)
        }
        listenerProxy.onRepeatModeChanged(1)
        // Stamped only after success, so a failed refresh is tried again by the next sync.
        PreferenceManager2.getUserScopedStoreN().setLastFullSync(System.currentTimeMillis())
        finishAndNotify()
    }

    private fun onOverrideSync(responses: HashMap<String, SongListOverridePull.SongListOverrideResult>) {
        // Only playlists already known locally by server id are replaced.
        val allPlaylists = KKApp.getLibraryManager()?.playlistMapByServerId
        val syncedPlaylists = ArrayList<CplPlaylist>(responses.size)

        // The result's playlistId is stored as the playlist version, and its trackIds become the
        // new content.
        for ((key, value) in responses) {
            allPlaylists?.let {
                val playlist = it[key]
                if (playlist != null) {
                    // The version changes before the content is rebuilt.
                    playlist.version = value.playlistId
                    val tracks = ArrayList<Track>()
                    for (trackId in value.trackIds) {
                        val t = findTrack(trackId)
                        if (t == null) {
                            hasMissingTracks = true
                        } else {
                            tracks.add(t)
                        }
                    }

                    // The content is replaced as a whole, and tracks not found locally are
                    // dropped.
                    playlist.clear()
                    playlist.addAll(tracks)
                    syncedPlaylists.add(playlist)
                }
            }
        }

        // Replaced playlists are written straight to the user database, then the sync ends.
        KKApp.getUserDatabase()?.replacePlaylists(syncedPlaylists)
        finishAndNotify()
    }

    private fun onOverrideError2(err: Int, msg: String?) {
        onSyncError()
    }

    /**
     * Pulls the playlist list changes since the local playlist list version.
     */
    private fun startPlaylistPush() {
        // Same guard against a request after stop.
        if (!running) {
            return
        }

        // The diff covers the local playlistListVersion up to the version from the version check.
        val version = versionCheckInfo?.playlistInfo?.name
        // Despite the method name, this pulls the playlist list diff from the server.
        PlaylistDiffPull()
            .withPlaylistVersion(KKApp.getLibraryManager()?.playlistListVersion)
            .withUpToVersion(version)
            .setSuccessListener { response: PlaylistDiffPull.PlaylistDiffResult -> onPlaylistDiffResponse(response) }
            .setErrorListener { err, msg -> onPlaylistDiffError(err, msg) }
            .startWithUser(this)
    }

    private fun onPlaylistDiffResponse(response: PlaylistDiffPull.PlaylistDiffResult) {
        // Commands edit the library manager's playlist list in place. Changes are collected for
        // one updatePlaylistsDiff call.
        KKApp.getLibraryManager()?.playlists?.let {
            val toSyncPlaylists = ArrayList<CplPlaylist>()
            val toReorderPlaylists = ArrayList<CplPlaylist>()
            val toRemovePlaylists = ArrayList<CplPlaylist>()
            // counts adds that were applied and every reorder command, even when the reorder
            // target is missing.
            var counter = 0
            // Commands are applied in server order, so a later remove undoes an earlier add or
            // rename.
            for (command in response.commands) {
                when (command.type) {
                    // add
                    0 -> {
                        // An add for a server id already present is only logged and skipped, and
                        // it is not counted.
                        var duplicated = false
                        if (findPlaylist(command.playlistId, it) != null) {
                            KKDebug.warning("CPL duplicate playlist " + command.playlistId)
                            duplicated = true
                        }

                        if (!duplicated) {
                            // New playlists start at the end, at index it.size, before
                            // reorderPlaylist moves them behind afterPlaylistId.
                            counter++
                            val toAdd = CplPlaylist()
                            toAdd.serverId = command.playlistId
                            toAdd.name = command.newName
                            // This order is also passed to reorderPlaylist as the position the
                            // playlist is moving from.
                            toAdd.currentOrder = it.size
                            it.add(toAdd)
                            // For three playlists with orders 0 to 2 and afterPlaylistId pointing
                            // at order 0, the new playlist gets order 1 and the old orders 1 and 2
                            // become 2 and 3.
                            reorderPlaylist(toAdd.currentOrder, toAdd, command.afterPlaylistId, it)
                            toSyncPlaylists.add(toAdd)
                        }
                    }
                    // modify
                    2 -> {
                        // A rename only needs that playlist updated, and the contains check keeps
                        // it from being listed twice.
                        val toModify = findPlaylist(command.playlistId, it)
                        if (toModify != null) {
                            toModify.name = command.newName
                            if (!toReorderPlaylists.contains(toModify)) {
                                toReorderPlaylists.add(toModify)
                            }
                        }
                    }
                    // reorder
                    3 -> {
                        // Reorders shift other playlists' orders too, so any counted command makes
                        // every playlist get updated below.
                        counter++
                        val toReorder = findPlaylist(command.playlistId, it)
                        // A missing target leaves every order unchanged.
                        if (toReorder != null) {
                            reorderPlaylist(toReorder.currentOrder, toReorder, command.afterPlaylistId, it)
                        }
                    }
                    // remove
                    1 -> {
                        // Removes also drop the playlist from the rename and add lists, so it is
                        // not updated after removal.
                        val toRemove = findPlaylist(command.playlistId, it)
                        if (toRemove != null) {
                            // Removed from the live list before updatePlaylistsDiff is called.
                            it.remove(toRemove)
                            toRemovePlaylists.add(toRemove)
                            toReorderPlaylists.remove(toRemove)
                            toSyncPlaylists.remove(toRemove)
                        }
                    }
                }
            }

            // after an add or reorder all playlists are updated, else only the modified ones
            var toUpdatePlaylists = it
            // When counter is 0, only renamed playlists are written. Otherwise the whole list is
            // written and the rename list is no longer needed.
            if (counter != 0) {
                toReorderPlaylists.clear()
            } else {
                toUpdatePlaylists = toReorderPlaylists
            }

            // The server version from the version check becomes the local playlist list version,
            // or an empty string without one.
            val version = versionCheckInfo?.playlistInfo?.name ?: ""
            // Null-safe, so with no library manager nothing is written but the sync still goes on.
            KKApp.getLibraryManager()
                ?.updatePlaylistsDiff(toSyncPlaylists, toUpdatePlaylists, toRemovePlaylists, version, true)
        }
        // Runs even when no playlists were available, so the song-list push phase always follows.
        runPlaylistSync()
    }

    private fun onPlaylistDiffError(err: Int, msg: String?) {
        // A diff error of -2 switches to a full playlist pull on the next applyPlaylistDiff, and
        // other codes fail the sync.
        if (err == -2) {
            playlistPullRequired = true
            runPlaylistSync()
        } else {
            onSyncError()
        }
    }

    private fun startPlaylistVersionPull() {
        // Stale responses after stop must not start a request.
        if (!running) return

        // Pulls the playlist list version and entries, then fetchPlaylistDetails pulls their song
        // lists.
        PlaylistPullFull()
            .setSuccessListener { response: PlaylistPullFull.PlaylistPullFullResult -> onPlaylistVersionResponse(response) }
            .setErrorListener { errorType, msg -> onPlaylistAllError(errorType, msg) }
            .startWithUser(this)
    }

    private fun onPlaylistVersionResponse(response: PlaylistPullFull.PlaylistPullFullResult) {
        // The version is stored only once the song lists are applied in onPlaylistDetailsResponse.
        val version = response.playlistVersion
        val playlists = response.playlists
        fetchPlaylistDetails(version, playlists)
    }

    private fun onPlaylistAllError(errorType: Int, msg: String?) {
        onSyncError()
    }

    private fun pushLibrary() {
        if (!running) {
            return
        }

        // The user database fills the three lists with pending local adds, plays and removals.
        val adds = ArrayList<Track>()
        val plays = ArrayList<Track>()
        val removes = ArrayList<Track>()
        KKApp.getUserDatabase()?.fillPendingChanges(adds, plays, removes)
        // Pushes only when at least one change is pending in any list.
        val push = adds.size + plays.size + removes.size > 0
        if (push) {
            val api = LibraryPush()
            // The push carries the current library version next to the changes.
            api.buildPushBody(KKApp.getLibraryManager()?.libraryVersion, adds, plays, removes)
                .setSuccessListener { newVersion: String -> onPushResponse(newVersion) }
                .setErrorListener { errorType, msg -> onPushError(errorType, msg) }
                .startWithUser(this)
        } // Nothing to push, pull the library diff if the server asks for it
        else if (versionCheckInfo?.libraryInfo?.total == -1) {
            // With nothing to push, a library total of -1 still calls for a diff pull. Any other
            // total goes straight to the playlists.
            startPullDiff()
        } else {
            syncPlaylistsLocal()
        }
    }

    private fun onPushResponse(newVersion: String) {
        // With a library total of -1, the diff pull runs right after the push, and the pushed
        // version is not stored because the diff stores its own.
        if (versionCheckInfo?.libraryInfo?.total == -1) {
            startPullDiff()
            return
        }
        // Both the library manager and the cached version check info take the new version, so
        // later steps see it.
        KKApp.getLibraryManager()?.updateLibraryVersion(newVersion)
        versionCheckInfo?.libraryInfo?.name = newVersion

        syncPlaylistsLocal()
    }

    private fun onPushError(errorType: Int, msg: String?) {
        // A push error of -2 defers a full pull. onAddVersion later sees fullPullRequired and
        // applyPlaylistDiff then calls startPullAll.
        if (errorType == -2) {
            fullPullRequired = true
            syncPlaylistsLocal()
        } else {
            onSyncError()
        }
    }

    private fun fetchTracks(trackIds: ArrayList<Long>, callback: (ArrayList<Track>) -> Unit) {
        // Returns without calling back after stop, so the chain ends there.
        if (!running) return
        // subList views of trackIds are stored, so trackIds must not change while the fetch runs.
        val subLists = ArrayList<List<Long>>()
        val allBlocks = ArrayList<Track>()
        // A new runner per call. finishSync clears and unlocks it if it is still running.
        fetchQueue = OrderedTaskRunner()
        // The runner's listener hands the collected tracks to callback through onFetchFinished.
        fetchQueue?.setListener { onFetchFinished(callback, allBlocks) }

        // For 450 ids the loop makes chunks [0,200), [200,400) and [400,450), and i ends at 450.
        var i = 0
        KKDebug.debug("CPL fetch startIndex = $i")
        var subIds: MutableList<Long>
        // fetch in chunks of 200 tracks
        while (i < trackIds.size) {
            // The last chunk is cut at the list size.
            subIds =
                trackIds.subList(i, Math.min(i + 200, trackIds.size))
            subLists.add(subIds)
            KKDebug.debug("CPL fetch startFrom = $i / " + subIds.size)
            i += subIds.size
        }
        KKDebug.debug("CPL fetch end startIndex = $i")
        // Chunks are queued in order, each fetching its ids with SongApi.
        if (subLists.size > 0) {
            for (sub in subLists) {
                // Each chunk is enqueued locked with the same 1 that onSongFetched unlocks.
                fetchQueue?.enqueueLocked({ fetchSongs(sub, allBlocks) }, 1)
            }
            fetchQueue?.start()
        } else {
            // With no ids, callback runs at once and synchronously with an empty list.
            callback(allBlocks)
        }
    }

    private fun fetchSongs(songIds: List<Long>, blocks: ArrayList<Track>) {
        // Each chunk is one request for at most 200 ids. Its results are added to the shared
        // blocks list.
        SongApi(1)
            .withTrackIds(songIds)
            .setSuccessListener { result ->
                onSongFetched(
                    blocks,
                    songIds,
                    result.tracks
                )
            }
            .setErrorListener { errString, msg ->
                onFetchError(
                    errString,
                    msg
                )
            }
            .startWithUser(TRACK_FETCHING_TAG)
    }

    private fun onFetchError(errString: Int, msg: String?) {
        onSyncError()
    }

    private fun onSongFetched(
        blocks: ArrayList<Track>,
        songIds: List<Long>,
        tracks: Collection<Track>
    ) {
        // Results from all chunks accumulate in the same list, which goes to callback.
        blocks.addAll(tracks)
        // Progress counts requested ids, not returned tracks, so missing tracks still move
        // progress on.
        listenerProxy.onRepeatModeChanged(songIds.size)
        // Unlocking lets the runner go on with the next chunk.
        fetchQueue?.unlockEvent(1)
    }

    private fun onFetchFinished(callback: (ArrayList<Track>) -> Unit, blocks: ArrayList<Track>) {
        // A sync stopped or failed during the fetch drops the results.
        if (running) {
            callback(blocks)
        }
    }

    /****************************
     * Pushes the playlists added locally.
     *
     * @param version
     * @param toAddPlaylists
     */
    private fun pushPlaylistDiff(version: String, toAddPlaylists: ArrayList<CplPlaylist>) {
        if (!running) {
            return
        }

        // Request for local playlists needing sync. It maps their local playlist ids to new server
        // ids.
        val api = PlaylistPushApi2()
            .buildAddRequest(version, toAddPlaylists)
            .setSuccessListener { result -> onAddResponse(toAddPlaylists, result) }
            .setErrorListener { errorType, msg -> onAddPushDiffError(errorType, msg) }
        // With no diffs built, the push step is skipped and the same list goes on to
        // pushAddedPlaylists.
        if (api.getDiffCount() > 0) {
            api.startWithUser(this)
        } else {
            // Passed unchanged as addedPlaylists, so these playlists also go to the front of the
            // order update.
            pushAddedPlaylists(version, toAddPlaylists)
        }
    }

    private fun onAddResponse(toAddPlaylists: ArrayList<CplPlaylist>, result: PlaylistPushApi2.PlaylistPushResult) {
        // Playlists without a server mapping in the result are left unchanged.
        for (playlist in toAddPlaylists) {
            // Result keys are local playlist ids as strings.
            val key = playlist.playlistId.toString()
            if (result.seqToPlaylistId.containsKey(key)) {
                playlist.serverId = result.seqToPlaylistId[key]
                // The new server id also becomes the playlist's song-list version.
                playlist.version = playlist.serverId
                // syncStatus -1 is stored for each mapped playlist.
                playlist.syncStatus = -1
                val diff = VersionCheckInfo.DiffInfo()
                diff.name = playlist.serverId
                // Registers the new playlist in songlistInfos with total -3. applyServerPlaylists
                // then passes true for it, since that total is neither -2 nor -1.
                diff.total = -3
                versionCheckInfo?.songlistInfos?.put(playlist.serverId, diff)
            }
        }

        // A returned playlist version of "0" forces a full playlist pull later, and the push goes
        // on with version "0".
        if (result.playlistVersion == "0") {
            playlistPullRequired = true
            playlistNeedsSync = true
            pushAddedPlaylists("0", toAddPlaylists)
        } else {
            pushAddedPlaylists(result.playlistVersion, toAddPlaylists)
        }
    }

    private fun onAddPushDiffError(errorType: Int, msg: String?) {
        onSyncError()
    }

    private fun runPlaylistSync() {
        // serverPlaylists is the list of playlists whose song lists are pushed in batches, and it
        // shrinks as batches are accepted.
        val user = KKApp.getUserDatabase()
        // An empty list, including a missing database, leads straight to applyPlaylistDiff.
        val serverPlaylists: MutableList<CplPlaylist> = user?.getSearchHistoryPlaylists() ?: ArrayList()

        // Collects each batch's result so that applyPlaylistDiff can check every pushed playlist.
        val responseAll = HashMap<String, String>()

        // One request object is reused for every batch, and applyServerPlaylists resets it first.
        val api = SongListPushApi()
        api.setHdTrackPool(trackPool)
            .setSuccessListener { result -> onPlaylistAllResponse(responseAll, api, serverPlaylists, result) }
            .setErrorListener { errorType, msg -> onPlaylistAllError2(errorType, msg) }
        // Builds and sends the first batch. Each success adds the next one until the list is used
        // up.
        applyServerPlaylists(api, serverPlaylists, responseAll)
    }

    private fun onPlaylistAllError2(errorType: Int, msg: String?) {
        onSyncError()
    }

    /*************************
     * Following are local logic.
     */
    private fun findPlaylist(playlistId: String, allPlaylists: ArrayList<CplPlaylist>): CplPlaylist? {
        // Linear scan, and the first playlist with a matching server id wins.
        for (playlist in allPlaylists) {
            if (playlist.serverId == playlistId) {
                return playlist
            }
        }
        return null
    }

    /**
     * Ordering:
     * 1. Same order: move with behind.
     * 2. Less order: move between in middle.
     * 3. Larger order: move between in middle.
     *
     * @param curOrder
     * @param toSyncPlaylist
     * @param afterPlaylistId
     * @param allPlaylists
     */
    private fun reorderPlaylist(curOrder: Int, toSyncPlaylist: CplPlaylist, afterPlaylistId: String, allPlaylists: ArrayList<CplPlaylist>) {
        // An afterPlaylistId of "0" moves the playlist to the front.
        if ("0" != afterPlaylistId) {
            for (playlist in allPlaylists) {
                if (playlist.serverId == afterPlaylistId) {
                    val afterPlaylist = playlist
                    // Position of the playlist it must follow.
                    val afterOrder = afterPlaylist.currentOrder
                    val toMoveOder = toSyncPlaylist.currentOrder
                    // 情況 1
                    if (afterOrder + 1 > toMoveOder) {
                        // When the anchor sits at or after the mover, the mover takes the anchor's
                        // order and the anchor shifts up by one below. Moving order 1 behind order
                        // 3 in five playlists gives orders 0, 2→1, 3→2, moved→3, 4.
                        toSyncPlaylist.currentOrder = afterOrder
                    } else if (afterOrder + 1 < toMoveOder) {
                        // When the anchor sits two or more places before the mover, the mover goes
                        // right after it. When the mover is already right behind, nothing changes.
                        toSyncPlaylist.currentOrder = afterOrder + 1
                    }
                    break
                }
            }
        } else {
            // With no matching anchor, the order is unchanged and the loop below moves nothing.
            toSyncPlaylist.currentOrder = 0
        }

        // update playlists
        for (playlist in allPlaylists) {
            // skip self
            if (playlist.serverId == toSyncPlaylist.serverId) {
                continue
            }

            // curOrder is the mover's old position, and the range between old and new order shifts
            // by one.
            val eachOrder = playlist.currentOrder
            val toMoveOder = toSyncPlaylist.currentOrder
            // 情況 2
            if (eachOrder >= toMoveOder && eachOrder < curOrder) {
                // A move towards the front pushes the playlists in the new-to-old range back by
                // one.
                playlist.currentOrder = eachOrder + 1
            } else if (eachOrder <= toMoveOder && eachOrder > curOrder) { // 情況 3
                // A move towards the end pulls the playlists in the old-to-new range forward by
                // one.
                playlist.currentOrder = eachOrder - 1
            }
        }
    }

    private fun onPlaylistAllResponse(responseAll: HashMap<String, String>, api: SongListPushApi,
                                      serverPlaylists: MutableList<CplPlaylist>, result: HashMap<String, String>) {
        // Results from all batches collect in the same map.
        responseAll.putAll(result)
        // Sends the next batch from what is left in serverPlaylists, or goes on once nothing is
        // left.
        applyServerPlaylists(api, serverPlaylists, responseAll)
    }

    private fun applyPlaylistDiff(responseAll: Map<String, String>) {
        // A deferred full pull has priority. It replaces library and playlists, so no song-list
        // work runs.
        if (fullPullRequired) {
            startPullAll()
        } else if (playlistPullRequired) {
            startPlaylistVersionPull()
        } else {
            // Only playlists known locally by server id take part.
            val allPlaylists = KKApp.getLibraryManager()?.playlistMapByServerId

            val existedList = ArrayList<String>()
            val toSyncPlaylist = ArrayList<CplPlaylist>()
            val toSyncPlaylistVersion = ArrayList<String>()
            // Every songlistInfos entry is checked, including those added by onAddResponse.
            versionCheckInfo?.songlistInfos?.forEach { entry ->

                val playlist = allPlaylists?.get(entry.key)

                // Entries without a local playlist are skipped.
                if (playlist != null) {
                    // A pushed playlist either gets its new content version or is queued for a
                    // full song-list override.
                    if (responseAll.containsKey(entry.key)) {
                        val playlistVersion = responseAll[entry.key]
                        // A pushed result of "-1", or an entry total of -2 or -1, marks the entry
                        // -2 and queues its id for override.
                        if (playlistVersion == "-1" || (entry.value.total == -2) || (entry.value.total == -1)) {
                            versionCheckInfo?.songlistInfos?.get(playlist.serverId)?.total = -2
                            existedList.add(playlist.serverId)
                        } else {
                            versionCheckInfo?.songlistInfos?.get(playlist.serverId)?.name = playlistVersion
                            KKApp.getLibraryManager()?.updatePlaylistContentVersion(playlist, playlistVersion ?: "", true)
                        }
                    } else if (entry.value.total == -2) {
                        // Unpushed entries with total -2 are queued for override. Those with -1
                        // get a diff pull from their stored version name.
                        existedList.add(playlist.serverId)
                    } else if (entry.value.total == -1) {
                        // Entries with any other total need no work.
                        toSyncPlaylist.add(playlist)
                        toSyncPlaylistVersion.add(entry.value.name)
                    }
                }
            }

            // The diff pull runs first and may add more ids to existedList before the overrides.
            fetchPlaylistOverrides(toSyncPlaylist, toSyncPlaylistVersion, existedList)
        }
    }

    private fun findTrack(trackId: String): Track? {
        // Numeric ids such as "12345" are looked up by library id. A non-numeric string throws and
        // is looked up as a local track name.
        return try {
            KKApp.getLibraryManager()?.getLibraryTrack(trackId.toLong())
        } catch (e: NumberFormatException) {
            // Local tracks are matched by name, the same way status 0 tracks are handled in
            // collectMissingTrackIds.
            KKApp.getLibraryManager()?.findLocalTrackByName(trackId)
        }
    }

    /**
     * Sets the pending sync task and runs it once the library is initialized.
     *
     * @param forceRefresh indicate force sync logic
     */
    private fun scheduleSync(forceRefresh: Boolean) {
        // The task is stored before it can run, since both the transaction listener and
        // LibraryChangeListener run pendingSyncTask.
        pendingSyncTask = Runnable { runScheduledSync(forceRefresh) }

        // The sync needs an initialized library. Before that, LibraryChangeListener calls
        // runPendingSync on initialization.
        if (KKApp.getLibraryManager()?.state == LibraryManager.LibraryState.INITAILIZED) {
            runPendingSync()
        } else {
            // Each call made before initialization registers a new listener.
            KKApp.getLibraryManager()?.addListener(LibraryChangeListener())
        }
    }

    /**
     * Run runnable if allowed.
     */
    private fun runRunnable(runnable: Runnable) {
        // Nothing runs and no event is sent when the membership check denies SYNC_CPL.
        if (MembershipUtils.checkAccess(PremiumPromptSource.SYNC_CPL) == AccessResult.ALLOWED) {
            runnable.run()
        }
    }

    /**
     * Pushes the song lists of the server playlists, newest last.
     */
    private fun applyServerPlaylists(api: SongListPushApi, list: MutableList<CplPlaylist>,
                                     responseAll: HashMap<String, String>) {
        // Walks from the end and removes each accepted playlist, so the remaining list is what the
        // next batch starts from.
        var playlist: CplPlaylist
        // Clears the previous batch's diffs before the request object is reused.
        api.reset()

        // push playlist if possible
        for (i in list.size - 1 downTo 0) {
            // A stop ends batching at once, and nothing is sent afterwards.
            if (!running) {
                break
            }
            playlist = list[i]
            val localPlaylist = KKApp.getLibraryManager()?.getPlaylistByServerId(playlist.serverId)
            // Defaults to 1 when there is no version check info or no entry for the playlist,
            // which passes true below.
            var total = 1
            if (versionCheckInfo != null) {
                total = versionCheckInfo?.songlistInfos?.get(localPlaylist?.serverId)?.total ?: 1
            }
            // The flag is false for entries with total -2 or -1, which applyPlaylistDiff later
            // overrides or diff-pulls anyway.
            val success = api.addSongListDiff(
                playlist, localPlaylist,
                total != -2 && total != -1
            )
            // An accepted playlist leaves the list. A refused one ends the batch and stays for the
            // next round.
            if (success) {
                list.removeAt(i)
            } else {
                break
            }
        }

        // After a stop neither the request nor the follow-up runs.
        if (running) {
            // A batch with diffs is sent, and its success handler calls this method again with the
            // shorter list.
            if (api.getDiffCount() > 0) {
                api.startWithUser(this)
            } else {
                // With no diffs left, the pushes are done and the pull decisions in
                // applyPlaylistDiff follow.
                applyPlaylistDiff(responseAll)
            }
        }
    }

    /**
     * Start cpl process.
     */
    private fun beginSync(forceRefresh: Boolean) {
        // A user-forced sync starts with a full pull pending, taken at the first chance in
        // onAddVersion.
        fullPullRequired = forceSyncRequested
        playlistPullRequired = false
        hasMissingTracks = false
        // Must be set before the version check, since onVersionCheckSuccess returns early while it
        // is false.
        running = true
        // The whole chain starts from this request's response.
        startVersionCheck(forceRefresh)
    }

    /*******************
     * Start version check logic.
     *
     * @param forceRefresh
     */
    private fun startVersionCheck(forceRefresh: Boolean) {
        // Sends the library version, the playlist list version and the local playlists with the
        // forceRefresh flag, so the server can report what differs.
        val api = VersionCheckApi()
        val version = KKApp.getLibraryManager()?.libraryVersion
        val playlistVersion = KKApp.getLibraryManager()?.playlistListVersion
        val uploadPlaylists = KKApp.getLibraryManager()?.playlists
        // The request is kept in versionCheckApi for isSyncComplete.
        versionCheckApi = api.buildCheckRequest(version, playlistVersion, uploadPlaylists, forceRefresh)
            .setSuccessListener { response -> onVersionCheckResponse(forceRefresh, response) }
            .setErrorListener { errorType, msg -> onVersionCheckError(errorType, msg) }
            .startWithUser(this)
    }

    /**
     * Full refresh operation.
     */
    private fun startFullRefresh() {
        if (!running) {
            return
        }

        // Pushes all local tracks and playlists, then pulls everything back through startPullAll.
        val api = PlaylistPushApi()
        // Either argument may be null when the library manager is missing.
        api.setPushData(KKApp.getLibraryManager()?.allTracksSorted, KKApp.getLibraryManager()?.playlists)
            .setSuccessListener { onFullRefreshDone(it) }
            .setErrorListener { errorType, msg -> onFullRefreshError(errorType, msg) }
            .startWithUser(this)
    }

    private fun onFullRefreshDone(success: Boolean) {
        // Progress restarts at 0 before the pull-all timer raises the base.
        dispatchEvent(1, 0)
        // A full refresh always continues with the pull of everything.
        startPullAll()
    }

    private fun onFullRefreshError(errorType: Int, msg: String?) {
        onSyncError()
    }

    /**
     * Dispatch event to the cpl listeners.
     *
     * @param eventType
     * @param extra
     */
    private fun dispatchEvent(eventType: Int, extra: Any?) {
        // The size is read once, so listeners added during dispatch are not called in this round.
        val size = listeners.size
        for (i in 0 until size) {
            val b = listeners[i]
            // Type -1 calls onBuffering on errors, 0 onContentUpdated, 1 onDownloadProgress, 2
            // onCompleted, 3 onPrepared and 4 onRefresh.
            when (eventType) {
                -1 -> b.onBuffering()
                0 -> b.onContentUpdated(playlistNeedsSync)
                1 -> {
                    // A null progress is reported as 0.
                    val progress = extra as Int?
                    b.onDownloadProgress(progress ?: 0)
                }
                2 -> b.onCompleted()
                3 -> b.onPrepared()
                4 -> b.onRefresh()
            }
        }
    }

    /**
     * Notify action after fetch / push complete.
     */
    private fun finishAndNotify() {
        // Debug builds show a toast on success.
        if (KKApp.debugMode) {
            Toast.makeText(KKApp.getAppContext(), "cpl sync complete", Toast.LENGTH_SHORT).show()
        }

        // After a sync that needed a full sync, all pending tracks, playlists and playlist
        // contents are dropped, since the server now matches the local data.
        val database = KKApp.getUserDatabase()
        // needsFullSync is checked again at the end of the sync.
        if (database != null && database.needsFullSync()) {
            database.clearPendingTracks()
            database.clearPendingPlaylists()
            database.clearPendingPlaylistContents()
        }
        // Marked synced whether or not pending data was cleared.
        KKApp.getUserDatabase()?.markSynced()

        // The completion runnable runs while running is still true, before finishSync resets
        // state. It stays set for later syncs.
        onSyncComplete?.run()
        // 100 is reported explicitly, since the step counts may leave progress short of it.
        dispatchEvent(1, 100)
        // Must come before finishSync, which resets playlistNeedsSync that this event reports.
        dispatchEvent(0, null)
        // Resets state and sets running false, so the lines after it run outside a sync.
        finishSync()

        // Only successful syncs store this time in preferences, while lastSyncTime is set in
        // finishSync for both outcomes.
        PreferenceManager2.getUserScopedStoreN().setLastSyncTime(System.currentTimeMillis())

        // The library manager's syncFull is called after the sync has fully ended.
        KKApp.getLibraryManager()?.syncFull()
    }

    /**
     * Reset local variables of CPL for next sync.
     */
    private fun finishSync() {
        // Shared teardown for success, errors and stop.
        KKDebug.debug("finishing cpl sync")
        // Asks the server to correct song lists when a playlist referenced a track not found
        // locally.
        if (hasMissingTracks) {
            SonglistCorrectApi().start()
        }

        // Cancels every request started with this controller as user, and the song fetches under
        // their own tag.
        KKApp.getApiFacade().cancelAll(this)
        KKApp.getApiFacade().cancelAll(TRACK_FETCHING_TAG)

        // The runner's listener is removed before its queue is cleared and its lock released, so
        // no pending chunk or callback runs.
        fetchQueue?.let {
            if (it.isRunning) {
                it.setListener(null)
                it.clearQueue()
                it.releaseLock()
            }
        }
        // A new runner is created by the next fetchTracks.
        fetchQueue = null

        // progressBase is left as it was, and setting the total to 0 stops addListener from
        // reporting progress.
        progressTotal = 0
        progressDone = 0
        // Asks SQLite to release memory after a sync.
        SQLiteDatabase.releaseMemory()
        // Starts the throttle window in runScheduledSync.
        lastSyncTime = System.currentTimeMillis()
        pendingDirty = false
        syncRequested = false
        forceSyncRequested = false
        fullPullRequired = false
        playlistPullRequired = false
        playlistNeedsSync = false
        hasMissingTracks = false
        forceSyncFlag = false
        trackPool.clear()
        // Reset last, so running stays true until all cleanup above is done.
        running = false
    }

    /**
     * Notify action after cpl error.
     */
    private fun onSyncError() {
        // Debug builds show a toast on failure.
        if (KKApp.debugMode) {
            Toast.makeText(KKApp.getAppContext(), "cpl sync error", Toast.LENGTH_SHORT).show()
        }

        // Event -1 tells listeners the sync failed. There is no retry.
        dispatchEvent(-1, null)
        finishSync()
    }

    /**
     * Decides from the version check result how to sync the library.
     */
    private fun onVersionCheckSuccess(forceRefresh: Boolean, info: VersionCheckInfo) {
        // A version check answer arriving after stop is ignored.
        if (!running) {
            return
        }
        // Progress counting restarts for this sync.
        progressDone = 0
        versionCheckInfo = info
        // A missing database gives an empty pool.
        trackPool = KKApp.getUserDatabase()?.getTrackPool() ?: LongSparseArray()

        // A database that needs a full sync forces library total -2, unless forceRefresh is set or
        // the total is already -3.
        val database = KKApp.getUserDatabase()
        if (database != null && database.needsFullSync() && !forceRefresh) {
            val libraryInfo = info.libraryInfo
            // Total -3 is kept, so that case still takes the full-refresh branch.
            if (libraryInfo.total != -3) {
                libraryInfo.total = -2
            }
        }

        val libraryStatus = info.libraryInfo.total
        // True unless both the library and the playlist totals equal 1.
        playlistNeedsSync = libraryStatus != 1 || info.playlistInfo.total != 1
        // Total -2 takes the full-pull route, starting with event 3.
        if (libraryStatus == -2) {
            dispatchEvent(3, null)
            // A local library with tracks is pushed first when the refresh was forced or the
            // library version is "0". An empty library is just pulled.
            if ((KKApp.getLibraryManager()?.libraryTrackCount ?: 0) > 0) {
                if (forceRefresh) {
                    startFullRefresh()
                    return
                }
                // A version of "0" is checked only when the refresh was not forced.
                if (KKApp.getLibraryManager()?.libraryVersion == "0") {
                    startFullRefresh()
                    return
                }
            }
            // Progress 0 before the pull-all timer starts raising it.
            dispatchEvent(1, 0)
            startPullAll()
        } else if (libraryStatus == -3) {
            // Event 2 is sent when the version info says an update is needed, before the full
            // refresh.
            if (info.isUpdateNeeded()) {
                dispatchEvent(2, 0)
            }
            // A full refresh always counts as changed content.
            playlistNeedsSync = true
            // Pushes everything local, then pulls everything.
            startFullRefresh()
        } else {
            if (info.isUpdateNeeded()) {
                dispatchEvent(2, 0)
            }
            // Every other total goes through the normal library push, diff or playlist route.
            pushLibrary()
        }
    }

    /***********************
     * Pushes the playlists changed locally, or goes on with the added ones.
     */
    private fun syncPlaylistsLocal() {
        // Filled by the library manager with playlists needing sync.
        val playlists = ArrayList<CplPlaylist>()
        KKApp.getLibraryManager()?.let { localDatas ->
            localDatas.filterPlaylistsNeedingSync(playlists)
            // With none, the empty list goes on so that pending changes from the database are
            // still pushed.
            if (playlists.isEmpty()) {
                pushAddedPlaylists(localDatas.playlistListVersion, playlists)
            } else {
                pushPlaylistDiff(localDatas.playlistListVersion, playlists)
            }
        }
    }

    /**
     * Push added playlists.
     *
     * @param newPlaylistVersion
     * @param addedPlaylists
     */
    private fun pushAddedPlaylists(newPlaylistVersion: String, addedPlaylists: ArrayList<CplPlaylist>) {
        // Stale push results after stop must not continue the chain.
        if (!running) {
            return
        }

        // The user database fills these three lists with modified, removed and updated playlists.
        val updatePlaylists = ArrayList<CplPlaylist>()
        val modifiedPlaylists = ArrayList<CplPlaylist>()
        val removedPlaylists = ArrayList<CplPlaylist>()
        // The argument order differs from the local list order: modified, then removed, then
        // updated.
        KKApp.getUserDatabase()?.fillPendingPlaylistChanges(modifiedPlaylists, removedPlaylists, updatePlaylists)
        val ordered = KKApp.getLibraryManager()?.playlists

        // Each added playlist goes to index 0, so the order flips. Added [A, B] with pending [C]
        // gives [B, A, C].
        for (playlist in addedPlaylists) {
            updatePlaylists.add(0, playlist)
        }

        // The order is only rewritten when playlists were added, with a shallow copy of the
        // combined list.
        if (!addedPlaylists.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            KKApp.getLibraryManager()?.updatePlaylistOrder(newPlaylistVersion, updatePlaylists.clone() as ArrayList<CplPlaylist>)
        }

        // The ordered list from the library manager goes with the diffs.
        val api = PlaylistPushApi2()
            .buildDiffRequest(newPlaylistVersion, modifiedPlaylists, removedPlaylists, updatePlaylists, ordered)
            .setSuccessListener { result -> onAddPushSuccess(result) }
            .setErrorListener { errorType, msg -> onAddPushError(errorType, msg) }
        // Nothing to push skips the request, and the given version is treated as final.
        if (api.getDiffCount() > 0) {
            api.startWithUser(this)
        } else {
            onAddVersion(newPlaylistVersion)
        }
    }

    private fun onAddPushSuccess(result: PlaylistPushApi2.PlaylistPushResult) {
        // The server's returned playlist version replaces the one sent.
        onAddVersion(result.playlistVersion)
    }

    private fun onAddPushError(errorType: Int, msg: String?) {
        // An add push error of -2 turns into a full playlist pull after the song-list pushes. Any
        // other code fails the sync.
        if (errorType == -2) {
            playlistPullRequired = true
            playlistNeedsSync = true
            runPlaylistSync()
        } else {
            onSyncError()
        }
    }

    /**
     * Decides from the playlist version state how to sync the playlists.
     */
    private fun onAddVersion(newPlaylistVersion: String) {
        // Playlist total -2 or a deferred full pull routes through runPlaylistSync into
        // applyPlaylistDiff's pull branches.
        if (versionCheckInfo?.playlistInfo?.total == -2 || fullPullRequired) {
            playlistPullRequired = true
            playlistNeedsSync = true
            runPlaylistSync()
        } else if (versionCheckInfo?.playlistInfo?.total == -1) {
            // Total -1 pulls the playlist list diff before the song-list pushes.
            startPlaylistPush()
        } else {
            // The version is stored only when it changed, both in the library manager and in the
            // cached version check info.
            if (newPlaylistVersion != KKApp.getLibraryManager()?.playlistListVersion) {
                KKApp.getLibraryManager()?.updatePlaylistListVersion(newPlaylistVersion)
                versionCheckInfo?.playlistInfo?.name = newPlaylistVersion
            }
            runPlaylistSync()
        }
    }

    /**
     * 提供外部通知 CPL 開始同步資料，或通知成功同步資料 之接口
     */
    fun addListener(listener: PlayerEventAdapter) {
        // A listener added during a sync gets the current progress right away.
        listeners.add(listener)
        KKDebug.debug("attachCPLListener")
        // progressTotal above 0 keeps progressValue from dividing by zero.
        if (running && progressTotal > 0) {
            dispatchEvent(1, progressValue())
        }
    }

    /**
     * 停止 CPL
     */
    fun stop() {
        // Removing the transaction listener keeps a pending sync from starting once the current
        // transaction ends.
        val userDatabase = KKApp.getUserDatabase()
        userDatabase?.removeTransactionListener(emptyListener)

        // A delayed start is dropped too.
        cancelPendingRefresh()
        // Only a running sync needs teardown.
        if (running) {
            finishSync()
        }

        // Event 4 goes out whether or not a sync was running.
        dispatchEvent(4, null)
    }

    fun removeListener(listener: PlayerEventAdapter?) {
        // A null or unknown listener leaves the list unchanged.
        listeners.remove(listener)
    }

    fun forceSync() {
        // Makes runScheduledSync start at once, and the sync then takes the full-pull route once
        // the library phase ends.
        forceSyncRequested = true
        scheduleSync(false)
    }

    fun isRunning(): Boolean {
        // True from beginSync until the end of finishSync.
        return running
    }

    /**
     * True while a sync runs; callers refuse playlist and library edits meanwhile.
     */
    fun isCplActive(): Boolean = isRunning()

    /**
     * Same answer as isRunning.
     */
    fun isBlocked(): Boolean = isRunning()

    /**
     * Same as requestRecheck.
     */
    fun refresh() = requestRecheck()

    fun requestRecheck() {
        // Skipped when there is no library manager or the library version is "0".
        if (KKApp.getLibraryManager() != null && KKApp.getLibraryManager()?.libraryVersion != "0") {
            scheduleSync(false)
        }
    }

    fun markSyncPending() {
        // With no bypass flag set, the start is delayed by RETRY_DELAY_MS.
        syncRequested = true
        scheduleSync(false)
    }

    fun isSyncComplete(): Boolean {
        // True only while a sync runs and its version check request is not running, including when
        // no request was kept.
        return running && versionCheckApi?.isRunning != true
    }

    fun requestSync() {
        // forceRefresh true bypasses the throttle and is sent with the version check.
        scheduleSync(true)
    }

    /**
     * Version check error.
     *
     * @param errorType
     * @param msg
     */
    private fun onVersionCheckError(errorType: Int, msg: String?) {
        // Like onSyncError, but without the debug toast.
        dispatchEvent(-1, null)
        finishSync()
    }

    fun setOnSyncComplete(runnable: Runnable? = null) {
        // A null argument clears the runnable. pendingDirty makes this sync start without the
        // throttle.
        onSyncComplete = runnable
        pendingDirty = true
        scheduleSync(false)
    }

    fun markUpdate() {
        // Only bypasses the throttle, and it is reset in finishSync.
        forceSyncFlag = true
        scheduleSync(false)
    }

    /**
     * An editable shared playlist page came to the front: pull what changed meanwhile.
     */
    fun onSharedPlaylistPageResumed() = requestRecheck()

    /**
     * The page may have edited the playlists: the next sync runs unthrottled.
     */
    fun onSharedPlaylistPageStopped() = markUpdate()

    private fun cancelPendingRefresh() {
        // Removing a runnable that already ran or was never posted leaves the handler queue
        // unchanged.
        pendingCheck?.let { mainHandler.removeCallbacks(it) }
    }

    /**
     * Runs the pending sync task, unless the database runs it after its current transaction.
     */
    internal fun runPendingSync() {
        // A true result means emptyListener runs pendingSyncTask after the transaction, so it must
        // not run here as well.
        if (KKApp.getUserDatabase()?.waitForTransaction(emptyListener) == true) {
            return
        }
        pendingSyncTask?.run()
    }

    /**
     * Starts the sync now, or after a short delay if only a refresh was requested
     * and the last sync is recent.
     */
    private fun runScheduledSync(forceRefresh: Boolean) {
        // Does nothing when CPL sync is turned off in preferences or a sync is already running.
        if (PreferenceManager2.getUserScopedStoreN().isCplSyncEnabled() && !running) {
            // Every start goes through runRunnable's access check.
            val versionCheckRunnable = Runnable { beginSync(forceRefresh) }
            // With no bypass flag set, a requested sync is delayed and any other start within
            // PULL_TIMEOUT_MS of lastSyncTime is dropped. For example, 10 s after the last sync
            // nothing starts, and 40 s after it the sync starts at once.
            if (!pendingDirty && !forceSyncRequested && !forceRefresh && !forceSyncFlag &&
                (syncRequested || System.currentTimeMillis() - lastSyncTime <= PULL_TIMEOUT_MS)
            ) {
                // Only a requested sync is retried later. A throttled plain refresh is dropped.
                if (syncRequested) {
                    cancelPendingRefresh()
                    val delayedCheck = Runnable { runRunnable(versionCheckRunnable) }
                    pendingCheck = delayedCheck
                    // Any earlier delayed start was removed above, so one delayed start at most is
                    // pending.
                    mainHandler.postDelayed(delayedCheck, RETRY_DELAY_MS)
                }
            } else {
                // Drops a pending delayed start, since this one runs now.
                cancelPendingRefresh()
                runRunnable(versionCheckRunnable)
            }
        }
    }

    private fun progressValue(): Int {
        // Requires progressTotal above 0 and uses integer division. Base 20, 3 done of 12 gives 20
        // + 80 * 3 / 12 = 40.
        return progressBase + (100 - progressBase) * progressDone / progressTotal
    }
}
