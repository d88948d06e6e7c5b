package com.brivalor.service.preferences

import android.content.Context

/**
 * Device-wide file "pref_launch", one instance per process.
 */
class LaunchPreferences private constructor(context: Context) : BasePreferences(context, "pref_launch") {

    companion object {
        private var instance: LaunchPreferences? = null

        fun getInstance(context: Context): LaunchPreferences {
            if (instance == null) {
                instance = LaunchPreferences(context)
            }
            return instance!!
        }
    }
}
