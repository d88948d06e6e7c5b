/*
 * Plays a track through a Media3 ExoPlayer, either from a local file or from a url that a
 * StreamingDownloadTask first writes into a cache file. For online tracks with a cache path, the
 * download listener starts playback once enough of the file is on disk, and buildPlayer then
 * creates a player on that file at the stored start position; without a cache path the url is
 * streamed directly. Load and player errors release the player and rebuild it at the current
 * position up to MAX_RETRY_COUNT times before reporting to the listener. loadingStatus moves from
 * 3 to 4 or 5 and then 6, and it gates seeking and position reporting. Every rebuild first
 * releases the old player through resume, so only one player is held at a time.
 */
package com.brivalor.library.media

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.brivalor.library.media.util.AudioUtils
import com.brivalor.library.media.util.LoudnessNormalizer
import com.brivalor.library.network.StreamingDownloadTask
import com.brivalor.library.network.StreamingListener
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.CacheUtils
import com.brivalor.ui.KKApp
import java.io.File
import java.io.IOException
import javax.crypto.Cipher
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@OptIn(UnstableApi::class)
class ExoMusicPlayback :
    PlaybackEngine(),
    CoroutineScope {
    /**
     * The single live player, replaced on every rebuild and set to null by resume.
     */
    private var player: ExoPlayer? = null
    /**
     * Shared by the load-error and player-error retry paths; it is reset by play(track, ...) and
     * whenever the player reaches STATE_READY, so the limit applies to consecutive failures.
     */
    private var retryCount = 0
    private var downloader: StreamingDownloadTask? = null
    private var internalCachePath: String? = null
    /**
     * Makes sure the download listener starts playback only once per track; resetState clears it.
     */
    private var cacheStarted = false
    /**
     * Makes sure the short-duration error below is logged at most once per track.
     */
    private var durationMismatch = false
    /**
     * Makes sure onTrackStarted fires once; STATE_ENDED and play() clear it through
     * setPlaybackStart(false).
     */
    private var playbackStarted = false

    // Starts playing from the partially downloaded cache file.
    private fun startPlayback() {
        KKDebug.warning(TAG, "startPlay")
        // Keeps status 6 if the download had already finished, so seeking stays enabled.
        if (loadingStatus != 6) {
            updateLoadingStatus(4)
        }
        cacheStarted = true
        internalCachePath?.let {
            val cacheFile = File(it)
            val uri = Uri.fromFile(cacheFile)
            // bufferedBytes set by play(track, ...) is used here as the start position handed to
            // buildPlayer.
            buildPlayer(uri, bufferedBytes)
        }
    }

    private val downloadListener =
        object : StreamingListener() {

            private val isLegacyHtcDevice: Boolean
                get() = android.os.Build.MODEL == "HTC_D830x"

            override fun onProgress(currentSize: Long, totalSize: Long) {
                super.onProgress(currentSize, totalSize)
                // With totalSize 10,000,000 and currentSize 4,000,000, progress is 40 and the
                // threshold is 4,000,000, so playback starts on this call.
                val progress = (currentSize * 100 / totalSize).toInt()
                // Playback starts once 40% of the file is cached (the whole file on this HTC model).
                val threshold = if (isLegacyHtcDevice) totalSize else (totalSize * 0.4).toLong()
                // Notifies only when the whole percentage changes, so many small chunks within one
                // percent send a single update.
                if (progress != cacheProgress) {
                    listener.onSeekCompleted(currentTrack.id, progress)
                }
                cacheProgress = progress
                if (!cacheStarted && currentSize >= threshold) {
                    startPlayback()
                    // Sent right after the first player is built, as part of starting playback
                    // from the cache.
                    listener.onPlayPaused()
                }
                if (currentSize == totalSize) {
                    // Status 6 is the only value that lets setBufferPosition seek.
                    updateLoadingStatus(6)
                }
            }

            override fun onDownloadFailed() {
                // Reports code 1 with the furthest position reached, which stays 0 if playback
                // never started.
                listener.onTrackProgressed(currentTrack, getMaxPosition(), 1)
            }

            override fun onDownloadCancelled() {
                listener.onTrackProgressed(currentTrack, getMaxPosition(), 3)
            }
        }

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Gives the furthest point reached, meaning the larger of the clamped player position and the
     * furthest seek origin, but only once status is above 3; before that it is 0.
     */
    private fun getMaxPosition(): Long {
        if (loadingStatus > 3) {
            return max(getCurrentPosition2(), seekPosition)
        }
        return 0
    }

    /**
     * Raised in setBufferPosition before each seek, so a backward seek does not lower what
     * getMaxPosition reports.
     */
    private var seekPosition = 0L

    /**
     * Media source events are delivered on the main thread through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Clears per-track state at the start of play(track, ...); playbackStarted and retryCount are
     * handled elsewhere.
     */
    private fun resetState() {
        loadingStatus = 0
        cacheProgress = 0
        seekPosition = 0L
        url = ""
        cacheFilePath = ""
        cacheStarted = false
        durationMismatch = false
    }

    private fun buildPlayer(
        uri: Uri,
        bufferedBytes: Long,
    ) {
        // DefaultDataSource handles both file uris and http uris, so the same factory serves
        // cached and streamed playback.
        val dataSourceFactory = DefaultDataSource.Factory(KKApp.appContext, DefaultHttpDataSource.Factory())
        val mediaSource =
            ProgressiveMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(
                    MediaItem.fromUri(uri),
                ).apply {
                    addEventListener(
                        mainHandler,
                        object : MediaSourceEventListener {
                            // Belongs to this one media source, so only its first load error acts;
                            // each retry builds a new source with a fresh flag.
                            var errorHandled = false

                            override fun onLoadStarted(
                                windowIndex: Int,
                                mediaPeriodId: MediaSource.MediaPeriodId?,
                                loadEventInfo: LoadEventInfo,
                                mediaLoadData: MediaLoadData,
                            ) {
                                KKDebug.warning(TAG, "[onLoadStarted] sampleRate: ${mediaLoadData.trackFormat?.sampleRate}, pcmEncoding: ${mediaLoadData.trackFormat?.pcmEncoding}")
                                // Format details are read from the local path; for a streamed url
                                // the path is the url's path component.
                                uri.path?.let {
                                    val bitPerSample = AudioUtils.getBitDepth(it)
                                    val sampleRate = mediaLoadData.trackFormat?.sampleRate ?: AudioUtils.getSampleRate(it)
                                    (currentTrack as? Track)?.let { track ->
                                        track.audioFileType = CacheUtils.getPlaybackType(it)
                                        track.bitPerSample = bitPerSample
                                        track.sampleRate = sampleRate
                                        // Fires once per track even though a load starts after
                                        // every rebuild.
                                        if (!playbackStarted) {
                                            listener.onTrackStarted(track)
                                            setPlaybackStart(true)
                                        }
                                    }
                                }
                            }

                            override fun onLoadCompleted(
                                windowIndex: Int,
                                mediaPeriodId: MediaSource.MediaPeriodId?,
                                loadEventInfo: LoadEventInfo,
                                mediaLoadData: MediaLoadData,
                            ) {
                                KKDebug.warning(
                                    TAG,
                                    "[onLoadCompleted] sampleRate: ${mediaLoadData.trackFormat?.sampleRate}, pcmEncoding: ${mediaLoadData.trackFormat?.pcmEncoding}",
                                )
                            }

                            override fun onLoadError(
                                windowIndex: Int,
                                mediaPeriodId: MediaSource.MediaPeriodId?,
                                loadEventInfo: LoadEventInfo,
                                mediaLoadData: MediaLoadData,
                                error: IOException,
                                wasCanceled: Boolean,
                            ) {
                                KKDebug.error(TAG, Log.getStackTraceString(error), error)

                                // Several load errors can arrive for one failing source, and only
                                // the first may trigger a rebuild.
                                if (!errorHandled) {
                                    errorHandled = true
                                    // Saves the current position so the rebuilt player resumes
                                    // where this one stopped, for example at 83,000 ms rather than
                                    // at the original start.
                                    if (getCurrentPosition2() > 0) {
                                        this@ExoMusicPlayback.bufferedBytes = getCurrentPosition2()
                                    }
                                    if (retryCount >= MAX_RETRY_COUNT) {
                                        // An HTTP failure is reported as code 1 and the player is
                                        // left as is. Any other failure is reported as code 2 and
                                        // then torn down through play().
                                        if (error is HttpDataSource.HttpDataSourceException) {
                                            listener.onTrackProgressed(currentTrack, getMaxPosition(), 1)
                                        } else {
                                            listener.onTrackProgressed(currentTrack, getMaxPosition(), 2)
                                            play()
                                        }
                                    } else {
                                        // Releases the failing player before building its
                                        // replacement.
                                        resume()
                                        // Status 5 marks playback that is running again after a
                                        // retry.
                                        if (loadingStatus == 4) {
                                            updateLoadingStatus(5)
                                        }
                                        retryCount++
                                        KKDebug.warning(TAG, "Retry $retryCount")
                                        buildPlayer(uri, this@ExoMusicPlayback.bufferedBytes)
                                    }
                                }
                            }
                        },
                    )
                }

        val trackSelectionParameters: TrackSelectionParameters.AudioOffloadPreferences?
        val renderersFactory =
            DefaultRenderersFactory(KKApp.appContext)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
        // Playback types 3 and 6 turn on audio offload and prefer extension renderers, and type 6
        // also enables float output; other types keep the default renderers.
        if (currentTrack.playBackType == 3 || currentTrack.playBackType == 6) {
            trackSelectionParameters =
                TrackSelectionParameters.AudioOffloadPreferences
                    .Builder()
                    .setAudioOffloadMode(TrackSelectionParameters.AudioOffloadPreferences.AUDIO_OFFLOAD_MODE_ENABLED)
                    .build()

            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

            if (currentTrack.playBackType == 6) {
                renderersFactory.setEnableAudioFloatOutput(true)
            }
        } else {
            trackSelectionParameters = null
        }

        val exoPlayer =
            ExoPlayer
                .Builder(KKApp.appContext)
                .setRenderersFactory(renderersFactory)
                .build().apply {
                    // Update track selection parameters to enable audio offload
                    trackSelectionParameters?.let {
                        setTrackSelectionParameters(
                            getTrackSelectionParameters().buildUpon().setAudioOffloadPreferences(it).build(),
                        )
                    }

                    // Set before prepare so playback begins as soon as the player is ready.
                    playWhenReady = true
                    if (bufferedBytes > 0) {
                        // The seek happens before setMediaSource, and a nonzero start passes
                        // resetPosition false so this position is kept; a start of 0 resets to the
                        // beginning.
                        seekTo(bufferedBytes)
                    }
                    setMediaSource(mediaSource, bufferedBytes == 0L)

                    addListener(
                        object : Player.Listener {
                            override fun onPlaybackStateChanged(playbackState: Int) {
                                when (playbackState) {
                                    Player.STATE_IDLE -> KKDebug.warning(TAG, "STATE_IDLE")
                                    Player.STATE_BUFFERING -> KKDebug.warning(TAG, "STATE_BUFFERING")
                                    Player.STATE_READY -> {
                                        // Reaching READY means the last rebuild worked, so later
                                        // errors get a full set of retries again.
                                        retryCount = 0
                                        KKDebug.warning(TAG, "STATE_READY")
                                        audioFormat?.let {
                                            KKDebug.warning(TAG, "[AudioFormat] sample rate = ${it.sampleRate}, pcmEncoding: ${it.pcmEncoding}")
                                        }

                                        val duration = player?.duration ?: 0L
                                        // Flags a player duration under 90% of the expected one,
                                        // for example 250,000 ms against an expected 300,000 ms,
                                        // which is below 270,000.
                                        if (!durationMismatch && currentTrack.duration * 0.9 > duration) {
                                            val trackId = (currentTrack as? Track)?.encryptedId ?: currentTrack.id
                                            val log =
                                                "id: $trackId, " +
                                                    "name: ${currentTrack.name}, " +
                                                    "player duration: $duration, " +
                                                    "expected duration: ${currentTrack.duration}"
                                            KKDebug.error(TAG, log, Throwable(log))
                                            durationMismatch = true
                                        }
                                    }

                                    Player.STATE_ENDED -> {
                                        // Read before status drops to 0, because getMaxPosition
                                        // returns 0 once status is 3 or below.
                                        val position = getMaxPosition()
                                        updateLoadingStatus(0)
                                        listener.onTrackLoaded(
                                            currentTrack,
                                            position,
                                            duration <= currentPosition,
                                            cacheFilePath,
                                        )
                                        setPlaybackStart(false)
                                        KKDebug.warning(TAG, "STATE_ENDED")
                                    }
                                }
                            }

                            override fun onPlayerError(error: PlaybackException) {
                                KKDebug.error(TAG, Log.getStackTraceString(error), error)
                                val (detailInfo, type) =
                                    when ((error as? ExoPlaybackException)?.type) {
                                        ExoPlaybackException.TYPE_SOURCE -> ((error as ExoPlaybackException).sourceException.message ?: "") to 2
                                        ExoPlaybackException.TYPE_RENDERER -> ((error as ExoPlaybackException).rendererException.message ?: "") to 2
                                        ExoPlaybackException.TYPE_UNEXPECTED -> {
                                            // An unexpected error is retried from the cache path
                                            // at the current position; the early return skips the
                                            // report below.
                                            if (retryCount < MAX_RETRY_COUNT) {
                                                internalCachePath?.let {
                                                    val cacheFile = File(it)
                                                    retryCount++
                                                    val uri = Uri.fromFile(cacheFile)
                                                    // Captured before resume releases the player, after
                                                    // which the position can no longer be read from it.
                                                    val currentPosition = currentPosition
                                                    resume()
                                                    buildPlayer(uri, currentPosition)
                                                }
                                                return
                                            }
                                            ((error as ExoPlaybackException).unexpectedException.message ?: "") to 0
                                        }
                                        else -> "Unknown: ${error.cause}" to 0
                                    }

                                // type is 2 for source and renderer errors, and 0 for exhausted
                                // unexpected errors or errors of any other kind.
                                val message = "exoPlayer error: $detailInfo / $type"
                                KKDebug.error(TAG, message, Throwable(message))
                                listener.onTrackProgressed(currentTrack, getMaxPosition(), type)
                            }

                            override fun onPositionDiscontinuity(
                                oldPosition: Player.PositionInfo,
                                newPosition: Player.PositionInfo,
                                reason: Int,
                            ) {
                                KKDebug.warning(TAG, "onPositionDiscontinuity")
                                // Every discontinuity, including seeks, is reported to the
                                // listener as a stop.
                                listener.onPlayStopped()
                            }
                        },
                    )

                    addAnalyticsListener(
                        object : AnalyticsListener {
                            override fun onAudioSessionIdChanged(
                                eventTime: AnalyticsListener.EventTime,
                                audioSessionId: Int,
                            ) {
                                super.onAudioSessionIdChanged(eventTime, audioSessionId)
                                KKDebug.warning(TAG, "onAudioSessionIdChanged: $audioSessionId")
                                // Lets the engine announce the new audio session id.
                                notifyPlayStatus()
                            }
                        },
                    )

                    // Applies the stored speed, so a rebuilt player keeps the speed chosen
                    // earlier.
                    applySpeed(playbackSpeed, this)
                    // Holds wake and Wi-Fi locks while playing, since playback may read from the
                    // network.
                    setWakeMode(C.WAKE_MODE_NETWORK)
                }

        // Assigned before prepare so callbacks fired during preparation see this player.
        player = exoPlayer
        // A session id of 0 leaves the player with the id it generated itself.
        if (sessionId != 0) {
            exoPlayer.audioSessionId = sessionId
        }
        exoPlayer.prepare()

        notifyPlayStatus()
    }

    override fun isPlaying2(): Boolean {
        return false
    }

    /**
     * Cancels the download and drops the task, so a later cancel does nothing.
     */
    private fun cancelDownload() {
        downloader?.cancel()
        downloader = null
    }

    // Keeps the current pitch while changing the playback speed.
    private fun applySpeed(speed: PlaybackSpeed, exoPlayer: ExoPlayer) {
        val pitch = exoPlayer.playbackParameters.pitch
        exoPlayer.playbackParameters = PlaybackParameters(speed.multiplier, pitch)
    }

    /**
     * Sets play status 1 and leaves the player set to play when ready.
     */
    override fun pause2() {
        updatePlayStatus(1)
        player?.playWhenReady = true
    }

    override fun seekTo(position: Long) {
        // Moves back by position from the current point, stopping at 0. For example, 60,000 ms
        // with 10,000 gives 50,000, and 5,000 with 10,000 gives 0.
        setBufferPosition((getCurrentPosition2() - position).coerceAtLeast(0L))
    }

    override fun setBufferPosition(position: Long) {
        KKDebug.warning(TAG, "seekTo: $position, loadingStatus: $loadingStatus")
        // Seeks are ignored until status is 6, meaning the file is fully cached or offline.
        if (loadingStatus < 6) {
            return
        }
        try {
            // Records the position being left, so getMaxPosition still covers ground played before
            // a backward seek.
            seekPosition = max(seekPosition, getCurrentPosition2())
            player?.seekTo(position)
        } catch (e: Exception) {
            KKDebug.error(TAG, Log.getStackTraceString(e), e)
        }
    }

    private fun setPlaybackStart(isPlaybackStart: Boolean) {
        playbackStarted = isPlaybackStart
        KKDebug.warning(TAG, "isPlaybackStart: $isPlaybackStart")
    }

    override fun setPlaybackSpeed(speed: PlaybackSpeed) {
        player?.let { exoPlayer ->
            applySpeed(speed, exoPlayer)
        }
        // Stored even without a player, so the next buildPlayer applies it.
        playbackSpeed = speed
    }

    override fun setVolume(volume: Float) {
        // Runs through MainScope on the main thread, where the player is used.
        launch(Dispatchers.Main) {
            player?.volume = volume
        }
    }

    override fun play() {
        val isLoading = loadingStatus > 3
        // Read before status is reset, because getMaxPosition returns 0 once status is 3 or below.
        val position = getMaxPosition()
        // Status 0 tears the track down: the download is cancelled, the player is stopped and
        // released, and a loaded track is reported with the furthest position reached.
        updateLoadingStatus(0)
        if (isLoading) {
            listener.onTrackLoaded(currentTrack, position, false, cacheFilePath)
            setPlaybackStart(false)
        }
        cancelDownload()
        player?.stop()
        resume()
    }

    override fun isBuffering(): Boolean {
        return true
    }

    override fun isPrepared(): Boolean {
        return true
    }

    override fun skipTo(position: Long) {
        // Moves forward by position, capped at the duration. For example, 60,000 ms plus 10,000
        // gives 70,000 when the duration is larger.
        setBufferPosition((getCurrentPosition2() + position).coerceAtMost(getBufferedPosition()))
    }

    /**
     * Returns the player's audio session id, or 0 with no player.
     */
    override fun getPlayPosition(): Int {
        return player?.audioSessionId ?: 0
    }

    override fun getCurrentPosition2(): Long {
        val position = player?.currentPosition ?: 0L
        // Clamps the player position to the duration, so for example 200,500 ms against a 200,000
        // ms duration gives 200,000.
        return if (position > getBufferedPosition()) getBufferedPosition() else position
    }

    override fun getBufferedPosition(): Long {
        return player?.let {
            // ExoPlayer reports an unknown duration as a negative value, so the track's own
            // duration is used until the player knows the length.
            if (it.duration > 0) it.duration else currentTrack?.duration
        } ?: currentTrack?.duration ?: 0L
    }

    override fun getPlaybackType(): PlaybackEngine.PlaybackType {
        return PlaybackEngine.PlaybackType.EXOMUSIC
    }

    /**
     * Falls back to the stored id when there is no player.
     */
    override fun getSessionId(): Int = player?.audioSessionId ?: sessionId

    override fun setSessionId(sessionId: Int) {
        this.sessionId = sessionId
        // Applied right away to a live player; otherwise buildPlayer applies it later.
        if (sessionId != 0) {
            player?.audioSessionId = sessionId
        }
    }

    /**
     * Sets play status 2 and stops playing when ready, keeping the player.
     */
    override fun stop3() {
        updatePlayStatus(2)
        player?.playWhenReady = false
    }

    override fun play(
        track: MediaTrack,
        sourcePath: String,
        internalCachePath: String?,
        cipher: Cipher?,
        bufferedBytes: Long,
    ) {
        KKDebug.warning(TAG, "play")
        resetState()
        this.currentTrack = track
        this.url = sourcePath
        this.bufferedBytes = bufferedBytes
        this.internalCachePath = internalCachePath
        this.cacheFilePath = internalCachePath
        retryCount = 0
        KKDebug.warning(TAG, sourcePath)
        // Cancels any previous download so its progress does not drive the new track.
        downloader?.cancel()

        LoudnessNormalizer.normalizeAndNotify(this.currentTrack)

        updateLoadingStatus(3)
        if (sourcePath.startsWith("http")) {
            KKDebug.warning(TAG, "Play Online Track ID = " + track.id)
            // Online playback starts with enabled false, while the offline branch sets it true.
            enabled = false
            // Creates the download that fills internalCachePath, starting at offset 0 with the
            // given cipher.
            val newDownloader = StreamingDownloadTask(sourcePath, internalCachePath, 0, cipher, dataSource)
            newDownloader.setListener(downloadListener)
            downloader = newDownloader
            listener.onPlayStarted()
            // Without a cache file (a podcast's episode or spoken part) the player streams the url
            // itself, from the position given, and no download is kept for cancel to clear.
            if (internalCachePath != null) {
                // Playback starts later, from onProgress, once the threshold is reached.
                newDownloader.execute(downloadListener)
            } else {
                downloader = null
                buildPlayer(Uri.parse(sourcePath), bufferedBytes)
            }
        } else {
            KKDebug.warning(TAG, "Play Offline Track ID = " + track.id)
            // An offline file is complete, so progress is 100 and status 6 allows seeking
            // immediately.
            cacheProgress = 100
            enabled = true
            listener.onSeekCompleted(track.id, 100)
            updateLoadingStatus(6)
            internalCachePath
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    val cacheFile = File(it)
                    val uri = Uri.fromFile(cacheFile)
                    buildPlayer(uri, bufferedBytes)
                }
                ?: run {
                    KKDebug.warning(TAG, "internalCachePath is null")
                    // Reports code 2 at the requested position, then tears down through play().
                    listener.onTrackProgressed(track, bufferedBytes, 2)
                    play()
                }
        }
    }

    /**
     * Releases and drops the player. It is used both to stop playback and before every rebuild, so
     * an old player is never left running.
     */
    override fun resume() {
        player?.release()
        player = null
    }

    companion object {
        private const val TAG = "ExoMusicPlayback"

        /**
         * The number of rebuilds allowed after consecutive errors before failure is reported.
         */
        private const val MAX_RETRY_COUNT = 3
    }
}
