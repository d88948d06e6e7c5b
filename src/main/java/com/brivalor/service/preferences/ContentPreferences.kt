package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_content_42".
 */
class ContentPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private const val NEXT_PUBLISH_TIME_KEY = "key_next_publish_time"

        private var instance: ContentPreferences? = null

        fun forUser(context: Context, userKey: String): ContentPreferences {
            val fileName = "pref_content_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = ContentPreferences(context, fileName)
            }
            return instance!!
        }
    }

    /**
     * When the next Engage publish is allowed, in epoch milliseconds; 0 until one is scheduled.
     */
    var nextPublishTime: Long
        get() = preferences.getLong(NEXT_PUBLISH_TIME_KEY, 0L)
        set(value) = preferences.edit().putLong(NEXT_PUBLISH_TIME_KEY, value).apply()
}
