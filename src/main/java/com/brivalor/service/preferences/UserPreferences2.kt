/*
 * Holds one user's notification, rating and debug-mission flags in a file named from userKey,
 * reusing one cached instance across calls.
 */
package com.brivalor.service.preferences

import android.content.Context

class UserPreferences2 private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private const val NOTIFY_SHOW_KEY = "sp_v5_notify_show"
        private const val DEBUG_MISSION_FAILED_KEY = "sp_debug_mission_failed"
        private const val HAS_RATED_KEY = "sp_has_rated"

        private var instance: UserPreferences2? = null

        /**
         * The cache holds one instance, replaced when isNewFileName reports true for the name, as
         * when "pref_sp_a" is followed by "pref_sp_b"; objects handed out earlier keep their old
         * file.
         */
        fun forUser(context: Context, userKey: String): UserPreferences2 {
            var fileName = "pref_sp_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = UserPreferences2(context, fileName)
            }
            return instance!!
        }
    }

    /**
     * Defaults to true, so notifications show until this is set false.
     */
    val notifyShow: Boolean
        get() = preferences.getBoolean(NOTIFY_SHOW_KEY, true)

    val debugMissionFailed: Boolean
        get() = preferences.getBoolean(DEBUG_MISSION_FAILED_KEY, false)

    fun setNotifyShow(notifyShow: Boolean) = preferences.edit()
        .putBoolean(NOTIFY_SHOW_KEY, notifyShow)
        .apply()

    fun setDebugMissionFailed(fail: Boolean) = preferences.edit()
        .putBoolean(DEBUG_MISSION_FAILED_KEY, fail)
        .apply()

    fun hasRated(): Boolean = preferences.getBoolean(HAS_RATED_KEY, false)

    /**
     * Empties this user's file, as on logout.
     */
    fun clear() = preferences.edit().clear().apply()
}
