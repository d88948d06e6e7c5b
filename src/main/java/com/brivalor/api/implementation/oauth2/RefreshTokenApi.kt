/*
 * Requests a new token from a refresh token through the shared token endpoint.
 */
package com.brivalor.api.implementation.oauth2

class RefreshTokenApi : OAuth2TokenApiBase<RefreshTokenApi>() {
    private var refreshToken: String = ""

    fun withRefreshToken(refreshToken: String): RefreshTokenApi {
        this.refreshToken = refreshToken

        return this
    }

    override fun addParams(parameterMap: MutableMap<String, String>) {
        // The base parameters are added first, so the keys set below replace any of the same name.
        super.addParams(parameterMap)
        parameterMap["client_id"] = clientId
        parameterMap["client_secret"] = clientSecret
        parameterMap["grant_type"] = GrantTypes.GRANT_TYPE_REFRESH_TOKEN
        parameterMap["refresh_token"] = refreshToken
        parameterMap["create_new_token"] = "true"
    }
}
