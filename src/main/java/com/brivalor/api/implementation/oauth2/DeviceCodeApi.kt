/*
 * Builds the request that starts a device authorization on the account domain. withClientId stores
 * the client id, and addParams sends it with a fixed scope list. parseEntity turns the reply into
 * an ApiResult with the device code, QR verification value, user code, expiry and poll interval. A
 * reply carrying an error field becomes an ApiException instead.
 */
package com.brivalor.api.implementation.oauth2

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest

class DeviceCodeApi : ApiRequest<DeviceCodeApi, DeviceCodeApi.ApiResult>() {

    private var clientId: String? = null

    override fun getRequestPath(): String {
        return getRequestUrl() + "/oauth2/device/code"
    }

    fun withClientId(clientId: String): DeviceCodeApi {
        this.clientId = clientId

        return this
    }

    /**
     * The same body is read twice: first as an error entity, and only when its error field is
     * null, again as a device-code entity.
     */
    override fun parseEntity(gson: Gson, result: String): ApiResult {
        val error = gson.fromJson(result, oauth.ErrorEntity::class.java)

        error?.let {
            it.error?.run {
                throw ApiException(OAuth2TokenApiBase.ApiErrorCodes.UNKNOWN_ERROR_CODE, this)
            }
        }

        val responseBody = gson.fromJson(result, oauth.DeviceCodeEntity::class.java)

        // Absent text fields stay null, and a missing expiresIn or interval becomes 0, as does an
        // unparsed body.
        return ApiResult(
            responseBody?.deviceCode,
            responseBody?.verificationQrcode,
            responseBody?.userCode,
            responseBody?.expiresIn?: 0L,
            responseBody?.interval?: 0
        )
    }

    override fun getEncryptionMode(): Int = -1

    override fun getDomainType(): String = "account"

    override fun getHttpMethod(): Int = 1

    override fun isLoginRequired(): Boolean = false

    override fun addParams(parameterMap: MutableMap<String, String>) {
        // A missing client id is sent as an empty value rather than leaving the key out.
        parameterMap["client_id"] = clientId?: ""
        parameterMap["scope"] = "user_profile user_territory user_account_status"
    }

    data class ApiResult(
        val deviceCode: String? = null,
        val verificationQrcode: String? = null,
        val userCode: String? = null,
        val expiresIn: Long = 0L,
        val interval: Int = 0
    )

}
