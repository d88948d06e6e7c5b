package com.brivalor.service.preferences

import android.content.Context

/**
 * Device-wide file "pref_app_settings", one instance per process.
 */
class AppSettingsPreferences private constructor(context: Context) : BasePreferences(context, "pref_app_settings"), AppSettings {

    companion object {
        private var instance: AppSettingsPreferences? = null

        fun getInstance(context: Context): AppSettingsPreferences {
            if (instance == null) {
                instance = AppSettingsPreferences(context)
            }
            return instance!!
        }

        private const val keyCastDisabled = "key_cast_disabled"
        private const val keyLogoutAllowed = "key_logout_allowed"
        private const val keyAutoScrollToPlaying = "key_auto_scroll_to_playing"
    }

    override fun isCastDisabled(): Boolean = preferences.getBoolean(keyCastDisabled, false)

    fun setCastDisabled(disabled: Boolean) = preferences.edit().putBoolean(keyCastDisabled, disabled).apply()

    override fun isLogoutAllowed(): Boolean = preferences.getBoolean(keyLogoutAllowed, true)

    override fun isAutoScrollToPlayingEnabled(): Boolean = preferences.getBoolean(keyAutoScrollToPlaying, true)
}
