package com.brivalor.api.implementation.login

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest

/**
 * Sends the device's push token to the login domain for the given session, in the
 * registration_id field the login form uses. Any reply text counts as success; the reply body is
 * not read.
 */
class PushTokenApi(private val token: String) : ApiRequest<PushTokenApi, Boolean>() {
    private var sessionId = ""

    fun setSessionId(sessionId: String): PushTokenApi {
        this.sessionId = sessionId
        return this
    }

    override fun getRequestPath(): String = requestUrl + "/v1/push_token"

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "login"

    override fun getHttpMethod(): Int = 1

    override fun isLoginRequired(): Boolean = false

    override fun getSessionIdValue(): String = sessionId

    override fun addParams(map: MutableMap<String, String>) {
        map["registration_id"] = token
    }

    override fun parseEntity(gson: Gson, result: String): Boolean = true
}
