/*
 * Fades a player's volume in or out in 0.1 steps on the main coroutine scope. fadeIn and fadeOut
 * record the direction and call processFadeEffect, which cancels any running fade and launches a
 * stepping loop that ends in applyVolumeAndNotify. The volume, cancel flag and fade status persist
 * between runs, so an interrupted fade is resumed from its last level.
 */
package com.brivalor.service.media

import com.brivalor.library.utils.KKDebug
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MediaEffectController(private var player: BRIVALORMediaPlayer?) : CoroutineScope {
    companion object {
        private const val FADE_DURATION_MS = 300
        private const val TAG = "MediaEffectController"
    }

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private var fadeJob: Job? = null
    private var isCancelled = false
    private var volume = 0f
    private var fadeStatus = FadeStatus.NORMAL
    private var maxVolume = 1.0f

    interface FadeCallback {
        fun onFinished()
    }

    private enum class FadeStatus {
        NORMAL,
        FADE_IN,
        FADE_OUT
    }

    /**
     * Fade-out ends at 0 and fade-in at the given volume. With no player, the callback is never
     * called; otherwise it runs in a newly launched coroutine rather than inline.
     */
    private fun applyVolumeAndNotify(isFadeOut: Boolean, volume: Float, callback: FadeCallback?) {
        val player = player
        if (player == null) {
            KKDebug.warning(TAG, "Player is null, don't execute this function.")
            return
        }
        player.setVolume(if (isFadeOut) 0.0f else volume)
        launch {
            callback?.onFinished()
        }
    }

    private fun processFadeEffect(maxVolume: Float, callback: FadeCallback?, isFadeOut: Boolean) {
        KKDebug.debug(TAG, "processFadeEffect -> fadingStatus = $fadeStatus")
        // Values below 0.1 truncate to zero steps, which would divide by zero below, so the fade
        // is skipped and the callback is called at once.
        if ((10 * maxVolume).toInt() == 0) {
            KKDebug.warning(TAG, "maxVolume is too small.")
            fadeStatus = FadeStatus.NORMAL
            callback?.onFinished()
            return
        }
        cancelFade()
        fadeJob = launch {
            isCancelled = false
            val startVolume = if (isFadeOut) maxVolume else 0.0f
            // Spreads 300 ms over one step per 0.1 of volume: 1.0 gives 10 steps of 30 ms, and 0.5
            // gives 5 steps of 60 ms.
            val volumeStepPeriod = FADE_DURATION_MS / (maxVolume * 10).toInt()
            // Continue from the current volume when it is still in range, otherwise start from the edge
            volume = if (volume > 0f && volume <= maxVolume) volume else startVolume
            while (volume in 0.0f..maxVolume && !isCancelled) {
                player?.setVolume(volume)
                volume += if (isFadeOut) -0.1f else 0.1f
                try {
                    delay(volumeStepPeriod.toLong())
                } catch (e: Exception) {
                    break
                }
            }
            if (!isCancelled) {
                applyVolumeAndNotify(isFadeOut, maxVolume, callback)
                fadeStatus = FadeStatus.NORMAL
                fadeJob = null
            }
        }
    }

    private fun cancelFade() {
        fadeJob?.let {
            isCancelled = true
            it.cancel()
        }
    }

    fun release() {
        cancelFade()
        player = null
    }

    fun fadeIn(targetVolume: Float) {
        if (fadeStatus == FadeStatus.FADE_IN) {
            return
        }
        fadeStatus = FadeStatus.FADE_IN
        processFadeEffect(targetVolume, null, false)
    }

    /**
     * Always fades down from the value stored by setMaxVolume (1.0 by default), and a second call
     * while already fading out is ignored.
     */
    fun fadeOut(callback: FadeCallback?) {
        if (fadeStatus == FadeStatus.FADE_OUT) {
            return
        }
        fadeStatus = FadeStatus.FADE_OUT
        processFadeEffect(maxVolume, callback, true)
    }

    fun setMaxVolume(maxVolume: Float) {
        this.maxVolume = maxVolume
    }
}
