/*
 * Builds the settings menu entries as a fixed-order list, each with a key, a title and usually a
 * summary, and returns it as a flow. Some entries appear only when the app, login or debug state
 * allows them.
 */
package com.brivalor.domain.repository.implementation

import android.content.Context
import com.brivalor.domain.repository.GenreRepository
import com.brivalor.service.R
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.SystemPreferences
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.ui.KKApp
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.settings2.SettingKey
import app.settings.SettingsItem

@ExperimentalCoroutinesApi
class SettingsRepositoryImpl2(
    private val context: Context,
    private val user: UserInfo,
    private val systemPrefs: SystemPreferences,
    private val settingsPreferences: UserPreferences
) : GenreRepository {
    /**
     * The list is built when this method is called, and flowOf emits that single snapshot and
     * completes. Changes to preferences, user state or KKApp flags afterwards show up only on
     * another call. Seven entries are always present and up to three more are added. For example,
     * an active AU-ID user with an empty market, while the app is not ready and not in debug mode,
     * gets 8 entries.
     */
    override fun observeGenres(): Flow<List<SettingsItem>> {
        val list = mutableListOf<SettingsItem>()
        list.add(
            SettingsItem(
                SettingKey.PLAYBACK,
                context.getString(R.string.settings_playback),
                context.getString(R.string.settings_playback_summary),
                isRedPoint = settingsPreferences.isLatestPlaybackSettingsBeforeCutoff()
            )
        )
        list.add(
            SettingsItem(
                SettingKey.DISPLAY,
                context.getString(R.string.settings_display),
                context.getString(R.string.settings_display_summary)
            )
        )
        list.add(
            SettingsItem(
                SettingKey.DATA_MANAGE,
                context.getString(R.string.settings_data_manage),
                context.getString(R.string.settings_data_manage_summary)
            )
        )
        list.add(
            SettingsItem(
                SettingKey.STORAGE,
                context.getString(R.string.settings_storage),
                context.getString(R.string.settings_storage_summary)
            )
        )
        list.add(
            SettingsItem(
                SettingKey.CAR_MODE,
                context.getString(R.string.settings_car_mode),
                context.getString(R.string.settings_car_mode_summary)
            )
        )
        // Advanced settings appear only when KKApp.isReady is true at the moment of the call. This
        // entry has no summary text.
        if (KKApp.isReady) {
            list.add(
                SettingsItem(
                    SettingKey.ADVANCED,
                    context.getString(R.string.advanced_settings)
                )
            )
        }
        // All three conditions must hold, and market must be exactly empty. For example, an active
        // AU-ID user with any non-empty market string does not get the binding entry.
        if (user.isActive && systemPrefs.isAuIdLogin() && user.market.length == 0) {
            list.add(
                SettingsItem(
                    SettingKey.AU_BINDING_EMAIL,
                    context.getString(R.string.au_binding_brivalor_title),
                    context.getString(R.string.au_binding_brivalor_no_reg)
                )
            )
        }
        // Help and About are added after the optional entries, so they stay near the end whichever
        // optional entries are shown.
        list.add(
            SettingsItem(
                SettingKey.SERVICE,
                context.getString(R.string.settings_help),
                context.getString(R.string.settings_help_summary)
            )
        )
        list.add(
            SettingsItem(
                SettingKey.ABOUT,
                context.getString(R.string.settings_about),
                context.getString(R.string.settings_about_summary)
            )
        )
        // Debug tools, when shown, are always the last entry and have no summary.
        if (KKApp.debugMode) {
            list.add(
                SettingsItem(
                    SettingKey.DEBUG_TOOLS,
                    context.getString(R.string.debug_tools)
                )
            )
        }
        return flowOf(list)
    }
}
