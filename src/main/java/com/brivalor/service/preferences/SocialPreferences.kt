package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_social_42".
 */
class SocialPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: SocialPreferences? = null

        fun forUser(context: Context, userKey: String): SocialPreferences {
            val fileName = "pref_social_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = SocialPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
