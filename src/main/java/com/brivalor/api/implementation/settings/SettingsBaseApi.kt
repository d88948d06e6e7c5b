/*
 * Base for settings requests. A subclass supplies only getClientPath, which is appended to a fixed
 * client URL, and the other request settings, including no login, are set here.
 */
package com.brivalor.api.implementation.settings

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest

abstract class SettingsBaseApi<SubClass : SettingsBaseApi<SubClass, Result>, Result> : ApiRequest<SubClass, String>() {

    abstract fun getClientPath(): String

    override fun getRequestPath(): String {
        return "https://www.streaming.example/client/" + getClientPath()
    }

    override fun getDomainType(): String {
        return "ct"
    }

    override fun getEncryptionMode(): Int {
        return -1
    }

    override fun getApiVersion(): Int {
        return 0
    }

    override fun isLoginRequired(): Boolean {
        return false
    }

    /**
     * The body is returned unparsed, so callers get the raw response text.
     */
    override fun parseEntity(gson: Gson, result: String): String {
        return result
    }
}
