/*
 * Gson-mapped wrapper whose single error field holds the error details.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class ErrorDataEntity(
    @SerializedName("error") val error: ErrorEntity,
)
