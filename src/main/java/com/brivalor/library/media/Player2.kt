package com.brivalor.library.media

import android.os.Bundle
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.media.PlaybackType
import com.brivalor.ui.KKApp
import okhttp3.Protocol
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher

/**
 * Base of BRIVALORMediaPlayer and PodcastPlayer: plays the current playlist (CurrentPlaylistUseCase:
 * the list, the index in it and the queue of tracks to play next, which the now playing list and
 * the media session read too), holds the listeners, and hands playback on to a PlaybackEngine
 * (ExoMusicPlayback and the other engines of PlaybackEngine.PlaybackFactory). The repeat and
 * shuffle modes are the subclass's.
 */
abstract class Player2(
    playbackType: PlaybackEngine.PlaybackType,
    protected var protocol: Protocol,
) : KoinComponent {

    /**
     * Event ids handed to notifyEvent. Subclasses extend this with their own ids from 100 up.
     */
    open class PlayerEvent {
        companion object {
            /** The engine's loading status, as an Int. */
            const val LOADING_STATUS_CHANGED = 2
            /** A track ended: a Bundle of track, playedTime, isComplete and internalCachePath. */
            const val COMPLETED = 3
            /** A track started playing; the track. */
            const val PREPARED = 4
            /** The engine's play status, as an Int. */
            const val STATE_CHANGED = 5
            /** Playback failed: a Bundle of track, playedTime and errorType. */
            const val ERROR = 6
            const val SEEK_COMPLETED = 7
            /** The playing track's information is known (or changed); the track. */
            const val TRACK_CHANGED = 22
            /** The player's mode (a PlaybackType). */
            const val PLAYER_MODE_CHANGED = 26
        }
    }

    private var playback: PlaybackEngine = createPlayback(playbackType, protocol)

    /**
     * The engine that createPlayback made hears the listener of the type it was made for (it may
     * report another: PodcastPlayer's EXO engine is an ExoMusicPlayback).
     */
    private val createdPlayback = playback
    private val createdType = playbackType

    protected val listeners = CopyOnWriteArrayList<PlaybackCallback>()

    private val playlist: CurrentPlaylistUseCase by inject()

    private val entries: ArrayList<QueueItem> get() = playlist.normalList

    private val listIndex: Int get() = playlist.currentIndex

    /**
     * 0 plays the list once, 1 repeats the current track, 2 repeats the list.
     */
    var repeatCount: Int
        get() = getRepeatMode()
        set(value) = setRepeatMode(value)

    private var volume = 1f

    private var pendingPosition = 0L

    private var pending = false

    private var audioFocusEnabled = true

    private var pausedByAudioFocus = false

    /**
     * Internal cache files that are complete and may be played or kept.
     */
    private val cachedPaths = LinkedHashSet<String>()

    var playbackId: String = ""

    val playbackType: PlaybackEngine.PlaybackType get() = playback.playbackType

    /**
     * The entry that plays: the one taken from the queue, or the list's entry at the current index.
     */
    val currentItem: QueueItem?
        get() = if (playlist.playbackSource == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
            playlist.queueTrack
        } else {
            entries.getOrNull(listIndex)
        }

    val playbackPosition: Long get() = playback.currentPosition2

    init {
        playback.setProtocol(protocol)
    }

    protected open fun createPlayback(type: PlaybackEngine.PlaybackType, protocol: Protocol): PlaybackEngine =
        PlaybackEngine.PlaybackFactory.create(type)

    /**
     * The engine reports here; a completed track moves on as the repeat mode says.
     */
    /**
     * The engines report through PlayerListener; each report becomes a player event, which the
     * subclasses act on in notifyEvent.
     */
    protected open fun getPlaybackListener(type: PlaybackEngine.PlaybackType): PlayerListener =
        object : PlayerListener {
            // PlaybackEngine.updateLoadingStatus reports each new loading status through this call.
            override fun onErrorCode(errorCode: Int) {
                notifyEvent(PlayerEvent.LOADING_STATUS_CHANGED, errorCode)
            }

            // The end of a track: preload tells whether it played to the end, error carries the
            // internal cache path.
            override fun onTrackLoaded(abstractTrack: MediaTrack, position: Long, preload: Boolean, error: String?) {
                val bundle = Bundle()
                bundle.putSerializable("track", abstractTrack)
                bundle.putLong("playedTime", position)
                bundle.putBoolean("isComplete", preload)
                bundle.putString("internalCachePath", error)
                notifyEvent(PlayerEvent.COMPLETED, bundle)
            }

            override fun onTrackStarted(abstractTrack: MediaTrack) {
                notifyEvent(PlayerEvent.PREPARED, abstractTrack)
                listeners.forEach { it.onTrackPrepared(abstractTrack) }
            }

            // A playback error, with the played time and the error type.
            override fun onTrackProgressed(abstractTrack: MediaTrack, position: Long, percentage: Int) {
                val bundle = Bundle()
                bundle.putSerializable("track", abstractTrack)
                bundle.putLong("playedTime", position)
                bundle.putInt("errorType", percentage)
                notifyEvent(PlayerEvent.ERROR, bundle)
            }

            // The engines report a finished seek (a position discontinuity) through this call.
            override fun onPlayStopped() {
                notifyEvent(PlayerEvent.SEEK_COMPLETED, null)
            }

            // The share of the track cached so far, in percent.
            override fun onSeekCompleted(isWeb: Long, isBufferEnough: Int) {
                listeners.forEach { it.onBufferingChanged(isBufferEnough) }
            }

            override fun onPlayStarted() {
                listeners.forEach { it.onPlay() }
            }

            // Enough is buffered for playback to start.
            override fun onPlayPaused() {
                listeners.forEach { it.onPrepared() }
            }

            // PlaybackEngine.updatePlayStatus reports each new play status through this call.
            override fun onRepeatChanged(repeatMode: Int) {
                notifyEvent(PlayerEvent.STATE_CHANGED, repeatMode)
            }

            // The AudioTrack engine reports the end of a cross-fade here, with the cache path of the
            // track that faded out.
            override fun onTrackSwitched(firstTrack: MediaTrack, secondTrack: MediaTrack, error: String?, sec: Long, flag: Boolean) {
                onPlaybackCrossFadeEnd(firstTrack, secondTrack, error, sec, flag)
            }

            // ... and the start of one, with the queue index of the track fading in.
            override fun onTrackTransition(firstTrack: MediaTrack, secondTrack: MediaTrack, progress: Long, fromUser: Boolean, isError: Boolean, what: Int) {
                onPlaybackCrossFadeStart(what)
            }
        }

    private fun listenerFor(engine: PlaybackEngine): PlayerListener =
        getPlaybackListener(if (engine === createdPlayback) createdType else engine.playbackType)

    protected open fun onPlaybackCrossFadeStart(index: Int) {}

    protected open fun onPlaybackCrossFadeEnd(
        track: MediaTrack?,
        nextTrack: MediaTrack?,
        internalCachePath: String?,
        position: Long,
        isComplete: Boolean
    ) {}

    /**
     * The track fading in becomes the current one.
     */
    fun setCrossFadeTrack(track: MediaTrack, index: Int) {
        setCurrentIndex(index)
        playback.setCurrentTrack(track)
    }

    fun getCurrentPlayback(): PlaybackEngine = playback

    fun getPlayback(): PlaybackEngine = playback

    fun setCurrentPlayback(newPlayback: PlaybackEngine) {
        switchPlayback(newPlayback, true, false)
    }

    /**
     * Hands the current track and position on to the new engine; autoPlay starts it there.
     */
    open fun switchPlayback(newPlayback: PlaybackEngine, keepPosition: Boolean, autoPlay: Boolean) {
        val position = if (keepPosition) playback.currentPosition2 else 0L
        val wasPlaying = playback.isPlaying2
        playback.play()
        playback.resume()
        newPlayback.setProtocol(protocol)
        newPlayback.setListener(listenerFor(newPlayback))
        newPlayback.setVolume(volume)
        playback = newPlayback
        if (autoPlay || wasPlaying) {
            currentItem?.let { loadTrack(it, position) }
        }
    }

    fun addListener(listener: PlaybackCallback) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            onListenerRegistered(listener)
        }
    }

    fun removeListener(listener: PlaybackCallback) {
        listeners.remove(listener)
    }

    protected open fun onListenerRegistered(listener: PlaybackCallback) {}

    /**
     * The events every listener hears go to their PlaybackCallback members: onVolumeChanged takes
     * the loading status, onSpeedChanged the play status and onTrackPrepared the track whose
     * information is known (as WidgetUpdater and MediaPlaybackController read them); the subclass
     * dispatches its own events.
     */
    open fun notifyEvent(event: Int, data: Any?) {
        listeners.forEach {
            when (event) {
                PlayerEvent.LOADING_STATUS_CHANGED -> it.onVolumeChanged(data as Int)
                PlayerEvent.STATE_CHANGED -> it.onSpeedChanged(data as Int)
                PlayerEvent.TRACK_CHANGED -> (data as? MediaTrack)?.let { track -> it.onTrackPrepared(track) }
                PlayerEvent.PLAYER_MODE_CHANGED -> it.onPlayerModeChanged(data as PlaybackType)
            }
            dispatchEvent(event, data, it)
        }
    }

    open fun notifyPlayerEvent(event: Int, data: Any?) = notifyEvent(event, data)

    protected open fun dispatchEvent(event: Int, data: Any?, listener: PlaybackCallback?) {}

    protected open fun onQueueIndexChanged() {}

    // Queue

    fun getTrackItems(): ArrayList<QueueItem> = entries

    fun getQueue(): ArrayList<QueueItem> = entries

    fun getCurrentTrackWithIndexList(): ArrayList<QueueItem> = entries

    /**
     * The list becomes these entries (a copy: the list given may be the current one); the queue
     * stays.
     */
    open fun setTrackWithIndexList(trackWithIndexList: ArrayList<QueueItem>) {
        val items = ArrayList(trackWithIndexList)
        // clearQueue empties the list, addTracks fills it (clearNormal would empty the queue).
        playlist.clearQueue()
        playlist.addTracks(items)
    }

    fun getCurrentIndex(): Int = listIndex

    fun getCurrentTrackIndex(): Int = listIndex

    /**
     * Moves the current position without loading the track there.
     */
    fun moveToTrackIndex(index: Int) = setCurrentIndex(index)

    fun isValidIndex(index: Int): Boolean = index in entries.indices

    fun getTrackWithIndexList(): ArrayList<QueueItem> = entries

    fun getCurrentMediaTrack(): MediaTrack? = currentItem?.track

    fun removeTrackAt(index: Int): QueueItem? {
        val item = entries.getOrNull(index) ?: return null
        playlist.removeNormalAt(index)
        return item
    }

    fun insertTrack(index: Int, trackWithIndex: QueueItem) {
        playlist.setQueueItemAt(index.coerceIn(0, entries.size), trackWithIndex)
    }

    /**
     * Moves an entry of the list from one index to another.
     */
    fun moveTrackAt(fromIndex: Int, toIndex: Int) {
        val item = removeTrackAt(fromIndex) ?: return
        insertTrack(toIndex, item)
    }

    fun setCurrentIndex(index: Int) {
        val changed = listIndex != index
        playlist.currentIndex = index
        if (changed) onQueueIndexChanged()
    }

    fun getPlayingIndex(): Int = listIndex

    fun getCurrentTrackWithIndex(): QueueItem? = currentItem

    fun getPlayingMediaItem(): MediaTrack? = currentItem?.track

    open fun getCurrentTrack(): MediaTrack? = currentItem?.track

    open fun getPlaylistTitle(): String = ""

    open fun getSubtitle(): String = ""

    open fun setCurrentTrackCollected(collected: Boolean) {}

    /**
     * The tracks join the queue, which plays before the rest of the list.
     */
    fun addToQueue(tracks: ArrayList<QueueItem>) {
        playlist.setTracks(tracks)
    }

    fun appendTrack(trackWithIndex: QueueItem) {
        playlist.addTracks(arrayListOf(trackWithIndex))
    }

    fun appendTracks(tracks: ArrayList<QueueItem>) {
        playlist.addTracks(tracks)
    }

    open fun isShuffleMode(): Boolean = false

    open fun setShuffle(isShuffle: Boolean) {}

    /**
     * The player that repeats keeps the mode; a player without repeat plays the list once.
     */
    open fun getRepeatMode(): Int = 0

    open fun setRepeatMode(repeatMode: Int) {}

    fun setRepeatOne(enable: Boolean) {
        repeatCount = if (enable) 1 else 0
    }

    /**
     * Off, then the whole list, then the current track, then off again (as KKPlayerMiddle.cycleMode2).
     */
    fun cycleRepeatMode() {
        repeatCount = when (repeatCount) {
            0 -> 2
            2 -> 1
            else -> 0
        }
    }

    /**
     * Past the end of the queue this gives -1, unless the whole queue repeats.
     */
    open fun getNextIndex(): Int {
        val next = listIndex + 1
        return when {
            next < entries.size -> next
            repeatCount == 2 && entries.isNotEmpty() -> 0
            else -> -1
        }
    }

    open fun getPreviousIndex(): Int {
        val previous = listIndex - 1
        return when {
            previous >= 0 -> previous
            repeatCount == 2 && entries.isNotEmpty() -> entries.size - 1
            else -> -1
        }
    }

    /**
     * The first queued track comes before the list's next one.
     */
    open fun getNextTrackWithIndex(isUserAction: Boolean = false): QueueItem? =
        playlist.queue.firstOrNull() ?: entries.getOrNull(getNextIndex())

    /**
     * While a queued track plays, the list's entry it came after is the previous one.
     */
    open fun getPreviousTrackWithIndex(isUserAction: Boolean = false): QueueItem? =
        if (playlist.playbackSource == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
            entries.getOrNull(listIndex)
        } else {
            entries.getOrNull(getPreviousIndex())
        }

    // Playback

    open fun loadTrackAt(index: Int, position: Long) {
        val trackWithIndex = entries.getOrNull(index) ?: return
        playFromList(index, trackWithIndex)
        startItem(trackWithIndex)
    }

    /**
     * A queued track leaves the queue as it starts; a list entry becomes the current index.
     */
    open fun loadTrack(trackWithIndex: QueueItem, position: Long) {
        if (trackWithIndex.playType == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
            playlist.playbackSource = CurrentPlaylistUseCase.PlaybackSource.QUEUE
            playlist.queueTrack = trackWithIndex
            playlist.removeFromQueue(trackWithIndex)
            onQueueIndexChanged()
        } else {
            val index = entries.indexOfFirst { it === trackWithIndex }
            if (index >= 0) playFromList(index, trackWithIndex)
        }
        startItem(trackWithIndex)
    }

    /**
     * The list's entry at index is the one that plays, no longer a queued track.
     */
    private fun playFromList(index: Int, trackWithIndex: QueueItem) {
        playlist.playbackSource = CurrentPlaylistUseCase.PlaybackSource.NORMAL
        playlist.queueTrack = trackWithIndex
        setCurrentIndex(index)
    }

    /**
     * Plays a list entry or a queued track from its start.
     */
    fun playTrack(trackWithIndex: QueueItem) = loadTrack(trackWithIndex, 0L)

    /**
     * A track asked for plays from now on: the engine reports playing (buffering until its source
     * arrives) while the subclass fetches the source.
     */
    private fun startItem(trackWithIndex: QueueItem) {
        playback.setListener(listenerFor(playback))
        playback.updatePlayStatus(PlaybackEngine.PlayingStatus.PLAYING)
        onLoadTrack(trackWithIndex.track, getCachePath(trackWithIndex))
    }

    fun replayTrack(trackWithIndex: QueueItem, position: Long) = loadTrack(trackWithIndex, position)

    /**
     * The subclass finds the source of the track (cache, ticket or file) and calls playSource.
     */
    protected open fun onLoadTrack(abstractTrack: MediaTrack, internalCachePath: String) =
        startTrack(abstractTrack, internalCachePath)

    protected open fun startTrack(track: MediaTrack, internalCachePath: String) {}

    protected open fun getCacheKey(trackWithIndex: QueueItem): String = getTrackKey(trackWithIndex)

    protected open fun getTrackKey(trackWithIndex: QueueItem): String =
        "" + trackWithIndex.originIndex + trackWithIndex.track.id

    /**
     * The internal cache file of a queue item: the app's cache folder and the item's cache key.
     */
    open fun getCachePath(trackWithIndex: QueueItem): String =
        File(KKApp.appContext.cacheDir, getCacheKey(trackWithIndex)).absolutePath

    fun getCachePathAt(index: Int): String =
        entries.getOrNull(index)?.let { getCachePath(it) } ?: ""

    fun isCached(cachePath: String): Boolean = cachedPaths.contains(cachePath) && File(cachePath).exists()

    fun addCache(cachePath: String) {
        cachedPaths.add(cachePath)
    }

    /**
     * Keeps a finished internal cache file, when it was written.
     */
    fun saveCache(cachePath: String) {
        if (File(cachePath).exists()) addCache(cachePath)
    }

    /**
     * Deletes the cache files of items no longer in the queue.
     */
    fun clearUnusedCache() {
        val used = entries.map { getCachePath(it) }.toSet()
        cachedPaths.filter { it !in used }.forEach {
            File(it).delete()
            cachedPaths.remove(it)
        }
    }

    open fun playSource(sourcePath: String, internalCachePath: String?, cipher: Cipher?, position: Long) {
        val track = currentItem?.track ?: return
        KKDebug.info(TAG, "playSource: $sourcePath at $position")
        // Set here rather than at construction, when the subclass's listeners do not exist yet.
        playback.setListener(listenerFor(playback))
        playback.setCurrentTrack(track)
        playback.setVolume(volume)
        playback.play(track, sourcePath, internalCachePath, cipher, position)
    }

    open fun playAtIndex(index: Int, position: Long = 0L) {
        loadTrackAt(index, position)
    }

    open fun playAt(index: Int, position: Long) = playAtIndex(index, position)

    open fun playTrack(queueIndex: Int, playTime: Long) = loadTrackAt(queueIndex, playTime)

    fun seekToIndex(index: Int, offset: Long = 0L) {
        playAt(index, offset)
    }

    /**
     * Makes index the current one without loading it; play() later starts it at position.
     */
    fun setPendingIndex(index: Int, position: Long) {
        setCurrentIndex(index)
        pendingPosition = position
        pending = true
    }

    /**
     * True from setPendingIndex until play() starts the pending track.
     */
    fun hasPendingTrack(): Boolean = pending

    fun setPendingTrack(trackWithIndex: QueueItem, index: Int, position: Long) {
        if (entries.getOrNull(index) != trackWithIndex) {
            insertTrack(index, trackWithIndex)
        }
        setPendingIndex(index, position)
    }

    open fun replayCurrent() {
        loadTrackAt(listIndex, 0L)
    }

    open fun playNext() {
        val next = getNextTrackWithIndex(true)
        if (next == null) {
            stop()
            listeners.forEach { it.onComplete() }
            return
        }
        if (next.playType == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
            loadTrack(next, 0L)
        } else {
            loadTrackAt(entries.indexOf(next), 0L)
        }
    }

    /**
     * False when there is no previous track to go to.
     */
    open fun playPrevious(): Boolean {
        val previous = getPreviousTrackWithIndex(true) ?: return false
        loadTrackAt(entries.indexOf(previous), 0L)
        return true
    }

    /**
     * Starts the pending track, or resumes the paused one.
     */
    fun play() {
        if (pending) loadTrackAt(maxOf(listIndex, 0), pendingPosition) else resume()
        pendingPosition = 0L
        pending = false
    }

    /*
     * The engines' members do what their bodies say, not what their names say (see
     * ExoMusicPlayback): stop3 pauses, pause2 resumes, play() stops the track, resume() releases
     * the engine, setBufferPosition seeks.
     */

    open fun pause() {
        playback.stop3()
    }

    open fun pauseByUser() {
        pause()
    }

    open fun pauseOnError() {
        pause()
    }

    open fun resume() {
        playback.pause2()
    }

    open fun seekTo(position: Long) {
        playback.setBufferPosition(position)
        listeners.forEach { it.onSeek(position) }
    }

    open fun stop() {
        playback.play()
        playback.updatePlayStatus(PlaybackEngine.PlayingStatus.STOPPED)
    }

    /**
     * Stops the track that plays before another is loaded; the play status stays.
     */
    open fun stopTrack() {
        playback.play()
    }

    open fun reset() {
        stop()
        playback.reset2()
    }

    fun resetPlayer() = reset()

    fun stopAndClear() {
        stop()
        playlist.clearQueue()
        setCurrentIndex(-1)
    }

    open fun release() {
        playback.play()
        playback.resume()
        listeners.forEach { it.onRelease() }
    }

    fun releasePlayer() = release()

    open fun getDuration(): Long = playback.getDuration()

    fun getPosition(): Long = playback.currentPosition2

    fun getState(): Int = playback.getPlayingStatus()

    fun getPlayerStatus(): Int = playback.getPlayingStatus()

    fun getPlayStatus(): Int = playback.getPlayingStatus()

    fun getLoadingStatus(): Int = playback.getLoadingStatus()

    fun isLoading(): Boolean = playback.getLoadingStatus() == PlaybackEngine.LoadingStatus.LOADING

    fun isBuffering(): Boolean = playback.isBuffering

    fun getSpeed(): PlaybackSpeed = playback.getPlaybackSpeed()

    fun setVolume(volume: Float) {
        this.volume = volume
        playback.setVolume(volume)
    }

    fun getVolume(): Float = volume

    open fun applyVolume() {
        playback.setVolume(volume)
    }

    fun setNetworkProtocol(protocol: Protocol) {
        this.protocol = protocol
        playback.setProtocol(protocol)
    }

    fun setAudioFocusEnable(enable: Boolean) {
        audioFocusEnabled = enable
    }

    fun setPausedByAudioFocus(paused: Boolean) {
        pausedByAudioFocus = paused
    }

    fun isMuted(): Boolean = volume == 0f

    fun isAudioTrackPlayer(): Boolean = playback.playbackType == PlaybackEngine.PlaybackType.AUDIOTRACK

    /**
     * Cast and DLNA engines play on another device.
     */
    fun isRemoteControlled(): Boolean =
        playback.playbackType == PlaybackEngine.PlaybackType.CAST || playback.playbackType == PlaybackEngine.PlaybackType.DLNA

    /**
     * The engines report their audio session id through getPlayPosition.
     */
    fun getAudioSessionId(): Int = playback.playPosition

    /**
     * Hands the next track to the engine; the AudioTrack engine plays it gaplessly.
     */
    fun setNextTrackSource(track: MediaTrack, cachePath: String, index: Int) {
        playback.setNextTrack(track, cachePath, index)
    }

    open fun prepareNext() {
        val nextIndex = getNextIndex()
        val next = entries.getOrNull(nextIndex) ?: return
        setNextTrackSource(next.track, getCachePath(next), nextIndex)
    }

    /**
     * A duration of 0 turns cross-fade off on the AudioTrack engine.
     */
    fun setCrossFadeDuration(duration: Int) {
        (playback as? AudioTrackPlayer)?.setCrossFade(duration > 0)
    }

    companion object {
        private const val TAG = "Player2"
    }
}
