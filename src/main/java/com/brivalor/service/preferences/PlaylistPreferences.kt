package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_playlist_42".
 */
class PlaylistPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: PlaylistPreferences? = null

        fun forUser(context: Context, userKey: String): PlaylistPreferences {
            val fileName = "pref_playlist_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = PlaylistPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
