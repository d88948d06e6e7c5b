package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_download_42".
 */
class DownloadPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: DownloadPreferences? = null

        fun forUser(context: Context, userKey: String): DownloadPreferences {
            val fileName = "pref_download_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = DownloadPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
