/*
 * Gson-mapped error details: code, message and display message, each nullable and defaulting to
 * null.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class ErrorEntity(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("display_message") val displayMessage: String? = null,
)
