/*
 * Builds the four offline-related switch rows in a fixed order, reading each checked state when
 * the method is called. None of these rows passes an enabled value or a subtitle-free variant;
 * only the auto-cache and WiFi rows carry summaries.
 */
package app.settings.items

import android.content.Context
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.service.ResourceIds
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.UserPreferences

/**
 * Provides the "Offline" settings items: offline mode, auto-online,
 * auto-cache, download via WiFi.
 */
class OfflineSettingsProvider(
    private val context: Context,
    private val user: UserInfo,
    private val settingsPrefs: UserPreferences,
) {

    fun buildItems(): List<SettingsItem> {
        // The offline switch is checked when user.isActive is false, so its state comes from
        // UserInfo. The other three switches read flags from UserPreferences.
        val items = mutableListOf<SettingsItem>()

        // Offline mode toggle
        items.add(SettingsItem(
            type = SettingKey.OFFLINE,
            title = context.getString(ResourceIds.StringIds.setting_offline_mode),
            switchChecked = !user.isActive,
        ))

        // Auto-online toggle
        items.add(SettingsItem(
            type = SettingKey.AUTO_ONLINE,
            title = context.getString(ResourceIds.StringIds.auto_login),
            switchChecked = settingsPrefs.isAutoLogin,
        ))

        // Auto-cache toggle
        items.add(SettingsItem(
            type = SettingKey.AUTO_CACHE,
            title = context.getString(ResourceIds.StringIds.auto_caching),
            subTitle = context.getString(ResourceIds.StringIds.auto_caching_summary),
            switchChecked = settingsPrefs.isAutoCaching,
        ))

        // Download via WiFi only
        items.add(SettingsItem(
            type = SettingKey.DOWNLOAD_VIA_WIFI,
            title = context.getString(ResourceIds.StringIds.download_via_wifi),
            subTitle = context.getString(ResourceIds.StringIds.download_via_wifi_summary),
            switchChecked = settingsPrefs.isOnlyWifiDownload,
        ))

        // The result always has four items. Values are read once per call, so a change made
        // elsewhere shows only after buildItems runs again.
        return items
    }
}
