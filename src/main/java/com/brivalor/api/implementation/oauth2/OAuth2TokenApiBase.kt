/*
 * Holds what the token-endpoint requests share: the path /oauth2/token, the account domain, the
 * client credentials and the parsing of a token reply. Subclasses add only their grant-specific
 * parameters in addParams. parseEntity throws ApiException when the reply has an error field and
 * otherwise copies the token fields into a TokenResponse. The grant type strings live in
 * GrantTypes.
 */
package com.brivalor.api.implementation.oauth2

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest
import com.brivalor.service.network.api.BaseApi

/**
 * T is the subclass itself, so withClientId and withClientSecret return the concrete type and a
 * chain can continue into subclass setters such as withRefreshToken.
 */
abstract class OAuth2TokenApiBase<T : OAuth2TokenApiBase<T>> : ApiRequest<T, OAuth2TokenApiBase.TokenResponse>() {

    protected var clientId: String = ""
    protected var clientSecret: String = ""

    fun withClientId(clientId: String): T {
        this.clientId = clientId

        // This unchecked cast holds only while each subclass passes itself as T.
        return this as T
    }

    fun withClientSecret(clientSecret: String): T {
        this.clientSecret = clientSecret

        return this as T
    }

    override fun getRequestPath(): String {
        return getRequestUrl() + "/oauth2/token"
    }

    /**
     * Gson may be null here; then both parses yield null and an empty TokenResponse is returned.
     */
    override fun parseEntity(gson: Gson?, result: String?): TokenResponse {
        val error = gson?.fromJson(result, oauth.ErrorEntity::class.java)
        error?.let {
            it.error?.run {
                throw ApiException(ApiErrorCodes.UNKNOWN_ERROR_CODE, this)
            }
        }

        val responseBody = gson?.fromJson(result, oauth.TokenEntity::class.java)

        // When the body did not parse, every field keeps its default: null strings and expiresIn
        // 0.
        return TokenResponse().apply {
            responseBody?.let {
                accessToken = it.accessToken
                expiresIn = it.expiresIn
                refreshToken = it.refreshToken
                tokenType = it.tokenType
                scope = it.scope
            }
        }
    }

    override fun getEncryptionMode(): Int = -1

    override fun getDomainType(): String = "account"

    override fun getHttpMethod(): Int = 1

    override fun isLoginRequired(): Boolean = false

    class ApiErrorCodes : BaseApi.ApiErrorCode() {
        companion object {
            const val UNKNOWN_ERROR_CODE = -1
        }
    }

    /**
     * Nested, not inner: the supertype above names this class, and an inner class of a generic
     * class there made kotlinc crash. It holds no reference to the request that built it.
     */
    class TokenResponse {
        var accessToken: String? = null
        var expiresIn = 0L
        var refreshToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
    }

    interface GrantTypes {
        companion object {
            const val GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code"
            const val GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials"
            const val GRANT_TYPE_DEVICE_CODE = "http://oauth.net/grant_type/device/1.0"
            const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
        }
    }
}
