package com.brivalor.library.media

import android.os.Bundle
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import okhttp3.Protocol
import org.koin.core.component.KoinComponent
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher

/**
 * Base of BRIVALORMediaPlayer and PodcastPlayer: holds the queue, the current index, the repeat
 * and shuffle modes and the listeners, and hands playback on to a PlaybackEngine (ExoMusicPlayback
 * and the other engines of PlaybackEngine.PlaybackFactory).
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
            const val TRACK_CHANGED = 22
        }
    }

    private var playback: PlaybackEngine = createPlayback(playbackType, protocol)

    protected val listeners = CopyOnWriteArrayList<PlaybackCallback>()

    private var trackWithIndexList = ArrayList<QueueItem>()

    private var currentIndex: Int = -1

    /**
     * 0 plays the queue once, 1 repeats the current track, 2 repeats the queue.
     */
    var repeatCount: Int = 0

    private var shuffle = false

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

    val currentItem: QueueItem? get() = trackWithIndexList.getOrNull(currentIndex)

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
        playback.stop3()
        playback.release()
        newPlayback.setProtocol(protocol)
        newPlayback.setListener(getPlaybackListener(newPlayback.playbackType))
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

    open fun notifyEvent(event: Int, data: Any?) {
        listeners.forEach { dispatchEvent(event, data, it) }
    }

    open fun notifyPlayerEvent(event: Int, data: Any?) = notifyEvent(event, data)

    protected open fun dispatchEvent(event: Int, data: Any?, listener: PlaybackCallback?) {}

    protected open fun onQueueIndexChanged() {}

    // Queue

    fun getTrackItems(): ArrayList<QueueItem> = trackWithIndexList

    fun getQueue(): ArrayList<QueueItem> = trackWithIndexList

    fun getCurrentTrackWithIndexList(): ArrayList<QueueItem> = trackWithIndexList

    open fun setTrackWithIndexList(trackWithIndexList: ArrayList<QueueItem>) {
        this.trackWithIndexList = trackWithIndexList
        notifyEvent(PlayerEvent.TRACK_CHANGED, currentItem)
    }

    fun getCurrentIndex(): Int = currentIndex

    fun getCurrentTrackIndex(): Int = currentIndex

    /**
     * Moves the current position without loading the track there.
     */
    fun moveToTrackIndex(index: Int) = setCurrentIndex(index)

    fun isValidIndex(index: Int): Boolean = index in trackWithIndexList.indices

    fun getTrackWithIndexList(): ArrayList<QueueItem> = trackWithIndexList

    fun getCurrentMediaTrack(): MediaTrack? = currentItem?.track

    fun removeTrackAt(index: Int): QueueItem? =
        if (isValidIndex(index)) trackWithIndexList.removeAt(index) else null

    fun insertTrack(index: Int, trackWithIndex: QueueItem) {
        trackWithIndexList.add(index.coerceIn(0, trackWithIndexList.size), trackWithIndex)
    }

    fun setCurrentIndex(index: Int) {
        val changed = currentIndex != index
        currentIndex = index
        if (changed) onQueueIndexChanged()
    }

    fun getPlayingIndex(): Int = currentIndex

    fun getCurrentTrackWithIndex(): QueueItem? = currentItem

    fun getPlayingMediaItem(): MediaTrack? = currentItem?.track

    open fun getCurrentTrack(): MediaTrack? = currentItem?.track

    open fun getPlaylistTitle(): String = ""

    open fun getSubtitle(): String = ""

    open fun setCurrentTrackCollected(collected: Boolean) {}

    fun addToQueue(tracks: ArrayList<QueueItem>) {
        trackWithIndexList.addAll(tracks)
    }

    fun appendTrack(trackWithIndex: QueueItem) {
        trackWithIndexList.add(trackWithIndex)
    }

    fun appendTracks(tracks: ArrayList<QueueItem>) = addToQueue(tracks)

    open fun isShuffleMode(): Boolean = shuffle

    open fun setShuffle(isShuffle: Boolean) {
        shuffle = isShuffle
        listeners.forEach { it.onShuffleChanged() }
    }

    fun setRepeatOne(enable: Boolean) {
        repeatCount = if (enable) 1 else 0
        listeners.forEach { it.onRepeatModeChanged(repeatCount) }
    }

    fun cycleRepeatMode() {
        repeatCount = (repeatCount + 1) % 3
        listeners.forEach { it.onRepeatModeChanged(repeatCount) }
    }

    /**
     * Past the end of the queue this gives -1, unless the whole queue repeats.
     */
    open fun getNextIndex(): Int {
        val next = currentIndex + 1
        return when {
            next < trackWithIndexList.size -> next
            repeatCount == 2 && trackWithIndexList.isNotEmpty() -> 0
            else -> -1
        }
    }

    open fun getPreviousIndex(): Int {
        val previous = currentIndex - 1
        return when {
            previous >= 0 -> previous
            repeatCount == 2 && trackWithIndexList.isNotEmpty() -> trackWithIndexList.size - 1
            else -> -1
        }
    }

    open fun getNextTrackWithIndex(isUserAction: Boolean = false): QueueItem? =
        trackWithIndexList.getOrNull(getNextIndex())

    open fun getPreviousTrackWithIndex(isUserAction: Boolean = false): QueueItem? =
        trackWithIndexList.getOrNull(getPreviousIndex())

    // Playback

    open fun loadTrackAt(index: Int, position: Long) {
        val trackWithIndex = trackWithIndexList.getOrNull(index) ?: return
        setCurrentIndex(index)
        loadTrack(trackWithIndex, position)
    }

    open fun loadTrack(trackWithIndex: QueueItem, position: Long) {
        notifyEvent(PlayerEvent.TRACK_CHANGED, trackWithIndex)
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
        trackWithIndexList.getOrNull(index)?.let { getCachePath(it) } ?: ""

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
        val used = trackWithIndexList.map { getCachePath(it) }.toSet()
        cachedPaths.filter { it !in used }.forEach {
            File(it).delete()
            cachedPaths.remove(it)
        }
    }

    open fun playSource(sourcePath: String, internalCachePath: String?, cipher: Cipher?, position: Long) {
        val track = currentItem?.track ?: return
        KKDebug.info(TAG, "playSource: $sourcePath at $position")
        // Set here rather than at construction, when the subclass's listeners do not exist yet.
        playback.setListener(getPlaybackListener(playback.playbackType))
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
        if (trackWithIndexList.getOrNull(index) != trackWithIndex) {
            trackWithIndexList.add(index.coerceIn(0, trackWithIndexList.size), trackWithIndex)
        }
        setPendingIndex(index, position)
    }

    open fun replayCurrent() {
        loadTrackAt(currentIndex, 0L)
    }

    open fun playNext() {
        val next = getNextTrackWithIndex(true)
        if (next == null) {
            stop()
            listeners.forEach { it.onComplete() }
            return
        }
        loadTrackAt(trackWithIndexList.indexOf(next), 0L)
    }

    /**
     * False when there is no previous track to go to.
     */
    open fun playPrevious(): Boolean {
        val previous = getPreviousTrackWithIndex(true) ?: return false
        loadTrackAt(trackWithIndexList.indexOf(previous), 0L)
        return true
    }

    fun play() {
        if (playback.isPrepared) resume() else loadTrackAt(maxOf(currentIndex, 0), pendingPosition)
        pendingPosition = 0L
        pending = false
    }

    open fun pause() {
        playback.pause2()
    }

    open fun pauseByUser() {
        pause()
    }

    open fun pauseOnError() {
        pause()
    }

    open fun resume() {
        playback.resume()
    }

    open fun seekTo(position: Long) {
        playback.seekTo(position)
        listeners.forEach { it.onSeek(position) }
    }

    open fun stop() {
        playback.stop3()
    }

    open fun stopTrack() {
        playback.stop3()
    }

    open fun reset() {
        playback.stop3()
        playback.reset2()
    }

    fun resetPlayer() = reset()

    fun stopAndClear() {
        stop()
        trackWithIndexList = ArrayList()
        setCurrentIndex(-1)
    }

    open fun release() {
        playback.stop3()
        playback.release()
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

    fun isAudioFocusEnabled(): Boolean = audioFocusEnabled

    fun setPausedByAudioFocus(paused: Boolean) {
        pausedByAudioFocus = paused
    }

    fun isPausedByAudioFocus(): Boolean = pausedByAudioFocus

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
        val next = trackWithIndexList.getOrNull(nextIndex) ?: return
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
