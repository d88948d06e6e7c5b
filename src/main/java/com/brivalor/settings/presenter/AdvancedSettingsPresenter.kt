/*
 * Backs the advanced settings screen. Each toggle flips one flag in UserPreferences, pushes the
 * matching change to the player when one was supplied, and rebuilds the item list through refresh.
 * resetCpl asks CPLController for a forced sync and limits it with a timestamp kept in the same
 * preferences.
 */
package com.brivalor.settings.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.settings.SettingsItem
import app.settings.items.AdvancedSettingsProvider
import com.brivalor.library.media.PlaybackEngine
import com.brivalor.service.controller.CPLController
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.ProtocolHelper

@Deprecated("Use AdvancedSettingsViewModel instead, as we're moving to MVVM.", ReplaceWith("AdvancedSettingsViewModel"))
class AdvancedSettingsPresenter(
    private val player: KKPlayerMiddle?,
    private val settingsPrefs: UserPreferences,
    private val cplController: CPLController,
    private val advancedSettingsManager: AdvancedSettingsProvider
) : DefaultLifecycleObserver {

    private var view: AdvancedSettingsView? = null

    fun attachView(view: AdvancedSettingsView) {
        this.view = view
    }

    fun resetCpl() {
        val currentTime = System.currentTimeMillis()
        // Time since the last forced pull. For a pull 30 minutes ago this gives 1,800,000 ms,
        // which is below 3,600,000, so the toast is shown and nothing runs.
        val interval = currentTime - settingsPrefs.getForcePullAllTimeMillis()
        val dt = ONE_HOUR

        if (interval < dt) {
            view?.showToast("Operations are too frequent. Please try again later.")
        } else if (cplController.isRunning()) {
            view?.showToast("Wait a minute.")
        } else {
            cplController.forceSync()
            // The timestamp is stored only after forceSync is requested, so a rejected or busy
            // attempt does not restart the hour.
            settingsPrefs.setForcePullAllTimeMillis(System.currentTimeMillis())
        }
    }

    fun toggleFlag() {
        val isHttp2 = !settingsPrefs.isNetworkProtocolHttp2()
        // The flag is written before selectProtocol is called, and the preference changes even
        // when player is null.
        settingsPrefs.setIsNetworkProtocolHttp2(isHttp2)
        player?.setNetworkProtocol(ProtocolHelper.selectProtocol())
        refresh()
    }

    fun toggleExoMusic() {
        val isEnabled = settingsPrefs.isFallbackToProxyPlayback()
        // If fallback is currently off, EXOMUSIC is picked and the preference turns on. If it is
        // on, NORMAL is picked and the preference turns off.
        val playbackType = if (!isEnabled) PlaybackEngine.PlaybackType.EXOMUSIC else PlaybackEngine.PlaybackType.NORMAL
        player?.setPlaybackType(playbackType, true)
        settingsPrefs.setIsFallbackToProxyPlayback(!isEnabled)
        refresh()
    }

    fun toggleOtherFlag() {
        settingsPrefs.setIsRecognitionAdvancedFunctions(!settingsPrefs.isRecognitionAdvancedFunctions())
        refresh()
    }

    fun detachView() {
        view = null
    }

    private fun refresh() {
        view?.showItems(advancedSettingsManager.buildItems())
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        refresh()
    }

    interface AdvancedSettingsView {
        fun showItems(items: List<SettingsItem>)
        fun showToast(message: String)
    }

    companion object {
        private const val ONE_HOUR = 60 * 60 * 1000L
    }
}
