/*
 * Describes what a request must match: url is a regex over the whole API URL, and every
 * get_parameters entry must appear with the same value.
 */
package com.brivalor.api.mocking

import com.google.gson.annotations.SerializedName

data class MatchConditionEntity(
    @SerializedName("protocol")
    var protocol: String = "",
    @SerializedName("domain")
    var domain: String = "",
    @SerializedName("paths")
    var paths: ArrayList<String> = arrayListOf(),
    @SerializedName("url")
    var url: String = "",
    @SerializedName("get_parameters")
    var getParameterMap: HashMap<String, String> = HashMap()
)
