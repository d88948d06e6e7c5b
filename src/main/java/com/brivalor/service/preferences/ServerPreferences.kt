package com.brivalor.service.preferences

import android.content.Context

/**
 * Device-wide file "pref_server", one instance per process.
 */
class ServerPreferences private constructor(context: Context) : BasePreferences(context, "pref_server") {

    companion object {
        private var instance: ServerPreferences? = null

        fun getInstance(context: Context): ServerPreferences {
            if (instance == null) {
                instance = ServerPreferences(context)
            }
            return instance!!
        }
    }

    /**
     * The server environment this device talks to: "production", "staging" or "test".
     */
    class Environment(val id: String)

    val environment: Environment
        get() = Environment(preferences.getString("key_environment", "production") ?: "production")

    fun setTestEnvironment(environment: Environment) =
        preferences.edit().putString("key_environment", environment.id).apply()
}
