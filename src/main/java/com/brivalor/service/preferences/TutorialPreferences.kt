package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_tutorial_42".
 */
class TutorialPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: TutorialPreferences? = null

        fun forUser(context: Context, userKey: String): TutorialPreferences {
            val fileName = "pref_tutorial_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = TutorialPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
