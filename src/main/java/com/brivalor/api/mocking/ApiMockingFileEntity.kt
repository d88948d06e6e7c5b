/*
 * Holds the JSON list of condition and response pairs under api_array.
 */
package com.brivalor.api.mocking

import com.google.gson.annotations.SerializedName

data class ApiMockingFileEntity(
    @SerializedName("api_array")
    var mockingEntities: ArrayList<ApiMockingEntity>
)
