package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_search_42".
 */
class SearchPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: SearchPreferences? = null

        fun forUser(context: Context, userKey: String): SearchPreferences {
            val fileName = "pref_search_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = SearchPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
