/*
 * Holds one tracking string that Gson fills from the JSON "tracking" key, defaulting to empty.
 */
package com.brivalor.api.commonentity

import com.google.gson.annotations.SerializedName

data class ExtrasEntity(
    @SerializedName("tracking") @JvmField var tracking: String = ""
)
