/*
 * Routes playback commands to one current Player2, which is a BRIVALORMediaPlayer for the
 * non-podcast modes or a PodcastPlayer for podcasts. Most methods cast that player and act only
 * when its type matches, returning an empty list, false, 0, -1 or a default object otherwise.
 * switchPlayerMode replaces the player when moving into or out of PODCAST, and then attaches every
 * PlaybackCallback kept in listeners to the new instance. Play methods that need a given type call
 * it first. The class also forwards session events to playerFuture and, as a Chain.ChainStep,
 * builds a metadata chain that depends on the playback type.
 */
package com.brivalor.service.media

import app.playback.events.PlaylistListener
import android.content.Context
import app.behavior.TrackingParams
import app.card.PodcastEpisode
import app.card.TypedItem
import app.playlist.model.Chain
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.PlaybackCallback
import com.brivalor.library.media.PlaybackEngine
import com.brivalor.library.media.PlaybackSpeed
import com.brivalor.library.media.Player2
import com.brivalor.library.media.QueueItem
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.media3.command.BRIVALORPlayerLatestFuture
import com.brivalor.service.media3.command.MediaSessionCallback
import com.brivalor.service.media3.metadata.LanriVexMetadataProvider
import com.brivalor.service.media3.metadata.MediaMetadataProvider
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.preferences.UserPreferences
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Protocol
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Facade over a single player that is either BRIVALORMediaPlayer or PodcastPlayer. Most calls act
 * only when the current player has the needed type and otherwise do nothing or return a default.
 */
class KKPlayerMiddle(
    private val preferences: UserPreferences,
    private val playerFuture: MediaSessionCallback = BRIVALORPlayerLatestFuture,
) : KoinComponent, MediaSessionCallback, Chain.ChainStep {

    /**
     * Starts as a music player built from the constructor's preferences. The music player that
     * switchPlayerMode builds when leaving podcast mode takes
     * PreferenceManager2.getUserScopedStoreN() instead.
     */
    private var player: Player2 = BRIVALORMediaPlayer(preferences)

    /**
     * Holds every PlaybackCallback added through addListener, so switchPlayerMode can attach them
     * to a replacement player. Iteration over a CopyOnWriteArrayList works on a snapshot, so an
     * add or remove during forEach does not disturb it.
     */
    private val listeners = CopyOnWriteArrayList<PlaybackCallback>()

    init {
        // The instance registers itself with the shared BRIVALORPlayerLatestFuture only when that
        // object is the future in use. A different playerFuture leaves it untouched.
        if (playerFuture == BRIVALORPlayerLatestFuture) {
            BRIVALORPlayerLatestFuture.setPlayer(this)
        }
    }

    /**
     * Null in podcast mode as well as when the music player has no current track.
     */
    fun getCurrentTrack(): Track? {
        return (player as? BRIVALORMediaPlayer)?.getCurrentTrack()
    }

    fun getPlaylistTracks(): ArrayList<Track> {
        return (player as? BRIVALORMediaPlayer)?.getTrackList() ?: arrayListOf()
    }

    fun playTrackWithIndex(
        trackWithIndex: QueueItem,
        currentIndex: Int,
        trackWithIndexList: ArrayList<QueueItem>,
        params: PlayParams,
        channelLog: HistoryItem?,
    ) {
        // Switching first matters: from podcast mode it swaps in a new BRIVALORMediaPlayer, so the
        // cast below can succeed.
        switchPlayerMode(PlaybackType.NORMAL)
        (player as? BRIVALORMediaPlayer)?.let { brivalorPlayer ->
            brivalorPlayer.setPlayListOfTrackWithIndex(trackWithIndexList, params, channelLog)
            // The flag is set after the play list is installed and before setCurrentIndex and
            // loadTrack are called.
            brivalorPlayer.setDoNotMoveIndexToFirstWhenShuffle()
            KKDebug.info(TAG, "playTrackWithIndex: currentIndex = $currentIndex")
            brivalorPlayer.setCurrentIndex(currentIndex)
            // Loading starts at position 0 for the item passed in, not for the item the list holds
            // at currentIndex.
            brivalorPlayer.loadTrack(trackWithIndex, 0L)
        }
    }

    fun updateTracks(tracks: ArrayList<Track>) {
        (player as? BRIVALORMediaPlayer)?.updateTrackList(tracks)
    }

    fun updateTrackListData(tracks: ArrayList<Track>): Boolean {
        // Returns false in podcast mode, so the caller sees the same result as when the music
        // player reports no update.
        return (player as? BRIVALORMediaPlayer)?.updateTrackInfoFromList(tracks) ?: false
    }

    fun replaceQueue(trackWithIndexList: ArrayList<QueueItem>) {
        (player as? BRIVALORMediaPlayer)?.replaceQueue(trackWithIndexList)
    }

    /**
     * The play list becomes these tracks, e.g. the part of it kept for a cast queue.
     */
    fun replaceQueueTracks(tracks: ArrayList<Track>) {
        (player as? BRIVALORMediaPlayer)?.updateTrackList(tracks)
    }

    /**
     * count tracks were put before the playing one, so it now stands at that index.
     */
    fun setPrependedCount(count: Int) {
        (player as? BRIVALORMediaPlayer)?.moveToTrackIndex(count)
    }

    /**
     * Drops a load still in progress: its ticket request and file writing are cancelled.
     */
    fun clearPendingLoad() {
        // Calls stopTrack on whichever player is current, podcast player included.
        player.stopTrack()
    }

    fun getQueueTracks(): ArrayList<Track> {
        // In podcast mode this returns a new empty list on each call.
        return (player as? BRIVALORMediaPlayer)?.getAvailableTrackList() ?: arrayListOf()
    }

    fun getPlaylistQueue(): ArrayList<QueueItem> {
        return (player as? BRIVALORMediaPlayer)?.getAvailableTrackWithIndexList() ?: arrayListOf()
    }

    fun cycleRepeatMode() {
        player.cycleRepeatMode()
    }

    fun getPlayingTrackWithIndex(): QueueItem? {
        return player.currentItem
    }

    /**
     * Moves forward by 15000, the same amount seekBackward rewinds. It does nothing for the music
     * player.
     */
    fun seekForward() {
        (player as? PodcastPlayer)?.forward(15000L)
    }

    fun getTrackItems(): ArrayList<QueueItem> {
        return player.getTrackItems()
    }

    /**
     * Works on either player type, unlike seekToCurrentPosition, which does nothing in podcast
     * mode.
     */
    fun seekToPosition(position: Long) {
        player.seekTo(position)
    }

    fun seekToCurrentPosition(pos: Long) {
        (player as? BRIVALORMediaPlayer)?.seekTo(pos)
    }

    fun getPlaybackPosition(): Long {
        return player.playbackPosition
    }

    /**
     * The JVM name keeps this function from clashing with the getDuration getter generated for the
     * duration property.
     */
    @JvmName("getPlayerDuration")
    fun getDuration(): Long = player.getDuration()

    fun getPlaybackType(): PlaybackType {
        // The player is assigned only a BRIVALORMediaPlayer or a PodcastPlayer in this class, so the
        // cast in the else branch holds.
        return if (player is PodcastPlayer) {
            // A PodcastPlayer always reports PODCAST. Any other mode, such as NORMAL or
            // LISTEN_WITH, comes from the music player itself.
            PlaybackType.PODCAST
        } else {
            (player as BRIVALORMediaPlayer).getPlayerMode()
        }
    }

    fun getPlaybackStatus(): Int {
        // The two types answer with different sources: loading mode for the music player and play
        // status for the podcast player.
        return if (player is BRIVALORMediaPlayer) {
            (player as BRIVALORMediaPlayer).getLoadingMode()
        } else if (player is PodcastPlayer) {
            (player as PodcastPlayer).getPlayStatus()
        } else {
            1
        }
    }

    fun setShuffle(isShuffle: Boolean) {
        player.setShuffle(isShuffle)
    }

    fun getRepeatMode2(): Int {
        // Read from Player2 on either type, unlike getRepeatMode, which only the music player
        // answers.
        return player.repeatCount
    }

    /**
     * Only one of the two casts succeeds, so exactly the current player's pending-skip flag is
     * set.
     */
    fun setSkipPending() {
        (player as? BRIVALORMediaPlayer)?.setSkipPending(true)
        (player as? PodcastPlayer)?.setPendingSkip(true)
    }

    /**
     * -1 outside podcast mode.
     */
    fun getEpisodeIndex(): Int = (player as? PodcastPlayer)?.getCurrentIndex() ?: -1

    fun setAudioEffect(selectedEffect: Int) {
        (player as? BRIVALORMediaPlayer)?.setAudioEffectPreset(selectedEffect)
    }

    /**
     * Null when nothing is playing or when the item is a MediaTrack other than a Track.
     */
    fun getPlayingTrack() = getPlayingMediaItem() as? Track

    fun setFadeEnabled(enable: Boolean) {
        player.setRepeatOne(enable)
    }

    fun getPlayerState(): Int = player.getState()

    /**
     * Gives the same value as getPlayerState.
     */
    val playerType: Int get() = getPlayerState()

    /**
     * The JVM name keeps this getter from clashing with the getRepeatMode function. The same
     * reasoning applies to playbackType, playingTrack, playbackStatus and playbackId below.
     */
    val repeatMode: Int @JvmName("repeatMode") get() = getRepeatMode()

    var playbackType: PlaybackType
        /**
         * Setting this property goes through switchPlayerMode, so it can replace the player.
         */
        @JvmName("playbackType") get() = getPlaybackType()
        set(value) = setPlaybackMode(value)

    val playingTrack: Track? @JvmName("playingTrack") get() = getPlayingTrack()

    val isShuffling: Boolean get() = isShuffleMode()

    /**
     * The setter writes straight to the current player, whatever its type.
     */
    var repeatCount: Int
        get() = getRepeatMode2()
        set(value) { player.repeatCount = value }

    val playbackStatus: Int @JvmName("playbackStatus") get() = getPlaybackStatus()

    val playbackId: String @JvmName("playbackId") get() = getPlaybackId()

    /**
     * Only PAUSED counts, so a stopped player reads as not paused.
     */
    val isPaused: Boolean get() = player.getPlayStatus() == PlaybackEngine.PlayingStatus.PAUSED

    fun getPlayStatus(): Int = player.getPlayStatus()

    fun getCurrentIndex(): Int = player.getCurrentIndex()

    fun setCurrentIndex(index: Int) = player.setCurrentIndex(index)

    fun getPlayerMode(): PlaybackType = getPlaybackType()

    fun resume() = player.resume()

    fun getTracks(): ArrayList<Track> = getPlaylistTracks()

    fun setTracks(tracks: ArrayList<Track>, params: PlayParams, channelLog: HistoryItem?) =
        setTrackListWithParams(tracks, params, channelLog)

    /**
     * This overload takes Tracks. The other playTracks takes PodcastEpisodes and moves into
     * podcast mode.
     */
    fun playTracks(tracks: ArrayList<Track>, params: PlayParams, channelLog: HistoryItem?) =
        setTrackListAndPlay(tracks, params, channelLog)

    fun getTrackWithIndexList(): ArrayList<QueueItem> = player.getTrackWithIndexList()

    fun getPlayParams(): PlayParams = getPlaylistParams()

    /**
     * True whenever the current player is a PodcastPlayer, whether it is playing, paused or
     * stopped.
     */
    fun isPodcastPlaying(): Boolean = player is PodcastPlayer

    fun getLoadStatus(): Int = player.getLoadingStatus()

    /**
     * Queues the tracks to play after the current one.
     */
    fun addTracks(tracks: ArrayList<Track>) {
        (player as? BRIVALORMediaPlayer)?.appendQueue(
            ArrayList(tracks.map { QueueItem(it).apply { playType = CurrentPlaylistUseCase.PlaybackSource.QUEUE } })
        )
    }

    /**
     * Assigning the playbackType property does the same.
     */
    fun setPlaybackMode(mode: PlaybackType) {
        switchPlayerMode(mode)
    }

    /**
     * The switch happens only from a music player. If a PodcastPlayer is already current, the
     * episodes go to it without a reset.
     */
    fun playTracks(
        ubEvent: TrackingParams,
        podcasts: List<PodcastEpisode>,
        isReverse: Boolean = true,
    ) {
        // reset if needed
        if (player is BRIVALORMediaPlayer) {
            switchPlayerMode(PlaybackType.PODCAST)
        }
        (player as? PodcastPlayer)?.playEpisodes(ubEvent, podcasts, isReverse)
    }

    /**
     * Returns the engine type of PlaybackEngine, not the PlaybackType mode that getPlaybackType
     * returns.
     */
    fun getPlaybackCode(): PlaybackEngine.PlaybackType = player.playbackType

    fun getPlaylistParams(): PlayParams {
        // Outside the music player this is a freshly built PlayParams.
        return (player as? BRIVALORMediaPlayer)?.getPlaylistParams() ?: PlayParams()
    }

    fun setPodcastToPlay(
        index: Int,
        offset: Long,
        trackWithIndexList: ArrayList<QueueItem>,
        ubEvent: TrackingParams,
        isReverse: Boolean
    ) {
        // If a PodcastPlayer is already current, switchPlayerMode does nothing, so that same
        // instance gets the new list.
        switchPlayerMode(PlaybackType.PODCAST)

        (player as? PodcastPlayer)?.let {
            // isFallback, ubEvent and the list are all set before playAt starts the episode at
            // index and offset.
            it.isFallback = isReverse
            it.ubEvent = ubEvent
            it.setTrackWithIndexList(trackWithIndexList)
            it.playAt(index, offset)
        }
    }

    fun getPlaybackId(): String {
        return player.playbackId
    }

    fun setNetworkProtocol(protocol: Protocol) {
        if (player is BRIVALORMediaPlayer) {
            (player as BRIVALORMediaPlayer).setNetworkProtocol(protocol)
        }
    }

    /**
     * Moves playback onto an engine of the given type; nothing happens when it already runs on one.
     */
    fun setPlaybackType(playbackType: PlaybackEngine.PlaybackType, keepPosition: Boolean) {
        // Engines of equal type are left alone, and keepPosition is then ignored.
        if (player.getPlayback().playbackType != playbackType) {
            player.switchPlayback(PlaybackEngine.PlaybackFactory.create(playbackType), keepPosition, false)
        }
    }

    fun getEpisodeOffset(): Long {
        // 0 outside podcast mode.
        return (player as? PodcastPlayer)?.getEpisodeOffset() ?: 0L
    }

    /**
     * Ignored in podcast mode.
     */
    fun setRepeatMode(mode: Int) {
        (player as? BRIVALORMediaPlayer)?.setRepeatMode(mode)
    }

    fun getPreferences() = preferences

    /**
     * Unlike playTrackWithIndex, this only marks trackIndexed as pending at queueIndex and appends
     * the queue items. No loadTrack call is made here.
     */
    fun playTrackInPlaylistWithQueue(
        queueIndex: Int,
        trackIndexed: QueueItem?,
        trackWithIndexList: ArrayList<QueueItem>,
        queueTrackWithIndexList: ArrayList<QueueItem>,
        params: PlayParams,
        channelLog: HistoryItem?,
    ) {
        // force to reset
        switchPlayerMode(PlaybackType.NORMAL)

        (player as? BRIVALORMediaPlayer)?.let {
            // The play list is installed before pendingTrack and addToQueue, which then refer to
            // it.
            it.setPlayListOfTrackWithIndex(trackWithIndexList, params, channelLog)
            it.pendingTrack(trackIndexed, queueIndex)
            it.addToQueue(queueTrackWithIndexList)
        }
    }

    /**
     * Counts getQueue, whereas getQueueCount counts getTrackItems.
     */
    fun getQueueSize(): Int = player.getQueue().size

    fun setShuffleMode(enable: Boolean) {
        (player as? BRIVALORMediaPlayer)?.setShuffleMode(enable)
    }

    fun getQueue(): ArrayList<QueueItem> {
        return player.getQueue()
    }

    /**
     * Ignored for the music player, which getPlaybackSpeed reports as NORMAL.
     */
    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        (player as? PodcastPlayer)?.setPlaybackSpeed(speed)
    }

    fun getRepeatMode(): Int {
        // Returns repeatMode, or 0 when the player is not a BRIVALORMediaPlayer.
        return (player as? BRIVALORMediaPlayer)?.getRepeatMode() ?: 0
    }

    /**
     * Keeps the params and play history the music player already holds by passing its own
     * getPlaylistParams and getPlayHistory back in.
     */
    fun setTrackList(tracks: ArrayList<Track>) {
        // force to reset
        if (player is PodcastPlayer) {
            // Switches only away from podcast. A BRIVALORMediaPlayer keeps its current mode, unlike
            // playTrackWithIndex, which always forces NORMAL.
            switchPlayerMode(PlaybackType.NORMAL)
        }

        (player as? BRIVALORMediaPlayer)?.let { it.setTrackList(tracks, it.getPlaylistParams(), it.getPlayHistory()) }
    }

    fun getPlaybackSpeed() =
        (player as? PodcastPlayer)?.getPlaybackSpeed() ?: PlaybackSpeed.NORMAL

    /**
     * Like setTrackList, this leaves a music player's mode as it is and only leaves podcast mode.
     */
    fun setTrackListWithParams(tracks: ArrayList<Track>, params: PlayParams, channelLog: HistoryItem?) {
        // force to reset
        if (player is PodcastPlayer) {
            switchPlayerMode(PlaybackType.NORMAL)
        }

        (player as? BRIVALORMediaPlayer)?.setTrackList(tracks, params, channelLog)
    }

    fun getQueueCount(): Int = player.getTrackItems().size

    fun setTrackListAndPlay(tracks: ArrayList<Track>, params: PlayParams, channelLog: HistoryItem?) {
        // force to reset
        if (player is PodcastPlayer) {
            switchPlayerMode(PlaybackType.NORMAL)
        }

        (player as? BRIVALORMediaPlayer)?.setTrackListAndPlay(tracks, params, channelLog)
    }

    /**
     * The music player's value comes from its playlist params and the podcast player's value from
     * its own field.
     */
    fun getUbEvent(): TrackingParams {
        (player as? BRIVALORMediaPlayer)?.let { return it.getPlaylistParams().ubEvent }
        (player as? PodcastPlayer)?.let { return it.ubEvent }
        return TrackingParams()
    }

    fun togglePlayPause() {
        // What plays pauses; what is paused or stopped plays again.
        if (player.getPlayStatus() == PlaybackEngine.PlayingStatus.PLAYING) {
            // Uses pauseByUser, while pause and prepareForPlay call player.pause.
            player.pauseByUser()
        } else {
            player.play()
        }
    }

    fun setVolume(volume: Float) = player.setVolume(volume)

    fun getVolume(): Float = player.getVolume()

    // Back to the volume the player would choose itself (normalization, live audio), after ducking.
    fun restoreVolume() = player.applyVolume()

    /**
     * The current player is reset before the switch. A PodcastPlayer is then released and replaced
     * by a new music player in NORMAL.
     */
    fun resetToNormal() {
        player.resetPlayer()
        switchPlayerMode(PlaybackType.NORMAL)
    }

    fun getSpeed() = player.getSpeed()

    /**
     * releasePlayer and release are separate Player2 calls, and this class forwards each
     * unchanged.
     */
    fun releasePlayer() = player.releasePlayer()

    fun isShuffleMode(): Boolean = (player as? BRIVALORMediaPlayer)?.isShuffleMode() ?: false

    fun stopAndClear() = player.stopAndClear()

    /**
     * Always false in podcast mode, even while an episode plays. togglePlayPause, by contrast,
     * checks any player.
     */
    fun isPlaying(): Boolean = ((player as? BRIVALORMediaPlayer)?.getPlayStatus() == PlaybackEngine.PlayingStatus.PLAYING)

    fun setAudioFocusEnable(enable: Boolean) = player.setAudioFocusEnable(enable)

    /**
     * Starts nothing. It returns isSamePlaylist's answer, or false outside the music player.
     */
    fun playFromIndex(queueIndex: Int, channelId: String?): Boolean {
        return (player as? BRIVALORMediaPlayer)?.isSamePlaylist(queueIndex, channelId) ?: false
    }

    fun playIndex(index: Int) {
        // Works on either player type.
        player.seekToIndex(index)
    }

    /**
     * Java callers see this as isCurrentPlaylist. Like playFromIndex, it only compares and starts
     * nothing.
     */
    @JvmName("isCurrentPlaylist")
    fun playFromTracks(
        queueIndex: Int,
        channelId: String?,
        tracks: List<Track>
    ): Boolean {
        return (player as? BRIVALORMediaPlayer)?.isSamePlaylistTracks(
            queueIndex,
            channelId,
            tracks
        ) ?: false
    }

    fun cycleMode2() {
        // Steps through 0 -> 2 -> 1 -> 0. Any other value restarts at 0. getRepeatMode returns
        // 0 without a BRIVALORMediaPlayer, so from a podcast this sets 2, and setRepeatMode then
        // ignores it.
        setRepeatMode(
            when (getRepeatMode()) {
                0 -> 2
                1 -> 0
                2 -> 1
                else -> 0
            }
        )
    }

    fun setPlayerStore(type: PlaybackEngine.PlaybackType, addStore: Boolean) {
        // Only a BRIVALORMediaPlayer gets a new engine. Otherwise the call does nothing.
        if (player is BRIVALORMediaPlayer) {
            // Unlike setPlaybackType, this builds and switches an engine even when its type
            // already matches. addStore goes where setPlaybackType passes keepPosition.
            val playback = PlaybackEngine.PlaybackFactory.create(type)
            (player as BRIVALORMediaPlayer).switchPlayback(playback, addStore, false)
        }
    }

    /**
     * Adds the track and plays it from position. It does nothing in podcast mode.
     */
    fun addTrack(track: Track, position: Long) {
        (player as? BRIVALORMediaPlayer)?.appendTrackAndPlay(track, position)
    }

    /**
     * Reports isCurrentQueueEnded from the BRIVALORMediaPlayer.
     */
    fun isPrepared(): Boolean = (player as? BRIVALORMediaPlayer)?.isCurrentQueueEnded() ?: false

    /**
     * False outside podcast mode.
     */
    fun isEpisodeEnded(): Boolean = (player as? PodcastPlayer)?.isEpisodeEnded() ?: false

    /**
     * This listener is not stored in listeners, so a player built by switchPlayerMode does not get
     * it. The same holds for auto play listeners and setEpisodeListener.
     */
    fun addPlaylistListener(listener: PlaylistListener) {
        (player as? BRIVALORMediaPlayer)?.addPlaylistListener(listener)
    }

    fun hasPendingTrack(): Boolean = (player as? BRIVALORMediaPlayer)?.hasPendingTrack() ?: false

    /**
     * Only the music player is cleared here, whereas stopAndClear acts on either type.
     */
    fun clearPlaylist() {
        (player as? BRIVALORMediaPlayer)?.stopAndClear()
    }

    fun play() {
        player.play()
    }

    fun release() {
        player.release()
    }

    fun moveTrack(fromIndex: Int, toIndex: Int, fromUser: Boolean, refresh: Boolean) {
        (player as? BRIVALORMediaPlayer)?.moveTrack(fromIndex, toIndex, fromUser, refresh)
    }

    /**
     * A play request that named no playable track: logged, the player is left as it is.
     */
    fun reportInvalidRequest() {
        // Only logs under TAG. No player call is made.
        KKDebug.error(TAG, "play request without a playable track")
    }

    /**
     * What plays now pauses while a play request waits for its confirmation.
     */
    fun prepareForPlay() = pause()

    fun pause() {
        player.pause()
    }

    fun removePlaylistListener(listener: PlaylistListener) {
        (player as? BRIVALORMediaPlayer)?.removePlaylistListener(listener)
    }

    /**
     * The listener hears the auto play prompt: play, stop, or pause while the prompt waits.
     */
    fun addPlaybackListener(listener: PlaybackListener) {
        (player as? BRIVALORMediaPlayer)?.addAutoPlayTipListener(listener)
    }

    fun removePlaybackListener(listener: PlaybackListener) {
        (player as? BRIVALORMediaPlayer)?.removeAutoPlayTipListener(listener)
    }

    // A PlaybackCallback joins the player's own listeners, as addListener does.
    fun addPlaybackListener(listener: PlaybackCallback) = addListener(listener)

    /**
     * Removes the listener from listeners and from the current player through removeListener.
     */
    fun removePlaybackListener(listener: PlaybackCallback) = removeListener(listener)

    /**
     * index must be valid for getCurrentTrackWithIndexList. The item found there is passed on as a
     * one-element list.
     */
    fun removeTrack(index: Int) {
        (player as? BRIVALORMediaPlayer)?.let { it.removeTrack(arrayListOf(it.getCurrentTrackWithIndexList()[index])) }
    }

    fun refresh() {
        // Intentionally does nothing.
    }

    /**
     * Java callers see this as notifyTrackOrderChanged.
     */
    @JvmName("notifyTrackOrderChanged")
    fun refreshPlaylist(type: Int, id: Int, resetOrder: Boolean, followNewOrder: Boolean) {
        (player as? BRIVALORMediaPlayer)?.refreshPlaylist(type, id, resetOrder, followNewOrder)
    }

    fun setAutoPlay(enabled: Boolean) {
        (player as? BRIVALORMediaPlayer)?.setAutoPlayTipEnabled(enabled)
    }

    /**
     * Rewinds by 15000, matching seekForward. It does nothing for the music player.
     */
    fun seekBackward() {
        (player as? PodcastPlayer)?.rewind(15000L)
    }

    /**
     * Uses playAtIndexByCurrentIndex with its default arguments.
     */
    fun playAtIndex(index: Int) {
        (player as? BRIVALORMediaPlayer)?.playAtIndexByCurrentIndex(index)
    }

    fun playAtIndex(index: Int, position: Long) {
        (player as? BRIVALORMediaPlayer)?.playAtIndex(index, position)
    }

    /**
     * forcePlay true turns skipInvalidTrack off, so an invalid track is not skipped over.
     */
    fun playAtIndex(index: Int, forcePlay: Boolean) {
        (player as? BRIVALORMediaPlayer)?.playAtIndexByCurrentIndex(index, skipInvalidTrack = !forcePlay)
    }

    /**
     * Reads the current queue item's track, while getPlayingMediaItem asks the player directly.
     */
    fun getCurrentMediaItem(): MediaTrack? = player.currentItem?.track

    fun getPlayingEpisode(): PodcastEpisode? = (player as? PodcastPlayer)?.getCurrentEpisode()

    fun playQueueItem(index: Int) {
        // The mutable player is read once, so both branches act on the same instance.
        val current = player
        val brivalorPlayer = current as? BRIVALORMediaPlayer
        if (brivalorPlayer != null) {
            brivalorPlayer.setDoNotMoveIndexToFirstWhenShuffle()
            // Loads from position 0 after setting the same shuffle flag that playTrackWithIndex
            // sets.
            brivalorPlayer.loadTrackAt(index, 0L)
        } else {
            // The podcast player and any other Player2 get a plain seekToIndex instead.
            current.seekToIndex(index)
        }
    }

    fun getPlayingIndex(): Int = player.getPlayingIndex()

    /**
     * True when playback moved to the previous track, false when the current one started over.
     */
    fun playPrevious(): Boolean = (player as? BRIVALORMediaPlayer)?.playPrevious() ?: false

    fun getPlayingTrackIndex(): Int {
        val current = player
        // Players other than BRIVALORMediaPlayer fall back to their generic playing index.
        return (current as? BRIVALORMediaPlayer)?.getCurrentTrackIndex() ?: current.getPlayingIndex()
    }

    /**
     * Starts the episode at offset 0. It does nothing for the music player.
     */
    fun playEpisode(index: Int) {
        (player as? PodcastPlayer)?.playAt(index, 0L)
    }

    /**
     * Null outside podcast mode.
     */
    fun getEpisodeItems(): List<TypedItem>? = (player as? PodcastPlayer)?.getCurrentSegments()

    fun skipToNext(byUser: Boolean) {
        // The mutable player is read once for the type checks below.
        val current = player
        val brivalorPlayer = current as? BRIVALORMediaPlayer
        if (brivalorPlayer != null) {
            if (byUser) {
                brivalorPlayer.playNextAutomatically()
            } else {
                brivalorPlayer.playNext()
            }
        } else {
            val podcastPlayer = current as? PodcastPlayer
            if (podcastPlayer != null) {
                if (byUser) {
                    podcastPlayer.skipToNext()
                } else {
                    podcastPlayer.playNext()
                }
            } else {
                // Covers any Player2 that is neither of the two known types.
                current.playNext()
            }
        }
    }

    /**
     * Outside the music player this falls back to getPlayingIndex.
     */
    fun getDisplayIndex(): Int = (player as? BRIVALORMediaPlayer)?.getDisplayIndex() ?: getPlayingIndex()

    fun stop() {
        player.stop()
    }

    /**
     * Items added through addTracks carry QUEUE. No current item, or an item with no playType,
     * gives NORMAL.
     */
    fun getPlaylistSource(): CurrentPlaylistUseCase.PlaybackSource =
        getPlayingTrackWithIndex()?.playType ?: CurrentPlaylistUseCase.PlaybackSource.NORMAL

    fun setEpisodeListener(listener: EpisodeListener) {
        (player as? PodcastPlayer)?.setEpisodeListener(listener)
    }

    // region media metadata depends on current playback

    override fun onReady() {
        // All three session callbacks pass straight through to playerFuture unchanged.
        playerFuture.onReady()
    }

    override fun onError(throwable: Throwable) {
        playerFuture.onError(throwable)
    }

    override fun onPlayRequest(listener: PlaybackListenerAdapter): ListenableFuture<Boolean> {
        return playerFuture.onPlayRequest(listener)
    }

    override fun chain(): Chain {
        val current = player
        // The player's own chain is the base when it is a ChainStep. Otherwise a plain
        // MediaMetadataProvider is used.
        val metadata = if (current is Chain.ChainStep) current.chain() else MediaMetadataProvider()
        return when (getPlaybackType()) {
            // In LISTEN_WITH the base is wrapped in a LanriVexMetadataProvider built from the
            // Koin-resolved Context and ChannelController and this instance. A new provider is
            // built on each call.
            PlaybackType.LISTEN_WITH -> {
                LanriVexMetadataProvider(
                    get<Context>(),
                    get<ChannelController>(),
                    this@KKPlayerMiddle,
                    metadata,
                )
            }

            else -> metadata
        }
    }

    // endregion

    fun switchPlayerMode(mode: PlaybackType) {
        // Example: a music player in NORMAL asked for LISTEN_WITH keeps its instance and only
        // changes mode, while a request for NORMAL when already in NORMAL does nothing.
        if (getPlaybackType() != mode) {
            when (player) {
                is BRIVALORMediaPlayer -> {
                    // Moving into PODCAST clears and releases the music player before it is
                    // dropped.
                    if (mode == PlaybackType.PODCAST) {
                        (player as BRIVALORMediaPlayer).stopAndClear()
                        (player as BRIVALORMediaPlayer).release()
                        // Only this direction tells PlaybackListenerAdapter listeners about the
                        // new mode. Switching between non-podcast modes keeps the same
                        // BRIVALORMediaPlayer and just changes its mode.
                        player = PodcastPlayer()
                        // Every stored PlaybackCallback is attached to the new PodcastPlayer.
                        // Adapters are also told the new mode.
                        listeners.forEach {
                            player.addListener(it)
                            (it as? PlaybackListenerAdapter)?.onPlayerModeChanged(mode)
                        }
                    } else {
                        (player as BRIVALORMediaPlayer).switchPlayerMode(mode)
                    }
                }

                is PodcastPlayer -> {
                    // Example: PODCAST to NORMAL releases the podcast player, builds a music
                    // player, attaches the stored listeners, then sets NORMAL on it.
                    if (mode != PlaybackType.PODCAST) {
                        (player as PodcastPlayer).release()
                        player = BRIVALORMediaPlayer(PreferenceManager2.getUserScopedStoreN())
                        // Listeners are attached before the mode is set on the new instance.
                        listeners.forEach {
                            (player as BRIVALORMediaPlayer).addListener(it)
                        }
                        (player as BRIVALORMediaPlayer).switchPlayerMode(mode)
                    }
                }
            }
        }
    }

    /**
     * The list skips duplicates, but the current player's addListener is called even for a
     * listener already held.
     */
    fun addListener(listener: PlaybackCallback) {
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
        player.addListener(listener)
    }

    fun removeListener(listener: PlaybackCallback) {
        // Removal from the list stops the listener from being carried to later players. Removal
        // from the player detaches it now.
        listeners.remove(listener)
        player.removeListener(listener)
    }

    /**
     * Gives the same value as getDuration, which Java sees as getPlayerDuration.
     */
    val duration: Long get() = player.getDuration()

    fun isLoading(): Boolean = player.isLoading()

    fun isBuffering(): Boolean = player.isBuffering()

    /**
     * Seeks to an index and offset on either player type, whereas seekToPosition only moves within
     * the current item.
     */
    fun seekTo(index: Int, offset: Long) {
        player.seekToIndex(index, offset)
    }

    fun getPlayingMediaItem(): MediaTrack? = player.getPlayingMediaItem()

    fun getPlayerStatus(): Int = player.getPlayerStatus()

    /**
     * Unlike playTrackWithIndex, this does not switch to NORMAL, so it does nothing in podcast
     * mode.
     */
    fun playTrack(trackWithIndex: QueueItem) {
        (player as? BRIVALORMediaPlayer)?.loadTrack(trackWithIndex, 0L)
    }

    companion object {
        /**
         * Tag for the KKDebug messages logged by this class.
         */
        private const val TAG = "KKPlayerMiddle"
    }
}
