package com.brivalor.service.controller

import com.brivalor.api.implementation.login.model.EnvironmentConfig
import com.brivalor.service.preferences.PreferenceManager2

/**
 * Gives the environment the app is set to, as stored in the system preferences; read again on
 * every call.
 */
object EnvironmentProvider : AccountProvider {
    override fun getAccount(): EnvironmentConfig = PreferenceManager2.getAppPreferences().environmentData
}
