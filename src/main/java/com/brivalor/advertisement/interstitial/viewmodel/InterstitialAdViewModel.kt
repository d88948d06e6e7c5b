/*
 * Runs an interstitial ad screen. It reads the current ad from AdFragmentHost, exposes title,
 * subtitle and countdown state as StateFlows, and emits Close events on a SharedFlow. As a
 * lifecycle observer it loads ad info on ON_CREATE, starts a coroutine countdown on ON_START and
 * cancels it on ON_PAUSE or ON_DESTROY. The countdown runs only while isResumed is true and an end
 * time is set. At zero, auto-close ads close with reason DONE, while other ads become skippable.
 * closeReason is set before each Close so that reportAdClosed can hand it to the ad's onBind.
 */
package com.brivalor.advertisement.interstitial.viewmodel

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ad.AdAction
import app.ads.AdFragmentHost
import app.view.ViewLifecycle
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InterstitialAdViewModel(private val advertisementManager: AdFragmentHost) : ViewModel(), LifecycleEventObserver {
    /**
     * This holds at most one countdown loop. A null or finished job lets startCountdown launch a
     * new one.
     */
    private var countdownJob: Job? = null
    /**
     * Wall-clock deadline in milliseconds. It stays 0 until scheduled, which blocks
     * startCountdown.
     */
    private var countdownEndTime = 0L
    private var countdownEnabled = false
    var isResumed = false
        set(value) {
            field = value
            // Each assignment, true or false, restarts the deadline from now. With no current ad
            // the seconds are 0, so a started loop ends on its first tick.
            scheduleExpiry(getAdInfo()?.countdownSeconds ?: 0L)
            startCountdown()
        }
    private fun calculateRemainingMillis(endTime: Long): Long {
        return endTime - System.currentTimeMillis()
    }

    private fun scheduleExpiry(seconds: Long) {
        countdownEndTime = System.currentTimeMillis() + seconds * 1000
    }

    private fun startCountdown() {
        // Prevents a second concurrent loop, a loop with no deadline, and a loop while not
        // resumed.
        if (countdownJob?.isActive == true || countdownEndTime <= 0 || !isResumed) {
            return
        }
        countdownJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                val remainingMillis = calculateRemainingMillis(countdownEndTime)
                _skipInfo.value = SkipInfo(
                    countDown = ceil(remainingMillis.div(1000.0f)).toInt(),
                    showCountDown = remainingMillis > 0 || !countdownEnabled,
                    isAutoClose = countdownEnabled,
                    isSkippable = !countdownEnabled && remainingMillis <= 0
                )
                // Tick once per second, then faster during the last second
                when {
                    // Only auto-close ads emit Close here. For the others the loop just ends,
                    // leaving isSkippable true for onSkip or back.
                    remainingMillis <= 0 -> {
                        if (countdownEnabled) {
                            closeReason = AdAction.DONE
                            emitActionEvent(ActionEvent.Close)
                        }
                        break
                    }

                    // With 2500 ms left the loop sleeps 1000 ms, then 1000 ms again at 1500, then
                    // takes 100 ms steps from 500. Zero is therefore reached within about 100 ms.
                    remainingMillis > 1000 -> {
                        delay(1000)
                    }

                    else -> {
                        delay(100)
                    }
                }
            }
        }
    }

    /**
     * The deadline is not cleared here, so ON_START resumes against the same wall-clock end time,
     * and time spent paused still counts.
     */
    private fun stopCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun emitActionEvent(event: ActionEvent): Job {
        // The SharedFlow has no replay or buffer. emit waits for current collectors and drops the
        // event if none are subscribed.
        return viewModelScope.launch {
            _actions.emit(event)
        }
    }

    private fun createAdController(): ViewLifecycle? {
        return advertisementManager.getAd(getAdInfo()?.posId ?: "")
    }

    private fun getAdInfo() = advertisementManager.getCurrentAd()
    /**
     * Back and skip are allowed only while resumed and strictly after the deadline.
     */
    private fun isSkipEnabled() = isResumed && System.currentTimeMillis() > countdownEndTime
    private fun applyAdInfo() {
        getAdInfo()?.run {
            _title.value = coverImageUrl
            _subtitle.value = actionText
            // The auto-close flag is stored before the countdown starts so that the first tick
            // already uses it.
            countdownEnabled = isAutoClose
            scheduleExpiry(countdownSeconds)
            startCountdown()
        } ?: let {
            // With no current ad the screen closes at once with reason NONE.
            closeReason = AdAction.NONE
            emitActionEvent(ActionEvent.Close)
        }
    }

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()
    private val _subtitle = MutableStateFlow("")
    val subtitle: StateFlow<String> = _subtitle.asStateFlow()
    private val _skipInfo = MutableStateFlow(SkipInfo())
    val skipInfo: StateFlow<SkipInfo> = _skipInfo.asStateFlow()
    private val _actions = MutableSharedFlow<ActionEvent>()
    val actions: SharedFlow<ActionEvent> = _actions.asSharedFlow()

    /**
     * Stays NONE until a close path overwrites it just before emitting Close.
     */
    private var closeReason = AdAction.NONE
    fun registerClickViews(view: View, clickViews: Set<View>) {
        createAdController()?.onShow(view, clickViews)
    }

    fun onBackPressed() {
        if (isSkipEnabled()) {
            closeReason = AdAction.BACK
            emitActionEvent(ActionEvent.Close)
        }
    }

    fun onSkip() {
        if (isSkipEnabled()) {
            closeReason = AdAction.SKIP
            // Cancels the loop first so that it cannot publish another tick after the skip.
            stopCountdown()
            emitActionEvent(ActionEvent.Close)
            createAdController()?.onHide()
        }
    }

    fun reportAdClosed() {
        // Reports the most recently set reason, or NONE if no close path ran.
        createAdController()?.onBind(closeReason)
    }

    fun pauseAd() {
        createAdController()?.onPause()
    }

    fun resumeAd() {
        createAdController()?.onResume()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> applyAdInfo()
            Lifecycle.Event.ON_START -> startCountdown()
            Lifecycle.Event.ON_PAUSE -> stopCountdown()
            Lifecycle.Event.ON_DESTROY -> stopCountdown()
            else -> Unit
        }
    }

    /**
     * Every field holds its default until the countdown loop publishes its first value.
     */
    data class SkipInfo(
        val countDown: Int = 0,
        val showCountDown: Boolean = false,
        val isAutoClose: Boolean = false,
        val isSkippable: Boolean = false
    )

    sealed class ActionEvent {
        object Close : ActionEvent()
    }
}
