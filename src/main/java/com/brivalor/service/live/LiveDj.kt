/*
 * Runs a host's audio-only session on an Amazon IVS real-time stage. It picks a microphone,
 * publishes it as the only local stream, subscribes to other participants' audio, and reports
 * progress through StageListener and microphone peaks through VolumeListener. startLiveDj either
 * builds the session or, when one is already kept, only unmutes it. stopLiveDj mutes and then
 * either keeps the stage or leaves and releases it. The isMuted flag marks that a session exists,
 * while audioStream.muted is the real microphone mute, and together they decide the volume pushed
 * to BRIVALORService.player.
 */
package com.brivalor.service.live

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.mode.CreateNewStageInfo
import com.amazonaws.ivs.broadcast.AudioDevice
import com.amazonaws.ivs.broadcast.AudioLocalStageStream
import com.amazonaws.ivs.broadcast.Bluetooth
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.DeviceDiscovery
import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageAudioConfiguration
import com.amazonaws.ivs.broadcast.StageAudioManager
import com.amazonaws.ivs.broadcast.StageRenderer
import com.amazonaws.ivs.broadcast.StageStream
import com.brivalor.domain.repository.BroadcastRepository
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.AudioFocusController
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.controller.LoginController
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

@RequiresApi(Build.VERSION_CODES.P)
class LiveDj : Stage.Strategy, StageRenderer, KoinComponent, CoroutineScope {

    /**
     * onStepChanged fires on every step assignment, and onFailed can arrive right after onStopped
     * when startLiveDj fails.
     */
    interface StageListener {
        fun onJoined()
        fun onStopped()
        fun onFailed()
        fun onStepChanged()
        fun onDisconnected()
    }

    interface VolumeListener {

        /**
         * volume is the rounded microphone peak plus 100, sent from the stream's stats callback.
         */
        fun onVolumeChanged(volume: Int)
    }

    /**
     * Valid values for [step].
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Step

    companion object {

        private const val TAG: String = "LiveDj"
        /**
         * Player volume while the microphone is live and a headset is on; without a headset the
         * player is set to 0 instead.
         */
        private const val HEADSET_VOLUME: Float = 0.1F
        /**
         * Gain set on the chosen microphone device right after its stream is built.
         */
        private const val MIC_GAIN: Float = 1.5F
        private const val MAX_BITRATE: Int = 128000 // 128 kbps

        /**
         * Step values; only STEP_LIVE and STEP_IDLE change stepTimestamp.
         */
        const val STEP_IDLE: Int = 0
        const val STEP_CONNECTING: Int = 1
        const val STEP_LIVE: Int = 2
        const val STEP_LEAVING: Int = 3
    }

    private fun getContext(): Context {
        return KKApp.getAppContext()
    }

    private var listener: StageListener? = null
    private var volumeListener: VolumeListener? = null
    private var deviceDiscovery: DeviceDiscovery? = null
    private var stage: Stage? = null
    private var audioStream: AudioLocalStageStream? = null
    private var isHeadsetOn: Boolean = false
    /**
     * True from a successful startLiveDj until stopLiveDj does a full release; it marks a kept
     * stage session, not a muted microphone.
     */
    var isMuted: Boolean = false
        private set

    var stepTimestamp: Long = 0L
        private set

    /**
     * Every assignment, even of the same value, notifies onStepChanged; LIVE records the current
     * time, IDLE clears it, and CONNECTING or LEAVING only log and keep the old timestamp.
     */
    @Step
    var step: Int = STEP_IDLE
        set(value) {
            field = value

            when (value) {
                STEP_LIVE -> {
                    stepTimestamp = System.currentTimeMillis()
                }
                STEP_IDLE -> {
                    stepTimestamp = 0L
                }
                else -> {
                    KKDebug.info(TAG, "Do nothing with this step -> $value")
                }
            }

            listener?.onStepChanged()
        }

    init {
        // isMuted is still false here, so getVolume returns the track-based volume and that is
        // pushed to the player at construction.
        setHeadsetOn(AudioFocusController.isHeadsetOn())
    }

    /* Interface - Stage.Strategy */

    override fun shouldSubscribeToParticipant(stage: Stage, info: ParticipantInfo): Stage.SubscribeType {
        // Remote participants are received as audio only.
        return Stage.SubscribeType.AUDIO_ONLY
    }

    /**
     * Publishing is always allowed; what gets published is whatever localStreams holds when the
     * SDK asks.
     */
    override fun shouldPublishFromParticipant(stage: Stage, info: ParticipantInfo): Boolean {
        return true
    }

    /**
     * 初始化完之後才會知道 Local DJ 長什麼樣子
     */
    private val localStreams: MutableList<LocalStageStream> = mutableListOf()

    /**
     * The same list object is returned each time, so startLiveDj refills it before join, and
     * setMutedState calls refreshStrategy so the SDK asks again.
     */
    override fun stageStreamsToPublishForParticipant(stage: Stage, info: ParticipantInfo): MutableList<LocalStageStream> {
        return localStreams
    }

    /* Interface - StageRenderer */

    override fun onConnectionStateChanged(stage: Stage, state: Stage.ConnectionState, e: BroadcastException?) {
        val connectionState = state.name
        val errorType = e?.error?.name
        val errorCode = e?.error?.errorCode
        val errorMessage = e?.message
        val errorDetail = e?.detail
        KKDebug.error(TAG, "onConnectionStateChanged -> ConnectionState = $connectionState, errorType = $errorType errorCode = $errorCode, errorMessage = $errorMessage, errorDetail = $errorDetail")

        // Only DISCONNECTED reaches the listener; every other state, with any error, is only
        // logged.
        if (state === Stage.ConnectionState.DISCONNECTED) {
            listener?.onDisconnected()
        }
    }

    /**
     * Any SDK error sends onFailed and then tears down through stopLiveDj, which ends with
     * onStopped or, for a logged-out user with a session, only mutes.
     */
    override fun onError(exception: BroadcastException) {
        val errorType = exception.error.name
        val errorCode = exception.error.errorCode
        val errorMessage = exception.message
        val errorDetail = exception.detail

        KKDebug.error(TAG, "onError -> errorType = $errorType errorCode = $errorCode, errorMessage = $errorMessage, errorDetail = $errorDetail")
        KKDebug.error(TAG, exception)

        listener?.onFailed()
        stopLiveDj()
    }

    override fun onParticipantPublishStateChanged(stage: Stage, participantInfo: ParticipantInfo, publishState: Stage.PublishState) {
        KKDebug.debug(TAG, "onParticipantPublishStateChanged -> participantId = ${participantInfo.participantId}, publishState = ${publishState.name}")
    }

    override fun onParticipantSubscribeStateChanged(stage: Stage, participantInfo: ParticipantInfo, subscribeState: Stage.SubscribeState) {
        KKDebug.debug(TAG, "onParticipantSubscribeStateChanged -> participantId = ${participantInfo.participantId}, subscribeState = ${subscribeState.name}")
    }

    override fun onStreamsAdded(stage: Stage, participantInfo: ParticipantInfo, streams: MutableList<StageStream>) {
        KKDebug.debug(TAG, "onStreamsAdded -> participantId = ${participantInfo.participantId}")
    }

    override fun onStreamsRemoved(stage: Stage, participantInfo: ParticipantInfo, streams: MutableList<StageStream>) {
        KKDebug.debug(TAG, "onStreamsRemoved -> participantId = ${participantInfo.participantId}")
    }

    /* Public functions */

    fun setListener(listener: StageListener?) {
        this.listener = listener
    }

    fun clearVolumeListener() {
        volumeListener = null
    }

    fun clearListener() {
        listener = null
    }

    /**
     * The guard avoids a redundant onStepChanged when the step is already idle.
     */
    fun resetStep() {
        if (step != STEP_IDLE) {
            step = STEP_IDLE
        }
    }

    fun stopLiveDj() {
        KKDebug.info(TAG, "stopLiveDj")

        // Muting first makes isAudioActive false, so the player returns to the track volume before
        // anything is released.
        setMute(isMute = true)
        // For a logged-out user with a running session, only the microphone is muted; the stage
        // stays joined and isMuted stays true, so the next startLiveDj just unmutes.
        if (!LoginController.isLoggedIn() && isMuted) {
            KKDebug.info(TAG, "Just Mute IVS")
            stepTimestamp = 0L
            listener?.onStopped()
            return
        }

        // Release errors are logged and sent as onFailed, but the state below is still reset and
        // onStopped is still sent.
        try {
            KKDebug.info(TAG, "Release IVS SDK")
            stage?.apply {
                leave()
                release()
            }
            // With the reference cleared, setMutedState below skips refreshStrategy.
            stage = null
            deviceDiscovery?.release()
            deviceDiscovery = null
            Bluetooth.stopBluetoothSco(getContext())
        } catch (th: Throwable) {
            KKDebug.error(TAG, th)
            listener?.onFailed()
        }

        setMutedState(isMuted = false)
        stepTimestamp = 0L
        listener?.onStopped()
    }

    /**
     * A null or empty id only logs; otherwise repository.observeDetail is collected on the main
     * scope, each emission logged as success and any exception logged as an error.
     */
    fun deleteStage(channelId: String?) {
        if (channelId.isNullOrEmpty()) {
            KKDebug.warning(TAG, "channelId is empty")
        } else {
            launch {
                repository.observeDetail(channelId)
                    .catch { ex -> KKDebug.error(TAG, ex) }
                    .collect { KKDebug.info(TAG, "Delete Stage Success") }
            }
        }
    }

    /**
     * For example, a live microphone with a headset gives 0.1 and without one gives 0; otherwise a
     * playing track's normalizedVolume is used when the live-volume preference is on, else 1.
     */
    fun getVolume(): Float {
        return if (isAudioActive()) {
            if (isHeadsetOn) HEADSET_VOLUME else 0F
        } else {
            val currentTrack = BRIVALORService.player?.playingTrack

            if (currentTrack != null && PreferenceManager2.userScopedStoreN.isLiveVolumeEnabled()) {
                currentTrack.normalizedVolume
            } else {
                1F
            }
        }
    }

    fun isAudioActive(): Boolean {
        // False when there is no stream, because null is not equal to false.
        return isMuted && audioStream?.muted == false
    }

    fun setMute(isMute: Boolean) {
        KKDebug.debug(TAG, "setMute -> isMute = $isMute")

        audioStream?.apply {
            muted = isMute
        }

        // The mute flag is set before this call so getVolume sees the new state.
        BRIVALORService.player?.setVolume(getVolume())
    }

    fun getIsHeadset(): Boolean {
        return isHeadsetOn
    }

    fun setVolumeListener(listener: VolumeListener?) {
        volumeListener = listener
    }

    fun startLiveDj(stageInfo: CreateNewStageInfo?) {
        // A kept session is resumed by unmuting alone, without touching the stage.
        if (isMuted) {
            KKDebug.info(TAG, "Just Unmute IVS.")
            setMute(isMute = false)
            listener?.onJoined()
            return
        }

        // A null stageInfo, null hostInfo or blank token all end here with onFailed and no change
        // of state.
        if (stageInfo?.hostInfo?.hostParticipantToken.isNullOrBlank()) {
            KKDebug.error(TAG, "hostParticipantToken isNullOrBlank")
            listener?.onFailed()
            return
        }

        val stageId = stageInfo?.stageId
        val participantToken = stageInfo?.hostInfo?.hostParticipantToken
        val participantId = stageInfo?.hostInfo?.hostParticipantId

        KKDebug.debug(TAG, "startLiveDj -> stageId = $stageId, participantId = $participantId")

        try {
            // Any earlier stage and discovery are released before new ones are built.
            stage?.release()
            deviceDiscovery?.release()

            StageAudioManager.getInstance(getContext()).setPreset(StageAudioManager.UseCasePreset.STUDIO)
            Bluetooth.startBluetoothSco(getContext())

            val discovery = DeviceDiscovery(getContext())
            // Kept so stopLiveDj can release it later.
            deviceDiscovery = discovery

            // Prefer the default microphone, otherwise take the first one found
            val microphone = discovery
                .listLocalDevices()
                .filter { it.descriptor.type == Device.Descriptor.DeviceType.MICROPHONE }
                .maxByOrNull { if (it.descriptor.isDefault) 1 else 0 }
                ?.apply {
                    KKDebug.debug(TAG, "Device tag = $tag")
                } ?: throw IllegalArgumentException("It cannot find device.")

            val configuration = StageAudioConfiguration().apply {
                setMaxBitrate(MAX_BITRATE)
            }
            val stream = AudioLocalStageStream(microphone, configuration)
            audioStream = stream
            (stream.device as AudioDevice).setGain(MIC_GAIN)

            // Replaces any stream from an earlier start, so only this microphone is published.
            localStreams.clear()
            localStreams.add(stream)

            // The blank check above ensures the token is non-null here; this object serves as both
            // the strategy and the renderer.
            stage = Stage(getContext(), participantToken!!, this).apply {
                addRenderer(this@LiveDj)
                join()
            }

            // For example, a peak of -30.4 rounds to -30 and is reported as 70.
            stream.setStatsCallback { rms, peak ->
                volumeListener?.onVolumeChanged((peak.roundToInt() + 100))
            }

            // Setting the session flag only after join means a failure above leaves isMuted false.
            setMutedState(isMuted = true)
            listener?.onJoined()
        } catch (th: Throwable) {
            // Because isMuted is still false here, stopLiveDj takes the full release path and
            // sends onStopped, and onFailed follows it.
            KKDebug.error(TAG, th)

            stopLiveDj()
            listener?.onFailed()
        }
    }

    fun setHeadsetOn(isOn: Boolean) {
        // The headset state changes only the live-microphone branch of getVolume, and the new
        // volume is pushed at once.
        isHeadsetOn = isOn
        KKDebug.debug(TAG, "set isHeadsetOn to $isOn, brivalorPlayerLiveDjVolume = ${getVolume()}")

        BRIVALORService.player?.setVolume(getVolume())
    }

    /* Private functions */

    private fun setMutedState(isMuted: Boolean) {
        // refreshStrategy makes the SDK call the Strategy methods again; with no stage this step
        // does nothing.
        this.isMuted = isMuted
        stage?.refreshStrategy()
    }

    /* Coroutine */

    private val scope: CoroutineScope = MainScope()
    /**
     * Coroutines launched from this object run in a MainScope, on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /* Koin component */

    private val repository: BroadcastRepository by inject()
}
