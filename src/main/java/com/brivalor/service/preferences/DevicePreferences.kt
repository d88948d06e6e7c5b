package com.brivalor.service.preferences

import android.content.Context

/**
 * Device-wide file "pref_device", one instance per process.
 */
class DevicePreferences private constructor(context: Context) : BasePreferences(context, "pref_device") {

    companion object {
        private var instance: DevicePreferences? = null

        fun getInstance(context: Context): DevicePreferences {
            if (instance == null) {
                instance = DevicePreferences(context)
            }
            return instance!!
        }
    }
}
