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

    /**
     * Always returns four items in this order. Offline mode is not read from settingsPrefs: it is
     * checked exactly when user.isActive is false. The other three toggles mirror their stored
     * preference values.
     */
    fun buildItems(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()

        // Offline mode toggle
        items.add(SettingsItem(
            key = SettingKey.OFFLINE,
            title = context.getString(ResourceIds.StringIds.setting_offline_mode),
            isChecked = !user.isActive,
        ))

        // Auto-online toggle
        items.add(SettingsItem(
            key = SettingKey.AUTO_ONLINE,
            title = context.getString(ResourceIds.StringIds.auto_login),
            isChecked = settingsPrefs.isAutoLogin(),
        ))

        // Auto-cache toggle
        items.add(SettingsItem(
            key = SettingKey.AUTO_CACHE,
            title = context.getString(ResourceIds.StringIds.auto_caching),
            summary = context.getString(ResourceIds.StringIds.auto_caching_summary),
            isChecked = settingsPrefs.isAutoCaching(),
        ))

        // Download via WiFi only
        items.add(SettingsItem(
            key = SettingKey.DOWNLOAD_VIA_WIFI,
            title = context.getString(ResourceIds.StringIds.download_via_wifi),
            summary = context.getString(ResourceIds.StringIds.download_via_wifi_summary),
            isChecked = settingsPrefs.isOnlyWifiDownload(),
        ))

        return items
    }
}
