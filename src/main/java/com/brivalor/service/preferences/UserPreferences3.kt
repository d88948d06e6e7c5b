package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user record of the layout version of the user's stored data, kept in "pref_schema_<userKey>".
 */
class UserPreferences3 private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private const val SCHEMA_VERSION_KEY = "key_schema_version"

        private var instance: UserPreferences3? = null

        /**
         * Only one instance is held; it is rebuilt when the requested user's file differs.
         */
        fun forUser(context: Context, userKey: String): UserPreferences3 {
            val fileName = "pref_schema_$userKey"
            return synchronized(this) {
                if (instance == null || instance?.isNewFileName(fileName) == true) {
                    instance = UserPreferences3(context, fileName)
                }
                instance!!
            }
        }
    }

    /**
     * 0 until a migration has written a version.
     */
    var schemaVersion: Int
        get() = preferences.getInt(SCHEMA_VERSION_KEY, 0)
        set(value) = preferences.edit().putInt(SCHEMA_VERSION_KEY, value).apply()
}
