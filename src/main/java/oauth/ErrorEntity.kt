package oauth

import com.google.gson.annotations.SerializedName

/**
 * The error body of an OAuth 2 token request; error stays null when the body has none.
 */
data class ErrorEntity(
    @SerializedName("error") val error: String? = null
)
