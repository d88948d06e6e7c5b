package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_history_42".
 */
class HistoryPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: HistoryPreferences? = null

        fun forUser(context: Context, userKey: String): HistoryPreferences {
            val fileName = "pref_history_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = HistoryPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
