package com.brivalor.service.controller

import android.os.CountDownTimer
import com.brivalor.service.BRIVALORService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Pauses playback when the timer the user set runs out. Listeners get a tick each second, then
 * onFinish, or onStop when the user cancels.
 */
object SleepTimerController {

    interface SleepTimerListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
        fun onStop()
    }

    private val listeners = CopyOnWriteArrayList<SleepTimerListener>()
    private var timer: CountDownTimer? = null

    @JvmField
    var isRunning = false

    /**
     * Set once the user has seen the hint about moving the timer to the now-playing page.
     */
    @JvmField
    var isMoveHintHidden = false

    @JvmStatic
    fun addListener(listener: SleepTimerListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: SleepTimerListener) {
        listeners.remove(listener)
    }

    /**
     * Replaces any running timer.
     */
    @JvmStatic
    fun start(durationMillis: Int) {
        timer?.cancel()
        isRunning = true
        timer = object : CountDownTimer(durationMillis.toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                listeners.forEach { it.onTick(millisUntilFinished) }
            }

            override fun onFinish() {
                isRunning = false
                timer = null
                BRIVALORService.player?.pause()
                listeners.forEach { it.onFinish() }
            }
        }.start()
    }

    @JvmStatic
    fun stop() {
        timer?.cancel()
        timer = null
        isRunning = false
        listeners.forEach { it.onStop() }
    }
}
