/*
 * Pairs a match condition with the response to serve, as read from JSON keys.
 */
package com.brivalor.api.mocking

import com.google.gson.annotations.SerializedName

data class ApiMockingEntity(
    @SerializedName("match_condition")
    var matchConditionEntity: MatchConditionEntity,
    @SerializedName("response")
    var responseEntity: ResponseEntity
)
