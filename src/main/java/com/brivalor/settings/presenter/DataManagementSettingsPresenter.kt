/*
 * Drives the offline and data settings screen. The caching and Wi-Fi toggles are gated by
 * MembershipUtils.checkPermissions; every successful toggle writes a UserPreferences flag,
 * rebuilds the list and logs the switch to SettingsTracker. Offline mode goes through
 * loginController instead of a preference. While the screen is started, connectionListener is
 * passed to loginController.playTrack, and on stop to enqueueTrack, so login and logout events
 * rebuild the list.
 */
package com.brivalor.settings.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import app.playback.listener.LoginStateListener
import app.settings.SettingsItem
import app.settings.items.OfflineSettingsProvider
import app.tracking.SettingsTracker
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.MembershipUtils

class DataManagementSettingsPresenter(
    private val dataManagementSettingsManager: OfflineSettingsProvider,
    private val user: UserInfo,
    private val settingsPrefs: UserPreferences,
    private val loginController: PlaybackService
) : DefaultLifecycleObserver {

    /**
     * Held only between attachView and detachView; every call on it is null-safe, so results that
     * arrive after detach are dropped.
     */
    private var view: DataManagementSettingsView? = null

    fun attachView(view: DataManagementSettingsView) {
        this.view = view
    }

    /**
     * Only ALLOWED flips the preference. On DENIED or DENIED_BY_OFFLINE something is shown only to
     * a visitor or an expired member; a visitor gets the error, an expired member the dialog. Any
     * other result does nothing.
     */
    fun toggleCacheWhilePlaying() {
        val result = MembershipUtils.checkPermissions(PremiumPromptSource.SETTING_CACHE_WHILE_PLAYING)
        when (result) {
            AccessResult.ALLOWED -> {
                val isAutoCache = settingsPrefs.isAutoCaching
                settingsPrefs.isAutoCaching = !isAutoCache
                refresh()
                // The label uses the new state: if caching was off, the preference becomes true
                // and "on" is logged.
                SettingsTracker.logOnlineSettingSwitch("download while playing", if (!isAutoCache) "on" else "off")
            }
            AccessResult.DENIED, AccessResult.DENIED_BY_OFFLINE -> {
                if (MembershipUtils.isVisitorOrExpired()) {
                    if (MembershipUtils.isVisitor()) {
                        view?.showPermissionError()
                    } else {
                        // An expired member gets dialog type 2 here, while the Wi-Fi toggle passes
                        // 1.
                        view?.showRestrictionDialog(2)
                    }
                }
            }
            else -> {
                return
            }
        }
    }

    fun toggleAutoOnline() {
        // Unlike the other preference toggles, this flag has no permission check.
        val isEnabled = settingsPrefs.isAutoLogin
        settingsPrefs.isAutoLogin = !isEnabled
        refresh()
        SettingsTracker.logOnlineSettingSwitch("auto online", if (!isEnabled) "on" else "off")
    }

    fun toggleOfflineMode() {
        // Logged before any check, so the event is sent even when the switch is then denied; "on"
        // is reported while the user is active.
        SettingsTracker.logOnlineSettingSwitch("offline mode", if (user.isActive()) "on" else "off")
        if (user.isActive()) {
            // Only an active user is checked. ALLOWED calls pausePlayback and DENIED shows the
            // error; DENIED_BY_OFFLINE and any other result fall to the else branch and do
            // nothing.
            val result = MembershipUtils.checkPermissions(PremiumPromptSource.SWITCH_OFFLINE_MANUALLY)
            when (result) {
                AccessResult.ALLOWED -> {
                    loginController.pausePlayback()
                }
                AccessResult.DENIED -> {
                    view?.showPermissionError()
                }
                else -> {
                    return
                }
            }
        } else {
            // An inactive user goes straight to resumePlayback with no permission check.
            loginController.resumePlayback()
        }
    }

    fun toggleDownloadViaWifi() {
        val result = MembershipUtils.checkPermissions(PremiumPromptSource.SETTING_DOWNLOAD_VIA_WIFI_ONLY)

        when (result) {
            AccessResult.ALLOWED -> {
                val isEnabled = settingsPrefs.isOnlyWifiDownload
                settingsPrefs.isOnlyWifiDownload = !isEnabled
                refresh()
                SettingsTracker.logOnlineSettingSwitch("download via wifi only", if (!isEnabled) "on" else "off")
            }
            AccessResult.DENIED, AccessResult.DENIED_BY_OFFLINE -> {
                // Same gating as toggleCacheWhilePlaying: a visitor gets the error, an expired
                // member gets restriction dialog 1, and anyone else gets nothing.
                if (MembershipUtils.isVisitorOrExpired()) {
                    if (MembershipUtils.isVisitor()) {
                        view?.showPermissionError()
                    } else {
                        view?.showRestrictionDialog(1)
                    }
                }
            }
            else -> {
                return
            }
        }
    }

    fun detachView() {
        view = null
    }

    /**
     * Public, so the list can also be rebuilt from outside onStart and the login events.
     */
    fun refresh() {
        view?.showItems(dataManagementSettingsManager.buildItems())
    }

    private val connectionListener = object : LoginStateListener {
        override fun onLogout() {
            refresh()
        }

        override fun onLogin() {
            refresh()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        loginController.playTrack(connectionListener)
        refresh()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        loginController.enqueueTrack(connectionListener)
    }

    interface DataManagementSettingsView {
        fun showPermissionError()
        fun showItems(items: List<SettingsItem>)

        fun showRestrictionDialog(type: Int)
    }
}
