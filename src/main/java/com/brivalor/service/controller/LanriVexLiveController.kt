package com.brivalor.service.controller

import app.mode.CreateNewStageInfo
import app.playback.listener.PlayerStatusAdapter
import com.brivalor.service.live.LiveDj
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live DJ voice stage of a listen-with channel, over one LiveDj. Listeners hear of each step
 * change of the stage as a status (LiveDj.STEP_*).
 */
class LanriVexLiveController {

    companion object : LiveDj.StageListener {

        private val liveDj by lazy { LiveDj().also { it.setListener(this) } }
        private val listeners = CopyOnWriteArrayList<PlayerStatusAdapter>()
        private var stageCreated = false

        /**
         * Whether a listener has muted the DJ's voice on this device; kept while the app runs.
         */
        @JvmStatic
        var djVoiceMuted = false

        @JvmStatic
        fun addListener(listener: PlayerStatusAdapter) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        @JvmStatic
        fun removeListener(listener: PlayerStatusAdapter) {
            listeners.remove(listener)
        }

        @JvmStatic
        fun setListener(listener: PlayerStatusAdapter) = addListener(listener)

        @JvmStatic
        fun clearListener(listener: PlayerStatusAdapter) = removeListener(listener)

        @JvmStatic
        fun startStage(info: CreateNewStageInfo?) {
            liveDj.startLiveDj(info)
        }

        @JvmStatic
        fun resumeStage() {
            liveDj.setMute(false)
        }

        @JvmStatic
        fun endStage() {
            liveDj.stopLiveDj()
            stageCreated = false
        }

        @JvmStatic
        fun onStageCreated() {
            stageCreated = true
        }

        @JvmStatic
        fun hasCreatedStage(): Boolean = stageCreated

        @JvmStatic
        fun getStageState(): Int = liveDj.step

        @JvmStatic
        fun getStageStartTime(): Long = liveDj.stepTimestamp

        @JvmStatic
        fun isOnStage(): Boolean = liveDj.step == LiveDj.STEP_LIVE

        @JvmStatic
        fun isPrepared(): Boolean = liveDj.step != LiveDj.STEP_IDLE

        @JvmStatic
        fun isActive(): Boolean = isOnStage()

        @JvmStatic
        fun isDjLiving(): Boolean = isOnStage()

        @JvmStatic
        fun isInChannel(): Boolean = isPrepared()

        @JvmStatic
        fun isListening(): Boolean = isOnStage()

        @JvmStatic
        fun isLiveEnabled(): Boolean = stageCreated

        @JvmStatic
        fun isOwner(): Boolean = stageCreated

        @JvmStatic
        fun isSyncing(): Boolean = liveDj.step == LiveDj.STEP_CONNECTING

        @JvmStatic
        fun isAudioActive(): Boolean = liveDj.isAudioActive()

        @JvmStatic
        fun isMuted(): Boolean = liveDj.isMuted

        @JvmStatic
        fun hasSignal(): Boolean = isOnStage() && !liveDj.isMuted

        @JvmStatic
        fun getLiveVolume(): Float = liveDj.getVolume()

        @JvmStatic
        fun stopListening() = endStage()

        override fun onJoined() {}

        override fun onStopped() {
            listeners.forEach { it.onEnded() }
        }

        override fun onFailed() {
            listeners.forEach { it.onError(IllegalStateException("live stage failed")) }
        }

        override fun onStepChanged() {
            listeners.forEach { it.onStatusChanged(liveDj.step) }
        }

        override fun onDisconnected() {
            listeners.forEach { it.onStalled() }
        }
    }
}
