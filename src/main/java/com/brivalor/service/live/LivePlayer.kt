/*
 * Joins an IVS Stage as an audio-only subscriber so a live session's audio plays alongside the
 * app's media player, and lowers the player while live audio is heard. startLive builds and joins
 * a Stage with this object as both its strategy and its renderer. Stream callbacks go through
 * handleStreamUpdate, which boosts the first audio stream and fades the player down or up before
 * notifying the listener. Mute state is split into systemMuted and liveMuted, and each setter
 * defers to the other flag; muting releases the stage. Volume fades run as one cancellable job on
 * Dispatchers.IO, and each new fade cancels the previous one.
 */
package com.brivalor.service.live

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.amazonaws.ivs.broadcast.AudioDevice
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageAudioManager
import com.amazonaws.ivs.broadcast.StageRenderer
import com.amazonaws.ivs.broadcast.StageStream
import com.amazonaws.ivs.broadcast.SubscribeConfiguration
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import app.mode.FollowerParticipantInfo

/**
 * Internal class responsible for playing live sessions.
 */
@RequiresApi(Build.VERSION_CODES.P)
internal class LivePlayer : Stage.Strategy, StageRenderer, CoroutineScope by MainScope() {

    /**
     * internal interface for broadcasting changes regarding [LivePlayer]
     */
    internal interface LivePlayerListener {

        /**
         * Called when the token is blank, when creating, leaving or releasing the stage throws,
         * and from onError.
         */
        fun onPlaybackFailed()

        fun onUnmuted()

        /**
         * Receives the liveMuted flag, not the value given to applyMute, so a system mute reports
         * the current live flag.
         */
        fun onLiveMuteChanged(muted: Boolean)

        /**
         * Also called when no audio stream is present, since a missing stream counts as muted.
         */
        fun onMuted()

        /**
         * Called by applyMute(false), that is when muting is lifted; the stage is not rejoined.
         */
        fun onStopped()
    }

    private var listener: LivePlayerListener? = null

    /**
     * While true, setLiveMute returns without doing anything.
     */
    private var systemMuted = false

    /**
     * While true, setSystemMute records its flag but does not apply it.
     */
    private var liveMuted = false

    /**
     * The single fade in progress; it is cancelled before a new fade is launched.
     */
    private var volumeJob: Job? = null

    private var hostParticipant: FollowerParticipantInfo? = null

    /**
     * First audio stream from the latest stream update; it is set to null by releaseStage and
     * drives isAudioEnabled.
     */
    private var audioStream: StageStream? = null

    private var stage: Stage? = null

    /**
     * Set once Stage.join() returns in startLive, not when the connection is established; cleared
     * by releaseStage.
     */
    private var joined = false

    /**
     * Id of the last participant reported as PUBLISHED; an empty string means no publisher has
     * been seen since the last release.
     */
    private var publishingParticipantId = ""

    companion object {

        private const val TAG = "LivePlayer"

        /**
         * Time budget for one fade; it is divided by maxVolume * 10 to get the pause between
         * steps.
         */
        private const val DEFAULT_DELAY_MS = 1000

        private const val AUDIO_GAIN = 2f

        /**
         * player volume while the live audio is playing
         */
        @JvmStatic
        val muteVolume = 0.1f
    }

    /**
     * player volume to restore: the playing track's normalized volume when the preference is enabled, else 1
     */
    val maxVolume: Float
        get() = BRIVALORService.player?.run {
            // Read on every access, so the fade bounds follow the currently playing track and
            // normalization setting.
            val mediaTrack = playingTrack
            if (mediaTrack != null && PreferenceManager2.getUserScopedStoreN().isVolumeNormalizationEnabled()) {
                mediaTrack.normalizedVolume
            } else {
                1f
            }
        } ?: 1f

    /**
     * Converts a percentage to a player volume, e.g. 40 becomes 0.4.
     */
    private fun Int.toVolume(): Float = this / 100f

    private fun handleStreamUpdate(tag: String, participantInfo: ParticipantInfo, streams: List<StageStream>) {
        // Only the first audio stream is used; any others in the list are ignored.
        val stream = streams.firstOrNull { it.streamType == StageStream.Type.AUDIO }
        audioStream = stream
        (stream?.device as? AudioDevice)?.gain = AUDIO_GAIN
        // Since onStreamsRemoved did not take final action, we should take care of muting behavior here
        val isMuted = audioStream?.muted ?: true
        KKDebug.debug(TAG, "$tag -> participantId = ${participantInfo.participantId}, isMute = $isMuted")
        if (isMuted) {
            fadeVolumeUp()
            listener?.onMuted()
        } else {
            fadeVolumeDown()
            listener?.onUnmuted()
        }
    }

    /**
     * true tears down the stage; false only tells the listener, and the stage has to be started
     * again with startLive.
     */
    private fun applyMute(value: Boolean) {
        if (value) {
            releaseStage()
        } else {
            listener?.onStopped()
        }
        listener?.onLiveMuteChanged(liveMuted)
    }

    private fun releaseStage() {
        // Flags are reset before leave/release, so they are cleared even if those calls throw.
        joined = false
        publishingParticipantId = ""
        try {
            KKDebug.info(TAG, "Release IVS SDK")
            stage?.leave()
            stage?.release()
        } catch (error: Throwable) {
            KKDebug.error(TAG, error)
            listener?.onPlaybackFailed()
        }
        // Cleared after the try block, so the references are dropped on failure too.
        audioStream = null
        stage = null
        fadeVolumeUp()
    }

    private fun fadeVolumeDown() {
        // Exact float comparison; the fade is skipped when the player already sits at muteVolume.
        if (BRIVALORService.player?.getVolume() == muteVolume) {
            KKDebug.warning(TAG, "Player volume is already min")
            return
        }
        volumeJob?.cancel()
        volumeJob = launch(Dispatchers.IO) {
            runCatching {
                KKDebug.info(TAG, "mediaPlayerVolumeDown")
                // With maxVolume 1: startVal 100, endVal 10, delay 100 ms, so volumes 1.0, 0.9 …
                // 0.2 are set over about 900 ms. With maxVolume 0.5: delay 200 ms, steps 0.5 to
                // 0.2.
                var startVal = (maxVolume * 100).toInt()
                val endVal = (muteVolume * 100).toInt()
                val delayTime = (DEFAULT_DELAY_MS / (maxVolume * 10)).toInt()
                // Thread.sleep does not react to cancellation, so the loop checks its own
                // job itself. That lets a newer fade, which cancels this job, stop the older one
                // between steps.
                while (startVal > endVal && this@launch.isActive) {
                    BRIVALORService.player?.setVolume(startVal.toVolume())
                    startVal -= 10
                    Thread.sleep(delayTime.toLong())
                }
                // The last step of a 10-point loop can stop above muteVolume, so the target is set
                // explicitly.
                BRIVALORService.player?.setVolume(muteVolume)
            }.onFailure { throwable ->
                KKDebug.error(TAG, Log.getStackTraceString(throwable))
            }
        }
    }

    private fun fadeVolumeUp() {
        if (BRIVALORService.player?.getVolume() == maxVolume) {
            KKDebug.warning(TAG, "Player volume is already max")
            return
        }
        volumeJob?.cancel()
        volumeJob = launch(Dispatchers.IO) {
            runCatching {
                KKDebug.info(TAG, "mediaPlayerVolumeUp")
                // Mirror of the fade down: with maxVolume 1, volumes 0.1 … 0.9 are set every 100
                // ms, then 1.0 is set.
                val volMax = (maxVolume * 100).toInt()
                var curVolume = (muteVolume * 100).toInt()
                val delayTime = (DEFAULT_DELAY_MS / (maxVolume * 10)).toInt()
                while (curVolume < volMax && this@launch.isActive) {
                    BRIVALORService.player?.setVolume(curVolume.toVolume())
                    curVolume += 10
                    Thread.sleep(delayTime.toLong())
                }
                BRIVALORService.player?.setVolume(maxVolume)
            }.onFailure { throwable ->
                KKDebug.error(TAG, Log.getStackTraceString(throwable))
            }
        }
    }

    /**
     * Only one listener is held; a new one replaces the old one.
     */
    fun setListener(livePlayerListener: LivePlayerListener) {
        listener = livePlayerListener
    }

    /**
     * Both flags are cleared first, so the next session starts unmuted regardless of earlier mute
     * calls.
     */
    fun close() {
        KKDebug.info(TAG, "close")
        systemMuted = false
        liveMuted = false
        releaseStage()
    }

    fun isMuted(): Boolean {
        return systemMuted || liveMuted
    }

    /**
     * false when no audio stream has been received or the stage was released.
     */
    fun isAudioEnabled(): Boolean = audioStream?.let {
        !it.muted
    } ?: false

    fun isJoined() = joined

    //region Stage.Strategy implementation
    override fun shouldSubscribeToParticipant(stage: Stage, info: ParticipantInfo) = Stage.SubscribeType.AUDIO_ONLY

    /**
     * The stage never publishes local media; only the remote audio is received.
     */
    override fun shouldPublishFromParticipant(stage: Stage, info: ParticipantInfo) = false

    override fun stageStreamsToPublishForParticipant(stage: Stage, participantInfo: ParticipantInfo): MutableList<LocalStageStream> = mutableListOf()

    /**
     * Uses the SDK's default subscribe configuration.
     */
    override fun subscribeConfigrationForParticipant(stage: Stage, participantInfo: ParticipantInfo): SubscribeConfiguration = super.subscribeConfigrationForParticipant(stage, participantInfo)

    //endregion
    //region StageRenderer implementation
    override fun onParticipantJoined(stage: Stage, participantInfo: ParticipantInfo) {
        super.onParticipantJoined(stage, participantInfo)
    }

    override fun onParticipantLeft(stage: Stage, participantInfo: ParticipantInfo) {
        super.onParticipantLeft(stage, participantInfo)
    }

    /**
     * Only logs the state; teardown on failure happens in onError.
     */
    override fun onConnectionStateChanged(stage: Stage, connectionState: Stage.ConnectionState, exception: BroadcastException?) {
        val state = connectionState.name
        val errorType = exception?.error?.name
        val errorCode = exception?.error?.errorCode
        val errorMessage = exception?.message
        val errorDetail = exception?.detail
        KKDebug.error(TAG, "onConnectionStateChanged -> ConnectionState = $state, errorType = $errorType errorCode = $errorCode, errorMessage = $errorMessage, errorDetail = $errorDetail")
    }

    /**
     * Tears down the stage and restores the player volume before reporting the failure.
     */
    override fun onError(exception: BroadcastException) {
        KKDebug.error(TAG, "onError -> errorType = ${exception.error.name} errorCode = ${exception.error.errorCode}, errorMessage = ${exception.message}, errorDetail = ${exception.detail}")
        KKDebug.error(TAG, exception)
        releaseStage()
        listener?.onPlaybackFailed()
    }

    override fun onParticipantPublishStateChanged(stage: Stage, participantInfo: ParticipantInfo, publishState: Stage.PublishState) {
        KKDebug.debug(TAG, "onParticipantPublishStateChanged -> participantId = ${participantInfo.participantId}, publishState = ${publishState.name}")
        // Remembers the publisher so its later NOT_PUBLISHED event can be matched.
        if (publishState == Stage.PublishState.PUBLISHED) {
            publishingParticipantId = participantInfo.participantId
        }

        // Only the remembered publisher stopping ends playback; other participants leaving do not.
        if (publishingParticipantId == participantInfo.participantId && publishState == Stage.PublishState.NOT_PUBLISHED) {
            releaseStage()
            fadeVolumeUp()
        }
    }

    /**
     * Subscribe state changes are ignored.
     */
    override fun onParticipantSubscribeStateChanged(stage: Stage, participantInfo: ParticipantInfo, subscribeState: Stage.SubscribeState) {}

    override fun onStreamsAdded(stage: Stage, participantInfo: ParticipantInfo, streams: MutableList<StageStream>) {
        handleStreamUpdate("onStreamsAdded", participantInfo, streams)
    }

    override fun onStreamsMutedChanged(stage: Stage, participantInfo: ParticipantInfo, streams: MutableList<StageStream>) {
        handleStreamUpdate("onStreamsMutedChanged", participantInfo, streams)
    }

    override fun onStreamsRemoved(stage: Stage, participantInfo: ParticipantInfo, streams: MutableList<StageStream>) {
        // Removal only logs; volume and listener updates happen in handleStreamUpdate.
        KKDebug.debug(TAG, "onStreamsRemoved -> participantId = ${participantInfo.participantId}")
    }

    //endregion
    /*
    * ==================================
    * Internal listener
    * ==================================
    * */

    fun clearListener() {
        listener = null
    }

    fun setLiveMute(value: Boolean) {
        KKDebug.info(TAG, "setLiveMute : $value")

        // A system mute takes priority, so the live mute request is dropped and liveMuted stays
        // unchanged.
        if (systemMuted) {
            return
        }

        liveMuted = value
        applyMute(value)

        // After applyMute(true) the stream is released, so this is false. Only an unmute with an
        // unmuted stream reaches setVolume, which sets muteVolume.
        if (isAudioEnabled()) {
            BRIVALORService.player?.setVolume(if (value) maxVolume else muteVolume)
        }
    }

    fun setJoined(value: Boolean) {
        joined = value
    }

    fun setSystemMute(value: Boolean) {
        KKDebug.debug(TAG, "setSystemMuteLive : $value")
        // The flag is always recorded, so isMuted reflects it even when it is not applied.
        systemMuted = value

        if (liveMuted) {
            return
        }
        applyMute(value)
    }

    fun startLive(participantInfo: FollowerParticipantInfo?) {
        hostParticipant = participantInfo
        val participantToken = participantInfo?.participantToken

        // A null FollowerParticipantInfo also lands here, because its token is then null.
        if (participantToken.isNullOrBlank()) {
            KKDebug.error(TAG, "hostParticipantToken isNullOrBlank")
            listener?.onPlaybackFailed()
        } else {
            KKDebug.info(TAG, "startLive -> participantId = ${participantInfo?.participantId}")
            try {
                // Releases any earlier stage so two stages do not run at once; leave is not called
                // here.
                stage?.release()
                StageAudioManager.getInstance(KKApp.appContext).setPreset(StageAudioManager.UseCasePreset.STUDIO)
                // This object serves as the strategy passed to the constructor and as the
                // renderer, so the Stage's callbacks come back here.
                stage = Stage(KKApp.appContext, participantToken, this).apply {
                    addRenderer(this@LivePlayer)
                    join()
                }
                joined = true
            } catch (error: Throwable) {
                KKDebug.error(TAG, error)
                // Clears any partly built stage and restores the player volume before reporting.
                releaseStage()
                listener?.onPlaybackFailed()
            }
        }
    }
}
