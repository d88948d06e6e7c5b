package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_library_42".
 */
class LibraryPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: LibraryPreferences? = null

        fun forUser(context: Context, userKey: String): LibraryPreferences {
            val fileName = "pref_library_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = LibraryPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
