/*
 * Publishes the advanced settings list through a shared flow. Construction and each toggle rebuild
 * the list from the provider and emit it in viewModelScope, and the toggle flips the
 * follow-play-indicator preference before rebuilding.
 */
package com.brivalor.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.service.preferences.UserPreferences
import app.settings.SettingsItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.settings.items.AdvancedSettingsProvider

class AdvancedSettingsViewModel(private val settingsPrefs: UserPreferences, private val advancedSettingsManager: AdvancedSettingsProvider) :
        ViewModel() {
    /**
     * There is no replay buffer, so an emission made before any collector subscribes, such as the
     * one from init, is dropped.
     */
    private val mutableData = MutableSharedFlow<List<SettingsItem>>()
    val data = mutableData.asSharedFlow()

    init {
        updateData()
    }

    fun toggleAdvancedSetting() {
        settingsPrefs.isFollowPlayIndicator = !settingsPrefs.isFollowPlayIndicator
        updateData()
    }

    fun updateData() {
        viewModelScope.launch {
            mutableData.emit(advancedSettingsManager.buildItems())
        }
    }
}
