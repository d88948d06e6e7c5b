/*
 * Holds an error's type and description strings, mapped from JSON by Gson.
 */
package com.brivalor.repository.remote.api

import com.google.gson.annotations.SerializedName

data class ErrorData(
    @SerializedName("type")
    val type: String,

    @SerializedName("description")
    val description: String
)
