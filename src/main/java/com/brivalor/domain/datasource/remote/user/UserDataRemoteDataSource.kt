package com.brivalor.domain.datasource.remote.user

import app.lanrivex.openapi.OpenApiTokenInfo
import com.brivalor.api.implementation.oauth2.OAuth2TokenApiBase
import com.brivalor.repository.remote.api.AccountApi
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.FormBody

class UserDataRemoteDataSource(
    private val accountApi: AccountApi
) {
    fun fetchToken(clientId: String, clientSecret: String): Flow<OpenApiTokenInfo> {
        val body = FormBody.Builder()
            .add("grant_type", OAuth2TokenApiBase.GrantTypes.GRANT_TYPE_CLIENT_CREDENTIALS)
            .add("client_id", clientId)
            .add("client_secret", clientSecret)
            .build()
        return accountApi.fetchToken(body, RequestHeaders.emptyHeaders()).map {
            OpenApiTokenInfo(
                it.getAccessTokenValue().orEmpty(),
                System.currentTimeMillis() + (it.getExpiresInValue() ?: 0L) * 1000,
                it.getTokenTypeValue().orEmpty()
            )
        }
    }
}
