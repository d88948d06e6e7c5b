/*
 * Builds the category rows for the main settings screen. Each row is a SettingsItem pairing a
 * SettingKey with a title and, for most rows, a summary. Seven rows are always present in a fixed
 * order, and three are conditional. Advanced appears only when KKApp.isReady is true. The binding
 * row appears only for an active AU-login user whose market is empty. Debug tools appears only in
 * debug mode. The list therefore holds seven to ten items, and the playback row's isNew badge
 * comes from a preference check.
 */
package app.settings.items

import android.content.Context
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.SystemPreferences
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.ui.KKApp

/**
 * Provides the top-level list of settings categories shown on the main
 * settings screen.
 */
class MainSettingsProvider(
    private val context: Context,
    private val user: UserInfo,
    private val systemPrefs: SystemPreferences,
    private val settingsPrefs: UserPreferences,
) {
    fun buildItems(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()

        // isNew comes straight from isLatestPlaybackSettingsBeforeCutoff, so the playback badge
        // follows that preference and is not computed here.
        items.add(
            SettingsItem(
                type = SettingKey.PLAYBACK,
                title = context.getString(ResourceIds.StringIds.settings_playback),
                subTitle = context.getString(ResourceIds.StringIds.settings_playback_summary),
                isNew = settingsPrefs.isLatestPlaybackSettingsBeforeCutoff(),
            ),
        )

        items.add(
            SettingsItem(
                type = SettingKey.DISPLAY,
                title = context.getString(ResourceIds.StringIds.settings_display),
                subTitle = context.getString(ResourceIds.StringIds.settings_display_summary),
            ),
        )

        items.add(
            SettingsItem(
                type = SettingKey.DATA_MANAGE,
                title = context.getString(ResourceIds.StringIds.settings_data_manage),
                subTitle = context.getString(ResourceIds.StringIds.settings_data_manage_summary),
            ),
        )

        items.add(
            SettingsItem(
                type = SettingKey.STORAGE,
                title = context.getString(ResourceIds.StringIds.settings_storage),
                subTitle = context.getString(ResourceIds.StringIds.settings_storage_summary),
            ),
        )

        items.add(
            SettingsItem(
                type = SettingKey.CAR_MODE,
                title = context.getString(ResourceIds.StringIds.settings_car_mode),
                subTitle = context.getString(ResourceIds.StringIds.settings_car_mode_summary),
            ),
        )

        // When KKApp.isReady is false, the advanced row is skipped, and car mode is followed
        // directly by the binding or service row.
        if (KKApp.isReady) {
            items.add(
                SettingsItem(
                    type = SettingKey.ADVANCED,
                    title = context.getString(ResourceIds.StringIds.advanced_settings),
                ),
            )
        }

        // All three conditions must hold. An inactive user, a login that is not through the AU id,
        // or any non-empty market string hides this row.
        if (user.isActive && systemPrefs.isAuIdLogin() && user.market.isEmpty()) {
            items.add(
                SettingsItem(
                    type = SettingKey.AU_BINDING_EMAIL,
                    title = context.getString(ResourceIds.StringIds.au_binding_brivalor_title),
                    subTitle = context.getString(ResourceIds.StringIds.au_binding_brivalor_no_reg),
                ),
            )
        }

        items.add(
            SettingsItem(
                type = SettingKey.SERVICE,
                title = context.getString(ResourceIds.StringIds.settings_help),
                subTitle = context.getString(ResourceIds.StringIds.settings_help_summary),
            ),
        )

        items.add(
            SettingsItem(
                type = SettingKey.ABOUT,
                title = context.getString(ResourceIds.StringIds.settings_about),
                subTitle = context.getString(ResourceIds.StringIds.settings_about_summary),
            ),
        )

        // Debug tools is appended after about, so when present it is always the final row.
        if (KKApp.debugMode) {
            items.add(
                SettingsItem(
                    type = SettingKey.DEBUG_TOOLS,
                    title = context.getString(ResourceIds.StringIds.debug_tools),
                ),
            )
        }

        // Example: a ready, non-debug app with an active AU-login user whose market is empty
        // returns nine items, the seven fixed ones plus advanced and binding.
        return items
    }
}
