package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_content_42".
 */
class ContentPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: ContentPreferences? = null

        fun forUser(context: Context, userKey: String): ContentPreferences {
            val fileName = "pref_content_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = ContentPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
