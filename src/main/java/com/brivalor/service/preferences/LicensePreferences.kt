/*
 * Stores a per-user due time and current time as longs in a private file named from the user key.
 * One instance is reused until a different user key is requested.
 */
package com.brivalor.service.preferences

import android.content.Context

class LicensePreferences(context: Context, preferenceFileName: String) : BasePreferences(context, preferenceFileName) {
    /**
     * Both getters return -1 when the value has never been stored.
     */
    val dueTime: Long
        get() = getPreferences().getLong(keyDueTime, -1)

    val nowTime: Long
        get() = getPreferences().getLong(keyNowTime, -1)

    fun setDueTime(value: Long) {
        getPreferences().edit().putLong(keyDueTime, value).apply()
    }

    fun setNowTime(value: Long) {
        getPreferences().edit().putLong(keyNowTime, value).apply()
    }

    companion object {
        private val keyNowTime = "key_now_time"
        private val keyDueTime = "key_due_time"

        private var instance: LicensePreferences? = null

        fun forUser(context: Context, userKey: String): LicensePreferences {
            val fileName = "pref_license_$userKey"
            if (instance == null || instance?.isNewFileName(fileName) != false) {
                instance = LicensePreferences(context, fileName)
            }
            return instance!!
        }
    }
}
