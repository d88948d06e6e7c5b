/*
 * Gson response wrapper that pairs a numeric code with a typed data payload.
 */
package app.debuglog

import com.google.gson.annotations.SerializedName

data class DefaultEntity<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: T
)
