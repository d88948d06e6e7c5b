/*
 * Keeps a snapshot of the player's playlist in the Room tables behind KKRoomDb and later plays it
 * again from where it stopped. Saves run through restartResumeJob or saveResumeIndex into
 * writeResumePlaylist. That method stores the now playing list, the queued list and the play
 * params together, and each save marks a resume as pending in PlayerPreferences. Restoring goes
 * through tryResumePlay: it reads the three tables back as one ResumePlaylist, refreshes tracks
 * from the library, checks the data with checkPlaylistValidate, hands it to the player and then
 * tells the registered listeners. Jobs are launched from one MainScope, and each restart cancels
 * the job it replaces.
 */
package com.brivalor.service.controller

import android.os.Bundle
import android.util.LongSparseArray
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.library.media.QueueItem
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.db.KKRoomDb
import com.brivalor.service.db.entity.ResumeNowPlayingTrack
import com.brivalor.service.db.entity.ResumeParams
import com.brivalor.service.db.entity.ResumeQueuedTrack
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.ResumePlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import com.brivalor.service.preferences.PlayerPreferences
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.playback.listener.LoginStateListener
import listener.PlayerResumeListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.behavior.TrackingParams
import app.behavior.UserBehaviorData
import kotlin.coroutines.CoroutineContext
import java.util.ArrayList
import com.brivalor.service.media.PlaybackType

object PlayerResumeController : CoroutineScope, KoinComponent {
    private const val TAG = "PlayerResumeController"

    /**
     * The scope is read through a getter, so every launch, including those made from init, uses
     * the MainScope declared below.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()
    private val playerEvents: PlaybackService by inject()
    private val membership: UserInfo by inject()
    /**
     * resumeJob holds the save started by restartResumeJob; saveResumeIndex joins it so an index
     * write never lands before the full list it edits.
     */
    private var resumeJob: Job? = null
    /**
     * autoResumeJob holds the current auto-resume attempt, so a new login or session event
     * replaces it rather than stacking a second one.
     */
    private var autoResumeJob: Job? = null
    private val listeners = ArrayList<PlayerResumeListener>()
    /**
     * Read on each access, so a change to the preference takes effect at the next auto-resume
     * attempt.
     */
    val isResumeEnabled: Boolean
        get() = preferences.isResumeTrackEnable()
    val preferences: PlayerPreferences
        get() = PreferenceManager2.getPlayerPreferences()
    val userController: LibraryManager?
        get() = KKApp.getLibraryManager()
    val player: KKPlayerMiddle?
        get() = BRIVALORService.getPlayer()
    /**
     * This label becomes the source type of the resumed play in toPlayerParams.
     */
    val resumeTitle: String
        get() = when {
            KKApp.lastSource == "Car Mode" -> "Car Mode"
            else -> "Resumed now playing"
        }

    init {
        // The listener lives as long as this object. Logout and session changes retry the resume,
        // while login drops the pending flag and erases the stored snapshot.
        playerEvents.playTrack(object : LoginStateListener {
            override fun onLoggedOut() = restartAutoResumeJob()
            override fun onLoggedIn(bundle: Bundle) {
                resumePlayTrigger()
                // clearResumeData is launched, not awaited, so the erase finishes after this
                // callback returns.
                clearResumeData()
            }

            override fun onSessionChanged() = restartAutoResumeJob()
        })
    }

    fun notifyListeners() {
        // Going backwards lets a listener remove itself during onResumePlay without shifting the
        // entries still to be called.
        for (i in listeners.indices.reversed()) {
            listeners[i].onResumePlay()
        }
    }

    /**
     * Called as the app makes its player: each new list the player is given is saved for a later
     * resume, and the list saved before is taken up again.
     */
    fun registerPlayerListener() {
        player?.addListener(object : PlaybackListenerAdapter() {
            // The whole list is saved as it is set; each later index change goes through
            // saveResumeIndex. The new player's empty list leaves the saved one alone.
            override fun onPlaylistChanged(trackList: ArrayList<Track>) {
                if (trackList.isNotEmpty()) {
                    restartResumeJob()
                }
            }
        })
        // Registering also starts one resume attempt, so a saved list can play as soon as the
        // player exists.
        restartAutoResumeJob()
    }

    /**
     * The player went idle: its playlist snapshot is saved for a later resume.
     */
    fun onPlaybackIdle() = restartResumeJob()

    private fun restartResumeJob() {
        // Cancelling first keeps only the latest snapshot; a save that has not finished is dropped
        // instead of writing older data later.
        resumeJob?.cancel()
        resumeJob = launch {
            // With no player there is nothing to snapshot, and the stored data is left as it was.
            val currentPlayer = player ?: return@launch
            setPlaylistInfo(
                currentPlayer.getTrackWithIndexList(),
                // the tracks queued to play next (the player's getQueue is its whole list)
                get<CurrentPlaylistUseCase>().queue,
                currentPlayer.getPlayingTrackWithIndex(),
                currentPlayer.getCurrentIndex(),
                currentPlayer.isShuffleMode(),
                currentPlayer.getPlaylistParams()
            )
        }
    }

    /**
     * Rewrites the whole stored playlist with only the index (and the track at it) changed. If the
     * read fails, an empty playlist carrying this index is written.
     */
    fun saveResumeIndex(index: Int): Job = launch {
        // A save of the whole list still running ends first, so its list is the one read.
        resumeJob?.join()
        val resumePlaylist = getResumePlaylistFromDb()
        // Example: index 3 on a stored list of five entries stores the fourth entry as the track;
        // index 7 on that list stores a null track.
        resumePlaylist.index = index
        // The stored current track is the one at that index, which a resume plays.
        resumePlaylist.track = resumePlaylist.nowPlayingTrackWithIndexList.getOrNull(index)
        writeResumePlaylist(resumePlaylist)
    }

    /**
     * The position is kept only in preferences, apart from the tables; tryResumePlay and
     * checkPlaylistValidate read it for podcast resumes.
     */
    fun seekResumePosition(position: Long) = preferences.setResumePosition(position)

    fun resumePlayTrigger() {
        // Clearing the flag records that the stored snapshot is no longer waiting; each
        // setPlaylistInfo sets it again.
        preferences.setResumePending(false)
    }

    fun restartAutoResumeJob() {
        // With resume turned off nothing is cancelled or started, so an attempt already running
        // carries on.
        if (isResumeEnabled) {
            autoResumeJob?.cancel()
            autoResumeJob = launch { tryResumePlay() }
        }
    }

    /**
     * Returns true only when the stored data passed validation and was handed to the player.
     */
    suspend fun resumePlay(): Boolean = tryResumePlay()

    fun addListener(listener: PlayerResumeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PlayerResumeListener) {
        listeners.remove(listener)
    }

    /**
     * The returned Job lets a caller wait until all three tables are empty.
     */
    fun clearResumeData(): Job = launch {
        KKRoomDb.clearResumeNowPlayingTrack()
        KKRoomDb.clearResumeQueuedTrack()
        KKRoomDb.clearResumeParams()
    }

    /**
     * The wipe flag is one-shot: it is cleared after the three tables are emptied, so later calls
     * read whatever has been saved since.
     */
    private suspend fun wipeDataIfNeed() {
        if (PreferenceManager2.getPlayerPreferences().isNeedToWipeResumeData()) {
            KKRoomDb.clearResumeNowPlayingTrack()
            KKRoomDb.clearResumeQueuedTrack()
            KKRoomDb.clearResumeParams()
            PreferenceManager2.getPlayerPreferences().setNeedToWipeResumeData(false)
        }
    }

    suspend fun tryResumePlay() : Boolean {
        wipeDataIfNeed()

        // With no player both checks are false, so the when below falls to its else branch and
        // nothing plays.
        val isLoadPending = player?.getLoadStatus() == 1
        val isStop = player?.getPlayerStatus() == 0

        val resumePlaylist = getResumePlaylistFromDb()

        // Refresh the stored tracks with the library's current copies (podcast playlists are skipped)
        if (resumePlaylist.type != 32) {
            for (queueItem in resumePlaylist.nowPlayingTrackWithIndexList) {
                // A track that the library cannot find keeps the copy read from the tables.
                userController?.findTrack(queueItem.track.id)?.let { queueItem.track = it }
            }
            for (queueItem in resumePlaylist.queuedTrackWithIndexList) {
                userController?.findTrack(queueItem.track.id)?.let { queueItem.track = it }
            }
        }

        val canResumePlay = checkPlaylistValidate(resumePlaylist)

        return when {
            // A load waiting on data that fails validation is cancelled through clearPendingLoad
            // before failure is reported.
            isLoadPending && !canResumePlay -> {
                player?.clearPendingLoad()
                false
            }
            isStop && !canResumePlay -> false
            // A resume starts only when the player status is 0; in any other status the player
            // keeps what it has and false is returned.
            isStop && canResumePlay -> {
                if (resumePlaylist.type == 32) {
                    // Podcast path: the saved position is written onto the episode and recorded as
                    // recently played, and the episode's own start position is then used for
                    // playback.
                    var position = preferences.getResumePosition()
                    val podcastTrack = resumePlaylist.nowPlayingTrackWithIndexList[resumePlaylist.index].track as? PlayableEpisode
                    if (podcastTrack != null) {
                        val episode = (resumePlaylist.nowPlayingTrackWithIndexList[resumePlaylist.index].track as? PlayableEpisode)?.episode
                        if (episode != null) {
                            episode.position = position
                            PodcastRecentPlayedCached.recordPlayback(episode)
                            position = episode.getStartPosition()
                        }
                        podcastTrack.episode = episode
                    }

                    // hasNext is passed as stored; for podcast snapshots it was filled from the
                    // fourth argument of the short setPlaylistInfo.
                    player?.setPodcastToPlay(resumePlaylist.index,
                        position,
                        resumePlaylist.nowPlayingTrackWithIndexList,
                        resumePlaylist.ubEvent,
                        resumePlaylist.hasNext)
                    notifyListeners()
                } else {
                    // The stored current track goes with the list; combineResumePlaylist made it
                    // the list's own entry when the ids match.
                    player?.playTrackInPlaylistWithQueue(
                        resumePlaylist.index,
                        resumePlaylist.track,
                        resumePlaylist.nowPlayingTrackWithIndexList,
                        resumePlaylist.queuedTrackWithIndexList,
                        toPlayerParams(resumePlaylist),
                        null
                    )
                    // On both branches the listeners hear of the resume only after the player call
                    // returns.
                    notifyListeners()
                }

                true
            }
            else -> false
        }
    }

    fun toPlayerParams(resumePlaylist: ResumePlaylist): PlayParams {
        val playParams = PlayParams(resumePlaylist.type, resumePlaylist.parameter, resumePlaylist.name)
        // The stored behavior data is relabelled with resumeTitle, for example "Car Mode" when the
        // last source was Car Mode.
        playParams.setStartPosition(resumePlaylist.ubData.setSourceType(resumeTitle), resumePlaylist.ubEvent)
        playParams.trackings = resumePlaylist.trackings
        return playParams
    }

    /**
     * Unlike tryResumePlay, this runs no wipe or library refresh, but validation itself can clear
     * the data of a finished podcast.
     */
    suspend fun canResumePlay(): Boolean {
        if (isResumeEnabled) {
            return checkPlaylistValidate(getResumePlaylistFromDb())
        }
        return false
    }

    fun checkPlaylistValidate(resumePlaylist: ResumePlaylist?): Boolean {
        KKDebug.warning(TAG, "[checkPlaylistValidate]")
        if (resumePlaylist == null) {
            return false
        }
        val hasPlayerResumeData = resumePlaylist.nowPlayingTrackWithIndexList.isNotEmpty()
        // Example: on a three-entry list, index 2 passes, while index 3 or -1 fails.
        val isValidIndex = resumePlaylist.index != -1 && resumePlaylist.index < resumePlaylist.nowPlayingTrackWithIndexList.size
        // Podcast snapshots skip the membership check; any other type needs premium or trial.
        val isResumeMembershipSupported = MembershipUtils.isPremiumMember() || MembershipUtils.isTrialPremium() || resumePlaylist.type == 32

        if (hasPlayerResumeData && isValidIndex && isResumeMembershipSupported) {
            // A snapshot that is not a podcast also needs a stored current track.
            if (resumePlaylist.type != 32 && resumePlaylist.track == null) {
                return false
            }
            val queueItem = resumePlaylist.nowPlayingTrackWithIndexList[resumePlaylist.index]
            // A current Track with status 4 blocks the resume whatever the membership.
            if ((queueItem.track as? Track)?.status == 4) {
                return false
            }
            // Without full access, the now playing list is scanned in order. A PlayableEpisode found
            // before any status-3 Track rejects the resume, the first status-3 Track accepts it,
            // and a list with neither rejects it.
            if (!MembershipUtils.isPremiumMember() && queueItem.track is Track) {
                for (queueCounter in 0 until resumePlaylist.nowPlayingTrackWithIndexList.size) {
                    val item = resumePlaylist.nowPlayingTrackWithIndexList[queueCounter]
                    if (item.track is PlayableEpisode) {
                        return false
                    }
                    if ((item.track as? Track)?.status == 3) {
                        return true
                    }
                }
                return false
            }
            if (queueItem.track is PlayableEpisode) {
                val podcastTrack = queueItem.track as PlayableEpisode
                // Example: a saved position of 1800000 against a duration of 1800000 counts as
                // finished, so the tables are cleared and false is returned. With no episode or
                // duration the limit is 0, so any position of 0 or more rejects.
                if (preferences.getResumePosition() >= (podcastTrack.episode?.duration ?: 0L)) {
                    clearResumeData()
                    return false
                }
            }
            return true
        }
        // Reached when any of the three checks fails; the log line shows which one.
        KKDebug.warning(TAG, "[checkPlaylistValidate] hasPlayerResumeData: $hasPlayerResumeData, isValidIndex: $isValidIndex, isResumeMembershipSupported: $isResumeMembershipSupported")
        return false
    }

    // Builds the resume playlist from the stored now playing tracks, queued tracks and params
    suspend fun getResumePlaylistFromDb(): ResumePlaylist {
        val repository = KKRoomDb
        // combine waits until all three flows have emitted once, and firstOrNull takes the first
        // playlist built. An error is logged and swallowed, which leaves an empty ResumePlaylist.
        return repository.getResumeNowPlayingTracks()
            .combine(repository.getResumeQueuedTracks()) { nowPlayingTracks, queuedTracks ->
                nowPlayingTracks to queuedTracks
            }
            .combine(flow { emitAll(repository.getResumeParamsFlow()) }) { (nowPlayingTracks, queuedTracks), params ->
                combineResumePlaylist(nowPlayingTracks, queuedTracks, params)
            }
            .catch { KKDebug.warning(TAG, "[getResumePlaylistFromDb] ${it.message}") }
            .flowOn(Dispatchers.IO)
            .firstOrNull() ?: ResumePlaylist()
    }

    private fun combineResumePlaylist(
        nowPlayingTracks: List<ResumeNowPlayingTrack>,
        queuedTracks: List<ResumeQueuedTrack>,
        params: ResumeParams
    ): ResumePlaylist {
        // toTrackWithIndex turns each stored row back into a QueueItem, keeping list order.
        val nowPlaying = nowPlayingTracks.mapTo(ArrayList()) { it.toTrackWithIndex() }
        return ResumePlaylist(
            type = params.type,
            parameter = params.parameter,
            hasNext = params.hasNext,
            index = params.index,
            name = params.name,
            // The current track is the list's own entry at the index when it is that song, so the
            // player finds it in the list rather than inserting it again.
            track = nowPlaying.getOrNull(params.index)?.takeIf { it.track.id == params.track?.track?.id } ?: params.track,
            nowPlayingTrackWithIndexList = nowPlaying,
            queuedTrackWithIndexList = queuedTracks.mapTo(ArrayList()) { it.toTrackWithIndex() },
            trackings = params.trackings,
            ubData = params.ubData,
            ubEvent = params.ubEvent,
        )
    }

    private suspend fun setPlaylistInfo(
        nowList: ArrayList<QueueItem>,
        index: Int,
        trackings: TrackingParams?,
        isShuffle: Boolean
    ) {
        // Podcast snapshots are stored as type 32 with an empty name and parameter and fresh
        // tracking objects. Only the list, the index, the tracking event and the fourth argument,
        // stored as hasNext, come from the caller.
        val resumePlaylist = ResumePlaylist()
        resumePlaylist.nowPlayingTrackWithIndexList.addAll(nowList)
        resumePlaylist.name = ""
        resumePlaylist.type = 32
        resumePlaylist.parameter = ""
        resumePlaylist.hasNext = isShuffle
        resumePlaylist.trackings = LongSparseArray()
        resumePlaylist.ubData = UserBehaviorData()
        // With null trackings the new ResumePlaylist keeps its default ubEvent.
        trackings?.also { resumePlaylist.ubEvent = it }
        resumePlaylist.index = index
        writeResumePlaylist(resumePlaylist)
        // The pending flag is set only after writeResumePlaylist returns, which is after the row
        // write has finished.
        preferences.setResumePending(true)
    }

    private suspend fun setPlaylistInfo(
        nowList: ArrayList<QueueItem>,
        queuedList: ArrayList<QueueItem>,
        track: QueueItem?,
        index: Int,
        isShuffleMode: Boolean,
        playParams: PlayParams
    ) {
        // Every field is rebuilt from the arguments, so nothing of the previous snapshot survives
        // this save.
        val resumePlaylist = ResumePlaylist()
        resumePlaylist.nowPlayingTrackWithIndexList.addAll(nowList)
        resumePlaylist.queuedTrackWithIndexList.addAll(queuedList)
        resumePlaylist.name = playParams.title
        resumePlaylist.type = playParams.type
        resumePlaylist.track = track
        resumePlaylist.parameter = playParams.key
        resumePlaylist.trackings = playParams.trackings
        resumePlaylist.ubData = playParams.behaviorData
        resumePlaylist.ubEvent = playParams.ubEvent
        resumePlaylist.index = index
        writeResumePlaylist(resumePlaylist)
        // The shuffle mode goes to preferences rather than into the stored playlist.
        preferences.setRandom(isShuffleMode)
        preferences.setResumePending(true)
    }

    /**
     * withContext returns only when its child launch ends, so callers carry on after the save is
     * done and get back a Job that is already complete.
     */
    private suspend fun writeResumePlaylist(resumePlaylist: ResumePlaylist): Job = withContext(Dispatchers.Default) {
        launch { KKRoomDb.saveResumePlaylist(resumePlaylist) }
    }

    private fun launchSavePlaylist(nowList: ArrayList<QueueItem>) = launch {
        // Without a player the list is saved at index 0 with shuffle off.
        setPlaylistInfo(nowList, player?.getCurrentIndex() ?: 0, null, player?.isShuffleMode() ?: false)
    }

    private fun tryResumePlayer() {
        scope.launch {
            tryResumePlay()
        }
    }

    // Saves the current player state so that playback can be resumed later.
    private fun updatePlaylistInfo() {
        scope.launch {
            val player = PlayerResumeController.player ?: return@launch
            // Normal playback is saved only for premium or trial members, podcast playback is
            // saved for anyone, and other playback types save nothing.
            if (player.getPlaybackType() == PlaybackType.NORMAL && (MembershipUtils.isPremiumMember() || MembershipUtils.isTrialPremium())) {
                setPlaylistInfo(
                    player.getTrackWithIndexList(),
                    player.getQueue(),
                    player.getPlayingTrackWithIndex(),
                    player.getCurrentIndex(), player.isPrepared(), player.getPlayParams()
                )
            } else if (player.getPlaybackType() == PlaybackType.PODCAST) {
                setPlaylistInfo(
                    player.getTrackWithIndexList(),
                    player.getEpisodeIndex(), player.getUbEvent(), player.isPodcastPlaying()
                )
            }
        }
    }
}
