package com.brivalor.api.implementation.login

import app.login.LoginEntity
import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.implementation.login.model.LoginResult
import com.brivalor.domain.datasource.remote.LoginRemoteDataSource
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.service.preferences.PreferenceManager2
import kotlin.math.abs
import org.koin.java.KoinJavaComponent

/**
 * Signs in at /v1/login of the login domain, with an account and password or with an access
 * token, and reads the reply into a LoginResult. The reply fails with the server's own status
 * when that is 0 or below, with -1003 when the device clock is off by more than an hour, with
 * -1002 without a session id, and with -1001 when this version is below the required one.
 */
class LoginApi(private val appVersion: String) : ApiRequest<LoginApi, LoginResult>() {
    private var deviceId = ""
    private var account = ""
    private var password = ""
    private var accessToken = ""
    private var timestampInvalid = false
    private var autoLogin = true
    private var wifiOnly = false

    /**
     * Account login; the password is sent as given.
     */
    fun setCredentials(deviceId: String, account: String?, password: String?): LoginApi {
        this.deviceId = deviceId
        this.account = account ?: ""
        this.password = password ?: ""
        this.accessToken = ""
        return this
    }

    fun setToken(token: String?): LoginApi {
        this.accessToken = token ?: ""
        return this
    }

    /**
     * Set when the device clock could not be trusted; the login then fails as an invalid system
     * time whatever the server answers.
     */
    fun setTimestampInvalid(timestampInvalid: Boolean): LoginApi {
        this.timestampInvalid = timestampInvalid
        return this
    }

    fun setLoginOptions(autoLogin: Boolean, wifiOnly: Boolean): LoginApi {
        this.autoLogin = autoLogin
        this.wifiOnly = wifiOnly
        return this
    }

    override fun getRequestPath(): String = requestUrl + "/v1/login"

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "login"

    override fun getHttpMethod(): Int = 1

    override fun isLoginRequired(): Boolean = false

    override fun addExtraParams(map: MutableMap<String, String>) {
        map["model"] = ApiRequest.deviceModel ?: ""
        map["pcname"] = ApiRequest.deviceType ?: ""
        if (accessToken.isEmpty()) {
            map["prev_sid"] = PreferenceManager2.getUserPreferences().lastLoginSid
        }
    }

    override fun addParams(map: MutableMap<String, String>) {
        map["registration_id"] = PreferenceManager2.getAppPreferences().firebaseToken
        if (accessToken.isNotEmpty()) {
            map["access_token"] = accessToken
        } else {
            map["uid"] = account
            map["passwd"] = password
        }
        map["kkid"] = publicKeyValue
        map["kkid2"] = deviceId.ifEmpty { ApiRequest.deviceId ?: "" }
        map["auto_login"] = if (autoLogin) "1" else "0"
        map["only_wifi"] = if (wifiOnly) "1" else "0"
    }

    override fun parseEntity(gson: Gson, result: String): LoginResult {
        val entity = gson.fromJson(result, LoginEntity::class.java)
        if (entity.status <= 0) {
            throw ApiException(entity.status, entity.loginMsg)
        }
        if (timestampInvalid || abs(entity.nowTime - System.currentTimeMillis() / 1000) > 3600) {
            throw ApiException(-1003, "Invalid System Time")
        }
        if (!CryptoUtils.isValidToken(entity.sid)) {
            throw ApiException(-1002, entity.loginMsg)
        }
        val loginResult = LoginResult()
        // "major.minor.patch" of this app compared as major * 100 + minor and patch, the scale the
        // server sends its required versions in.
        val parts = appVersion.split(".")
        val versionOffset = if (parts.size == 3) (parts[0].toIntOrNull() ?: 0) * 100 + (parts[1].toIntOrNull() ?: 0) else 0
        val versionLimit = if (parts.size == 3) parts[2].toIntOrNull() ?: 0 else 0
        if (versionOffset < (entity.majorVersion.toFloatOrNull() ?: 0f)) {
            throw ApiException(-1001, entity.updateMsg)
        } else if (versionLimit < (entity.minorVersion.toFloatOrNull() ?: 0f)) {
            loginResult.versionInfo.upgradeMessage = entity.updateMsg2
        }
        loginResult.versionInfo.checkVersion = true
        loginResult.versionInfo.latestVersion = entity.ver
        loginResult.userId = entity.msno
        loginResult.token.value = entity.encryptedMsno
        loginResult.nowTime = entity.nowTime
        loginResult.accessToken = accessToken.ifEmpty { null }
        loginResult.kkUser.sid = entity.sid
        loginResult.contentKey = entity.licContentKey
        loginResult.kkUser.uid = entity.uid
        loginResult.kkUser.account = account.ifEmpty { entity.uid }
        loginResult.kkUser.status = entity.status
        loginResult.kkUser.plan = entity.subStatus
        loginResult.kkUser.territoryId = entity.terrId
        loginResult.message.message = entity.loginMsg
        loginResult.accountSettings.region = entity.serviceRegionCode
        loginResult.accountSettings.acceptLanguages = ArrayList(entity.acceptLang.split(",").filter { it.isNotEmpty() })
        loginResult.accountSettings.defaultLanguage = loginResult.accountSettings.acceptLanguages.firstOrNull()
        loginResult.timeRange.start = entity.nowTime
        loginResult.timeRange.end = entity.licDueTime ?: 0L
        loginResult.planInfo.searchTopResultType = entity.searchTopResultType
        val loginRemoteDataSource = KoinJavaComponent.get<LoginRemoteDataSource>(LoginRemoteDataSource::class.java)
        loginRemoteDataSource.fillSearchTypes(loginResult.planInfo, entity)
        loginResult.paymentInfo.paymentData = entity.payment
        loginResult.paymentInfo.type = entity.payment?.method ?: ""
        loginResult.stickyMsgInfo = entity.stickyMsg
        loginRemoteDataSource.fillLeadingPageInfo(loginResult.sessions, entity)
        loginResult.switcher = entity.switchEntity
        loginResult.apiHost = entity.dlHost
        loginResult.syncInfo.fullSync = entity.cplInitState == 0
        return loginResult
    }
}
