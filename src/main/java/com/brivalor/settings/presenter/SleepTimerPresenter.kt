/*
 * Connects SleepTimerController to a view. attachView registers a listener that forwards ticks and
 * stops, and detachView must unregister it so the controller no longer calls into the presenter.
 */
package com.brivalor.settings.presenter

import com.brivalor.service.controller.SleepTimerController
import com.brivalor.service.preferences.PreferenceManager2

class SleepTimerPresenter {
    interface SleepTimerView {
        fun showSavedTimer(timer : Int)
        fun showRemainingSeconds(seconds: Int)
        fun setTimerActive(active: Boolean)
    }

    private var view: SleepTimerView? = null

    private val timerCallback = object: SleepTimerController.SleepTimerListener {
        // Integer division drops partial seconds, so 1999 ms shows as 1.
        override fun onTick(remainMillionSec: Long) = view?.showRemainingSeconds((remainMillionSec / 1000).toInt()) ?: Unit

        override fun onFinish() = view?.setTimerActive(false) ?: Unit

        override fun onStop() = view?.setTimerActive(false) ?: Unit

    }

    fun attachView(view: SleepTimerView) {
        this.view = view
        SleepTimerController.addListener(timerCallback)

        view.setTimerActive(SleepTimerController.isRunning)
    }

    fun detachView() {
        this.view = null
        SleepTimerController.removeListener(timerCallback)
    }

    fun getSavedTimer() = PreferenceManager2.getUserScopedStoreN().getSleepTimerDuration()

    fun setTimer(durationSec: Int) {
        // A zero or negative duration starts nothing but is still saved as the preferred duration.
        if (durationSec > 0) {
            SleepTimerController.start(durationSec * 1000)
            view?.showRemainingSeconds(durationSec)
            view?.setTimerActive(true)
        }
        PreferenceManager2.getUserScopedStoreN().setSleepTimerDuration(durationSec)
    }

    /**
     * Changes no view state directly; only the listener's onFinish or onStop marks the timer
     * inactive.
     */
    fun cancelTimer() {
        SleepTimerController.stop()
    }
}
