/*
 * Runs the display settings screen, combining the item list from DisplaySettingsManager with a
 * theme tutorial flag and the floating lyrics switch. While started it listens to three sources.
 * Floating lyrics changes and theme results both rebuild the list. Account, login and logout
 * events rerun checkTutorial, which marks the tutorial pending, fetches themes or just refreshes.
 * onStop removes each listener and cancels any pending theme request.
 */
package com.brivalor.settings.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.playback.listener.LoginStateListener
import app.playback.listener.MuteEventAdapter
import app.settings.SettingsItem
import app.settings.items.DisplaySettingsManager
import app.tracking.SettingsTracker
import com.brivalor.api.implementation.extra.ThemeListApi
import com.brivalor.service.controller.FloatLyricsController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.preferences.TutorialPreferences
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.ui.KKApp

class DisplaySettingsPresenter(
    private val displaySettingsManager: DisplaySettingsManager,
    private val settingsPrefs: UserPreferences,
    private val tutorialPrefs: TutorialPreferences,
    private val floatLyricsController: FloatLyricsController,
    private val loginController: PlaybackService
) : DefaultLifecycleObserver {

    private var view: DisplaySettingsView? = null

    private val floatLyricsListener = object : MuteEventAdapter() {
        override fun onMuteChanged(isManually: Boolean) {
            refresh()
        }
    }

    private val themeListener = object : DisplaySettingsManager.DisplaySettingsListener {
        override fun onResult(theme: ThemeListApi.ThemeListResult) {
            // An empty theme list leaves both the available flag and the item list untouched.
            if (theme.themes.isNotEmpty()) {
                tutorialPrefs.setThemeAvailable(true)
                refresh()
            }
        }
    }

    private val syncListener = object : LoginStateListener {
        override fun onAccountChanged() {
            checkTutorial()
        }

        override fun onLogout() {
            checkTutorial()
        }

        override fun onLogin() {
            checkTutorial()
        }
    }

    private fun refresh() {
        view?.showItems(displaySettingsManager.buildItems())
    }

    private fun checkTutorial() {
        val serverLastChecked = settingsPrefs.lastCheckedThemeTime
        // Zero means no dismissal time has been stored yet, so the tutorial is marked pending
        // without calling fetchSettings.
        if (serverLastChecked == 0L) {
            tutorialPrefs.setTutorialPending(true)
            refresh()
        } else {
            val isTutorialPending = tutorialPrefs.isTutorialShown
            if (!isTutorialPending) {
                // The result comes back through themeListener, which is why onStart sets that
                // listener before calling checkTutorial.
                displaySettingsManager.fetchSettings()
            } else {
                refresh()
            }
        }
    }

    fun attachView(view: DisplaySettingsView) {
        this.view = view
    }

    fun onTutorialDismissed() {
        SettingsTracker.logThemeStoreClick()
        tutorialPrefs.setTutorialPending(false)
        // Stored in seconds, so 5,250 ms becomes 5; once the value is nonzero, later checkTutorial
        // calls skip the pending branch.
        settingsPrefs.lastCheckedThemeTime = System.currentTimeMillis() / 1000
    }

    fun toggleFloatLyrics() {
        val isEnabled = settingsPrefs.isFloatLyrics
        val targetState = !isEnabled
        SettingsTracker.logFloatingPlayerSwitch(if (!isEnabled) "on" else "off")
        // Neither the preference nor the list is changed here; the list is rebuilt when the
        // controller calls floatLyricsListener.onMuteChanged.
        floatLyricsController.setFloatLyricsEnabled(KKApp.context, targetState)
    }

    fun detachView() {
        view = null
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        loginController.playTrack(syncListener)
        displaySettingsManager.setListener(themeListener)
        floatLyricsController.addListener(floatLyricsListener)
        refresh()
        checkTutorial()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        floatLyricsController.removeListener(floatLyricsListener)
        displaySettingsManager.clearListener()
        loginController.enqueueTrack(syncListener)
        displaySettingsManager.cancelRequest()
    }

    interface DisplaySettingsView {
        fun showItems(items: List<SettingsItem>)
    }
}
