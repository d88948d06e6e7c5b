/*
 * Gson model that keeps the reply's data field as a raw JsonObject so it can be looked up by
 * encrypted id.
 */
package com.brivalor.api.implementation.track

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class DecryptEntity(
    @SerializedName("data")
    val dataObject: JsonObject
) {
    override fun toString(): String {
        return "DecryptEntity(dataObject=$dataObject)"
    }
}
