/*
 * Gson-mapped payload carrying a kkid string, a first_hello flag and a model string.
 */
package com.brivalor.repository.remote.api

import com.google.gson.annotations.SerializedName

data class Hello (
    @SerializedName("kkid")
    val kkid: String,
    @SerializedName("first_hello")
    val firstHello: Boolean,
    @SerializedName("model")
    val model: String
)
