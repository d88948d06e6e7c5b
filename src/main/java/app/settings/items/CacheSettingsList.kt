/*
 * Builds the cache section's rows: cache size in songs, the storage location when options exist,
 * and the podcast auto-removal switch. The location summary comes from finding the active cache
 * directory in the storage directory list and showing the option label at the same index, so both
 * CacheUtils lists must line up by position.
 */
package app.settings.items

import android.content.Context
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.service.ResourceIds
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.DeviceInfo2

class CacheSettingsList(
    private val context: Context,
    private val settingsPrefs: UserPreferences,
) {
    /**
     * Read once at construction. A null or empty result hides the location row.
     */
    private val cacheSelectEntries = CacheUtils.getStorageOptions(context)

    private fun currentCachePath(): String {
        val cacheDirList = CacheUtils.getStorageDirs(context)
        if (cacheDirList.isEmpty()) return ""
        // With a stored SD card path, that path is looked up. Otherwise the device default cache
        // path is used. For example, with dirs [internal, sd] and sdcardPath equal to sd, the
        // index is 1.
        val index = if (PreferenceManager2.getUserScopedStoreN().hasSdcardPath()) {
            cacheDirList.indexOf(settingsPrefs.sdcardPath)
        } else {
            cacheDirList.indexOf(DeviceInfo2.getDefaultCachePath(context))
        }
        // A path missing from the list gives -1 and leaves the summary empty.
        if (index == -1 || cacheSelectEntries.isNullOrEmpty()) return ""
        // Only the first line of an entry is shown as the summary
        return cacheSelectEntries[index].split("\n").toTypedArray()[0]
    }

    fun buildItems(): List<SettingsItem> = buildList {
        // cacheSize both selects the plural form and fills the number into it.
        add(SettingsItem(SettingKey.CACHE_SIZE, context.getString(ResourceIds.StringIds.cache_size), context.resources.getQuantityString(ResourceIds.PluralIds.song, settingsPrefs.cacheSize, settingsPrefs.cacheSize)))
        if (cacheSelectEntries != null && cacheSelectEntries.isNotEmpty()) {
            add(SettingsItem(SettingKey.CACHE_PATH, context.getString(ResourceIds.StringIds.cache_select), currentCachePath()))
        }
        add(SettingsItem(SettingKey.AUTO_REMOVE_PODCAST_DOWNLOAD, context.getString(ResourceIds.StringIds.auto_remove_podcast_download_title), context.getString(ResourceIds.StringIds.auto_remove_podcast_download_subtitle), switchChecked = settingsPrefs.isAutoRemovePodcastDownload))
    }
}
