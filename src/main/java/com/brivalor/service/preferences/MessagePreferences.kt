package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_message_42".
 */
class MessagePreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: MessagePreferences? = null

        fun forUser(context: Context, userKey: String): MessagePreferences {
            val fileName = "pref_message_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = MessagePreferences(context, fileName)
            }
            return instance!!
        }
    }
}
