package com.brivalor.settings.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.settings.SettingsItem
import app.settings.items.CacheSettingsList
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.SDCardMountController
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.ui.KKApp

/**
 * Presenter for the storage settings screen. It works as a lifecycle observer, so `onStart`
 * rebuilds the option list and rechecks the storage path each time the screen starts.
 */
class StorageSettingsPresenter(
    private val storageSettingsManager: CacheSettingsList,
    private val sdCardMountController: SDCardMountController,
    private val settingsPrefs: UserPreferences
) : DefaultLifecycleObserver {

    interface StorageSettingsView {
        fun onSdCardInvalid()

        fun showStorageOptions(items: List<SettingsItem>)
    }

    private var view: StorageSettingsView? = null

    private fun updateSdCardWarning() {
        val dirs = CacheUtils.getStorageDirs(KKApp.getAppContext())

        // With no storage directories reported, neither check can run, so no invalid warning is
        // raised.
        if (dirs.isEmpty()) {
            return
        }

        // if user has setup the sd card path
        if (settingsPrefs.hasSdcardPath()) {
            val sdcardPath = settingsPrefs.sdcardPath
            KKDebug.info("origin sdcardPath: $sdcardPath")

            // check if the original path still exists, notify the view if it does not.
            if (!dirs.contains(sdcardPath)) {
                view?.onSdCardInvalid()
            }

        } else {
            // if user has never setup the sd card path, check if the default storage path exists, if not treat it as invalid.
            val idx = dirs.indexOf(DeviceInfo2.getDefaultStoragePath(KKApp.getAppContext()))

            if (idx == -1) {
                view?.onSdCardInvalid()
            }
        }
    }

    private fun refreshView() {
        view?.showStorageOptions(storageSettingsManager.buildItems())
    }

    fun attachView(view: StorageSettingsView) {
        this.view = view
    }

    fun setStoragePath(path: String?) {
        settingsPrefs.setSdcardPath(path.orEmpty())
        // A path the user just picked brings up no storage-changed prompt.
        sdCardMountController.setPromptEnabled(false)
        refreshView()
    }

    fun toggleSdCardUse() {
        // This flips the auto-remove podcast download preference and then redraws the options.
        val settingValue = !settingsPrefs.isAutoRemovePodcastDownload
        settingsPrefs.setAutoRemovePodcastDownload(settingValue)
        refreshView()
    }

    fun detachView() {
        this.view = null
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The options are shown before the path check, so the list is on screen even when a
        // warning follows.
        refreshView()
        updateSdCardWarning()
    }
}
