/*
 * Gson model holding only the ErrorData read from the JSON key error.
 */
package com.brivalor.repository.remote.api

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("error") val error: ErrorData,
)
