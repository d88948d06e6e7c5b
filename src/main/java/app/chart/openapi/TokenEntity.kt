/*
 * Holds a token response mapped by Gson from the access_token, expires_in and token_type keys.
 * Unlike the other models here, its fields are mutable, so each value can be replaced after
 * parsing through its paired setter.
 */
package app.chart.openapi

import com.google.gson.annotations.SerializedName

data class TokenEntity(
    @SerializedName("access_token") private var accessToken: String?,
    @SerializedName("expires_in") private var expiresIn: Long?,
    @SerializedName("token_type") private var tokenType: String?
) {
    fun getAccessTokenValue(): String? = accessToken
    fun getExpiresInValue(): Long? = expiresIn
    fun getTokenTypeValue(): String? = tokenType

    fun setAccessTokenValue(value: String?) {
        accessToken = value
    }

    fun setExpiresInValue(value: Long?) {
        expiresIn = value
    }

    fun setTokenTypeValue(value: String?) {
        tokenType = value
    }
}
