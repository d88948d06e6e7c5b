/*
 * Gson-mapped response envelope with a status code, a message, a payload that may be null and an
 * optional trace id.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class CodeEntity<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: T?,
    @SerializedName("msg") val msg: String,
    @SerializedName("traceId") val traceId: String?,
)
