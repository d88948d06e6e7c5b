package com.brivalor.service.controller

import com.brivalor.api.implementation.login.model.EnvironmentConfig
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.preferences.ServerPreferences
import com.brivalor.ui.KKApp
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The server environment the app talks to, switched from the debug tools: production, staging or
 * test. The choice is kept in ServerPreferences, and reload applies it to the API clients the same
 * way BRIVALORApp does at start-up.
 */
object EnvironmentController {

    interface EnvironmentListener {
        fun onChanged()
    }

    private val listeners = CopyOnWriteArrayList<EnvironmentListener>()

    @JvmStatic
    fun getEnvironmentNames(): ArrayList<String> =
        arrayListOf(EnvironmentConfig.ENV_PRODUCTION, EnvironmentConfig.ENV_STAGING, EnvironmentConfig.ENV_TEST)

    @JvmStatic
    fun getCurrentEnvironment(): EnvironmentConfig = PreferenceManager2.getAppPreferences().environmentData

    @JvmStatic
    fun registerListener(listener: EnvironmentListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * The names are fixed, so a refresh only tells the listener to read them again.
     */
    @JvmStatic
    fun refreshEnvironments(listener: EnvironmentListener) {
        listener.onChanged()
    }

    /**
     * Stores the environment of that name and applies it. Unknown names are ignored.
     */
    @JvmStatic
    fun setEnvironment(name: String) {
        if (!getEnvironmentNames().contains(name) || name == getCurrentEnvironment().name) {
            return
        }
        PreferenceManager2.serverPreferences.setTestEnvironment(ServerPreferences.Environment(name))
        reload()
    }

    /**
     * Builds the configuration of the stored environment, keeps it and hands it to the API
     * clients, then tells the listeners.
     */
    @JvmStatic
    fun reload() {
        val id = PreferenceManager2.serverPreferences.environment.id
        val config = EnvironmentConfig.create().apply {
            name = id
            env = id
        }
        PreferenceManager2.getAppPreferences().environmentData = config
        BaseApi.apiInfo = config
        KKApp.apiFacade.setLoginResult(config)
        listeners.forEach { it.onChanged() }
    }
}
