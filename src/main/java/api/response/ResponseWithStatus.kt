/*
 * Wraps an optional status body and optional typed data; both default to null.
 */
package api.response

import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName

data class ResponseWithStatus<out T> constructor(
    @SerializedName("status")
    val status: ApiErrorBody? = null,
    @SerializedName("data")
    val data: T? = null
)
