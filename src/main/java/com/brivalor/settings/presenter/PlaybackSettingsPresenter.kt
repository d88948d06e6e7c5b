/*
 * Presenter for the playback settings screen: it holds an optional view and re-renders the whole
 * item list from playbackSettingsManager.buildItems whenever a setting changes, a sleep-timer
 * event fires or the login state changes. Each toggle follows the same path: read the current
 * preference, write the flipped value, push it to BRIVALORService.player where relevant,
 * re-render, and for some toggles log the switch to SettingsTracker. Mode selection for
 * equalizerModule goes through onSleepModeSelected, which either asks the view to confirm or
 * applies the mode through setSleepTimerMode. onStart renders and attaches both listeners, and
 * onStop detaches them and records when the screen was closed.
 */
package com.brivalor.settings.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.playback.listener.LoginStateListener
import app.settings.SettingsItem
import app.settings.items.PlaybackSettingsList
import app.tracking.SettingsTracker
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.BluetoothController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.controller.SleepTimerController
import com.brivalor.service.preferences.TutorialPreferences
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.AudioEffectHelper

class PlaybackSettingsPresenter(
    private val playbackSettingsManager: PlaybackSettingsList,
    private val sleepTimerController: SleepTimerController,
    private val bluetoothController: BluetoothController,
    private val loginController: PlaybackService,
    private val settingsPrefs: UserPreferences,
    private val tutorialPrefs: TutorialPreferences
) : DefaultLifecycleObserver {

    /**
     * Every timer event re-renders the list; only onTick passes the remaining milliseconds, while
     * finish and stop render with the default of 0.
     */
    private val sleepTimerListener = object : SleepTimerController.SleepTimerListener {
        override fun onTick(millisUntilFinished: Long) {
            showSleepTimer(millisUntilFinished)
        }

        override fun onFinish() {
            showSleepTimer()
        }

        override fun onStop() {
            showSleepTimer()
        }
    }

    /**
     * Any login outcome re-renders the list with 0 remaining milliseconds, so the items reflect
     * the new account state.
     */
    private val loginListener = object : LoginStateListener {
        override fun onLogin() {
            showSleepTimer()
        }

        override fun onLogout() {
            showSleepTimer()
        }

        override fun onLoginFailed() {
            showSleepTimer()
        }
    }

    /**
     * Set by setView and cleared by detachView; every call on it is null-safe, so events that
     * arrive while no view is attached are dropped.
     */
    private var view: PlaybackSettingsView? = null

    /**
     * Runs either at once or after the user confirms the dialog. If equalizerModule is 0 and
     * AudioEffectHelper allows the panel, the equalizer is reset and the view shows it was
     * cleared; in every other case the view only shows a playback change.
     */
    private fun runDeferredCheck() {
        val isAutoStop = settingsPrefs.equalizerModule == 0
        if (isAutoStop && AudioEffectHelper.canShowEqualizerPanel(KKApp.getInstance())) {
            resetSleepTimer()
            view?.showAutoStopCleared()
        } else {
            view?.showPlaybackChanged()
        }
    }

    /**
     * Despite the name, this rebuilds the full item list; onTick is the only caller that passes a
     * non-zero value.
     */
    private fun showSleepTimer(millisUntilExpired: Long = 0) {
        view?.showItems(playbackSettingsManager.buildItems(millisUntilExpired))
    }

    /**
     * Writes 0 and then reads it back from the preferences, so the player gets the stored value;
     * if no player exists, only the preferences and the list change.
     */
    private fun resetSleepTimer() {
        settingsPrefs.audioEqualizer = 0
        val service = BRIVALORService.player
        service?.setAudioEffect(settingsPrefs.audioEqualizer)
        showSleepTimer()
    }

    fun setView(view: PlaybackSettingsView) {
        this.view = view
    }

    /**
     * Stores the mode and renders before acting on it. Mode 0 resets the equalizer and renders a
     * second time, mode 1 re-applies the saved equalizer, and any other value is only stored and
     * rendered.
     */
    fun setSleepTimerMode(mode: Int) {
        settingsPrefs.equalizerModule = mode
        showSleepTimer()
        when (mode) {
            0 -> resetSleepTimer()
            1 -> {
                val service = BRIVALORService.player
                service?.setAudioEffect(settingsPrefs.audioEqualizer)
                view?.showPlaybackChanged()
            }
        }
    }

    fun refreshSleepTimerOptions() {
        val currentMode = settingsPrefs.equalizerModule
        view?.showSleepMode(currentMode)
    }

    /**
     * Wrapping the check in a Runnable lets the same code run now or later from the dialog.
     */
    fun confirmAutoStop() {
        val deferredCheck = Runnable { runDeferredCheck() }
        // The view runs the check itself once the alert has been confirmed
        if (settingsPrefs.isShowEqualizerAlert) {
            view?.showConfirmDialog(deferredCheck)
        } else {
            deferredCheck.run()
        }
    }

    /**
     * For example, if the current mode is 0, choosing 1 asks the view to confirm. Choosing 1 again
     * when it is already 1 applies it directly, and choosing 0 never needs confirmation.
     */
    fun onSleepModeSelected(mode: Int) {
        if (mode != 0 && mode != settingsPrefs.equalizerModule) {
            view?.confirmSleepMode(mode)
        } else {
            setSleepTimerMode(mode)
        }
    }

    fun resetPlaybackOptions() {
        settingsPrefs.dismissEqualizerAlert()
    }

    /**
     * The new value is computed once, so the preference, the player and the logged "on"/"off"
     * label always agree; the autoplay tip flag is reset to false on each toggle.
     */
    fun toggleAutoplay() {
        val isAutoplayEnabled = settingsPrefs.isAutoPlay
        val togglingOn = !isAutoplayEnabled
        settingsPrefs.setAutoPlay(togglingOn)
        BRIVALORService.player?.setAutoPlay(togglingOn)
        tutorialPrefs.setAutoPlayTipShown(false)
        showSleepTimer()
        SettingsTracker.logPlaySettingSwitch(
            "autoplay",
            if (togglingOn) "on" else "off"
        )
    }

    /**
     * The branch tests the old value: remote control is started when it was off and stopped when
     * it was on.
     */
    fun toggleBluetoothControl() {
        val isEnabled = settingsPrefs.isBluetoothRemoteEnabled
        settingsPrefs.setBluetoothRemoteEnabled(!isEnabled)
        if (!isEnabled) {
            bluetoothController.startRemoteControl()
        } else {
            bluetoothController.stopRemoteControl()
        }
        showSleepTimer()
    }

    /**
     * Flips isNewSongAtTop and re-renders without logging a tracking event.
     */
    fun toggleDataSaving() {
        val newValue = !settingsPrefs.isNewSongAtTop
        settingsPrefs.isNewSongAtTop = newValue
        showSleepTimer()
    }

    fun toggleAddPlaylistToTop() {
        val isEnabled = settingsPrefs.isNewPlaylistTop
        settingsPrefs.setNewPlaylistTop(!isEnabled)
        showSleepTimer()
        SettingsTracker.logPlaySettingSwitch(
            "add new playlist to top",
            if (!isEnabled) "on" else "off"
        )
    }

    /**
     * Stops the player after the setting flips, before re-rendering.
     */
    fun toggleVolumeNormalization() {
        val isEnabled = settingsPrefs.isVolumeNormalization
        settingsPrefs.setVolumeNormalization(!isEnabled)
        BRIVALORService.player?.stop()
        showSleepTimer()
        SettingsTracker.logPlaySettingSwitch(
            "volume normalization",
            if (!isEnabled) "on" else "off"
        )
    }

    fun detachView() {
        view = null
    }

    /**
     * Renders before attaching the listeners, so the screen shows the current state even before
     * the first timer tick.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        showSleepTimer()
        SleepTimerController.addListener(sleepTimerListener)
        loginController.playTrack(loginListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        loginController.enqueueTrack(loginListener)
        SleepTimerController.removeListener(sleepTimerListener)
        // Stored as milliseconds since the epoch.
        settingsPrefs.latestPlaybackSettingsClosedTime = System.currentTimeMillis()
    }

    interface PlaybackSettingsView {
        fun showConfirmDialog(action: Runnable)
        fun showPlaybackChanged()
        fun confirmSleepMode(mode: Int)
        fun showItems(items: List<SettingsItem>)
        fun showSleepMode(mode: Int)
        fun showAutoStopCleared()
    }
}
