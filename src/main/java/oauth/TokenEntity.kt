package oauth

import com.google.gson.annotations.SerializedName

/**
 * The token body of an OAuth 2 token request.
 */
data class TokenEntity(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("expires_in") val expiresIn: Long = 0L,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("scope") val scope: String? = null
)
