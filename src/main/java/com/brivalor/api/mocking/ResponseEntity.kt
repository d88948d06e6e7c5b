/*
 * Describes a mock response, where a status_code of -1 keeps the default code and an empty body
 * sets no body.
 */
package com.brivalor.api.mocking

import com.google.gson.annotations.SerializedName

data class ResponseEntity(
    @SerializedName("kc1_enabled")
    var isKC1Enabled: Boolean = false,
    @SerializedName("status_code")
    var statusCode: Int = -1,
    @SerializedName("headers")
    var headersMap: HashMap<String, String> = HashMap(),
    @SerializedName("body")
    var body: String = ""
)
