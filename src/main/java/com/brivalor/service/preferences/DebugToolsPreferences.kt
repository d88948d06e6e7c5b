package com.brivalor.service.preferences

import android.content.Context

/**
 * Device-wide file "pref_debug_tools": the switches and one-shot flags the debug tools screen
 * sets.
 */
class DebugToolsPreferences private constructor(context: Context) : BasePreferences(context, "pref_debug_tools") {

    companion object {
        private var instance: DebugToolsPreferences? = null

        fun getInstance(context: Context): DebugToolsPreferences {
            if (instance == null) {
                instance = DebugToolsPreferences(context)
            }
            return instance!!
        }
    }

    private fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun setForcePlaylistCreatorVip(force: Boolean) = putBoolean("key_force_playlist_creator_vip", force)

    /**
     * Asks the next launch to run the setup again.
     */
    fun setResetSetupFlag(reset: Boolean) = putBoolean("key_reset_setup_flag", reset)

    fun setNeedResetMembership(reset: Boolean) = putBoolean("key_need_reset_membership", reset)

    fun setSettingsInitialized(initialized: Boolean) = putBoolean("key_settings_initialized", initialized)

    fun setNeedResetSettings(reset: Boolean) = putBoolean("key_need_reset_settings", reset)

    fun setCollectionInterval(interval: Int) = preferences.edit().putInt("key_collection_interval", interval).apply()

    fun setShowKkid(show: Boolean) = putBoolean("key_show_kkid", show)

    fun setDebugFlagF(value: Boolean) = putBoolean("key_debug_flag_f", value)

    fun setDebugFlagB(value: Boolean) = putBoolean("key_debug_flag_b", value)

    fun setDebugFlagD1(value: Boolean) = putBoolean("key_debug_flag_d1", value)

    fun setDebugFlagY2(value: Boolean) = putBoolean("key_debug_flag_y2", value)

    fun setDebugFlagO2(value: Boolean) = putBoolean("key_debug_flag_o2", value)

    fun setDebugFlagE(value: Boolean) = putBoolean("key_debug_flag_e", value)

    fun setDebugFlagI2(value: Boolean) = putBoolean("key_debug_flag_i2", value)

    fun setDebugFlagG(value: Boolean) = putBoolean("key_debug_flag_g", value)

    fun setDebugFlagH(value: Boolean) = putBoolean("key_debug_flag_h", value)

    fun setDebugFlagT(value: Boolean) = putBoolean("key_debug_flag_t", value)
}
