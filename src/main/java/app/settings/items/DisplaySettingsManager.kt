/*
 * Builds the display settings rows and separately fetches the theme list over the network, passing
 * the result to one registered listener. buildItems reads the dark mode, theme title, theme-new
 * tutorial flag and float lyrics values from preferences at call time. fetchSettings keeps at most
 * one ThemeListApi in request. Its success callback reads listener when the result arrives, so a
 * result that comes after clearListener is dropped. cancelRequest and clearListener are separate
 * calls, so teardown needs both.
 */
package app.settings.items

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.api.implementation.extra.ThemeListApi
import com.brivalor.service.ResourceIds
import com.brivalor.service.preferences.TutorialPreferences
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.ui.KKApp

/**
 * Manages display settings: dark mode, theme, lyrics, float lyrics.
 */
class DisplaySettingsManager(
    private val context: Context,
    private val settingsPrefs: UserPreferences,
    private val tutorialPrefs: TutorialPreferences,
) {
    interface DisplaySettingsListener {
        fun onResult(result: ThemeListApi.ThemeListResult)
    }

    private var listener: DisplaySettingsListener? = null
    private var request: ThemeListApi? = null

    fun setListener(listener: DisplaySettingsListener) {
        this.listener = listener
    }

    fun cancelRequest() {
        // request is not set back to null, so the next fetchSettings calls cancelRequest on this
        // same instance again before replacing it.
        request?.cancelRequest()
    }

    fun clearListener() {
        listener = null
    }

    fun buildItems(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()

        // Dark mode
        val darkModeValue = settingsPrefs.getDarkMode()
        items.add(SettingsItem(
            type = SettingKey.DARK_MODE,
            title = context.getString(ResourceIds.StringIds.dark_mode_title),
            subTitle = darkModeName(darkModeValue),
        ))

        // Theme
        val theme = settingsPrefs.getThemeTitle()
        // A null or empty theme title falls back to the system-default string, the same text the
        // dark mode row uses for unrecognised modes.
        items.add(SettingsItem(
            type = SettingKey.THEME,
            title = context.getString(ResourceIds.StringIds.theme_store_title),
            subTitle = if (theme != null && theme.isNotEmpty()) theme
                      else context.getString(ResourceIds.StringIds.dark_mode_system_default),
            isRedPoint = tutorialPrefs.isThemeNew(),
        ))

        // Lyrics size
        items.add(SettingsItem(
            type = SettingKey.LYRICS_SIZE,
            title = context.getString(ResourceIds.StringIds.lyrics_font_size),
        ))

        // Float lyrics
        items.add(SettingsItem(
            type = SettingKey.FLOATING_LYRICS,
            title = context.getString(ResourceIds.StringIds.float_lyrics),
            subTitle = context.getString(ResourceIds.StringIds.float_lyrics_summary),
            switchChecked = settingsPrefs.isFloatLyrics,
        ))

        return items
    }

    /**
     * Fetch updated settings from the API (theme list).
     */
    fun fetchSettings() {
        // Cancels any earlier request before creating a new one, so the field never holds more
        // than one outstanding ThemeListApi.
        request?.cancelRequest()

        // The validity check is ignored only when the app is in debug mode and prerelease themes
        // are allowed. lastCheckedThemeTime is sent as the last-checked time. Only a success
        // listener is set here, so failures are not forwarded to listener by this code.
        request = ThemeListApi()
            .setLastCheckedAt(settingsPrefs.lastCheckedThemeTime)
            .setIgnoreValidity(KKApp.debugMode && settingsPrefs.isAllowPrereleaseThemes())
            .setSuccessListener { result ->
                listener?.onResult(result)
            }
            .start()
    }

    /**
     * Map dark mode integer to display name.
     */
    private fun darkModeName(darkMode: Int): String {
        // Only MODE_NIGHT_NO and MODE_NIGHT_YES have their own labels. Any other stored int, such
        // as MODE_NIGHT_FOLLOW_SYSTEM or an unexpected value, shows the system-default label.
        return when (darkMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> context.getString(ResourceIds.StringIds.dark_mode_light)
            AppCompatDelegate.MODE_NIGHT_YES -> context.getString(ResourceIds.StringIds.dark_mode_dark)
            else -> context.getString(ResourceIds.StringIds.dark_mode_system_default)
        }
    }
}
