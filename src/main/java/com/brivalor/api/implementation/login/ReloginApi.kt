package com.brivalor.api.implementation.login

import app.login.ReLoginEntity
import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.implementation.login.model.SessionResult
import com.brivalor.library.utils.CryptoUtils

/**
 * Renews the session of the signed-in user at /v1/relogin of the login domain. A status of 0 or
 * below fails with that status; an expired session fails with -15, -16 or -17 by the relogin
 * status the server gives, or -1 when it gives none.
 */
class ReloginApi(private val appVersion: String) : ApiRequest<ReloginApi, SessionResult>() {
    private var sessionId = ""

    fun setSessionId(sessionId: String): ReloginApi {
        this.sessionId = sessionId
        return this
    }

    override fun getRequestPath(): String = requestUrl + "/v1/relogin"

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "login"

    override fun getHttpMethod(): Int = 0

    override fun isLoginRequired(): Boolean = false

    override fun getSessionIdValue(): String = sessionId

    override fun addExtraParams(map: MutableMap<String, String>) {
        map["of"] = "j"
        map["kkid"] = publicKeyValue
        map["kkid2"] = ApiRequest.deviceId ?: ""
        map["ver"] = appVersion
    }

    override fun parseEntity(gson: Gson, result: String): SessionResult {
        val entity = gson.fromJson(result, ReLoginEntity::class.java)
        if (entity.status <= 0 && entity.status != -3) {
            throw ApiException(entity.status, "ReLogin Fail")
        } else if (entity.status == -3) {
            throw when (entity.reloginStatus) {
                0 -> ApiException(-1, "ReLogin Fail")
                3 -> ApiException(-17, entity.reloginMsg)
                4 -> ApiException(-16, entity.reloginMsg)
                else -> ApiException(-15, entity.reloginMsg)
            }
        }
        if (!CryptoUtils.isValidToken(entity.sid)) {
            throw ApiException(-1002, entity.loginMsg)
        }
        val sessionResult = SessionResult()
        sessionResult.userId = entity.msno
        sessionResult.kkUser.sid = entity.sid
        sessionResult.kkUser.status = entity.status
        sessionResult.kkUser.plan = entity.subStatus
        sessionResult.message.message = entity.loginMsg
        sessionResult.accountSettings.acceptLanguages = ArrayList(entity.acceptLang.split(",").filter { it.isNotEmpty() })
        sessionResult.accountSettings.defaultLanguage = sessionResult.accountSettings.acceptLanguages.firstOrNull()
        sessionResult.switcher = entity.switchEntity
        return sessionResult
    }
}
