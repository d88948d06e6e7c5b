/*
 * Reads and writes the crossfade duration in UserPreferences for a view that shows both the stored
 * value and the current duration.
 */
package com.brivalor.settings.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivalor.service.preferences.UserPreferences

class CrossFadeSettingsPresenter(
    private val settingsPrefs: UserPreferences
) : DefaultLifecycleObserver {

    interface CrossFadeSettingsView {
        fun showSavedValue(value: Int)
        fun showDuration(value: Int)
    }

    private var view: CrossFadeSettingsView? = null

    fun attachView(view: CrossFadeSettingsView) {
        this.view = view
    }

    fun setCrossFadeDuration(duration: Int) {
        settingsPrefs.setCrossfadeDuration(duration)
        // Only showDuration is updated here; showSavedValue is called only from onStart, which
        // passes the same number to both.
        view?.showDuration(duration)
    }

    fun detachView() {
        view = null
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val duration = settingsPrefs.crossfadeDuration
        view?.showSavedValue(duration)
        view?.showDuration(duration)

    }
}
