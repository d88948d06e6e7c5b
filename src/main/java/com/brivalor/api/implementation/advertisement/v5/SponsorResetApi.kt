/*
 * Asks the sponsor service to clean up one member's session and reduces the reply to its status
 * type string. The constructor's cleanMode picks the endpoint and memberId is sent as the "msno"
 * parameter. The host depends on the shared ApiRequest.environment value. Gson parses the reply
 * into SponsoredResetMissionEntity, whose data list is never read.
 */
package com.brivalor.api.implementation.advertisement.v5

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import app.api.response.ApiErrorBody

class SponsorResetApi(private val memberId: Long, private val cleanMode: Int) : ApiRequest<SponsorResetApi, SponsorResetApi.SponsorResetResult>() {
    class SponsorResetResult(entity: SponsoredResetMissionEntity) {
        /**
         * Empty string when the reply has no status object or the status has no type.
         */
        val message = entity.status?.type ?: ""
    }

    protected override fun parseEntity(gson: Gson, result: String): SponsorResetResult {
        return gson.fromJson(result, SponsoredResetMissionEntity::class.java).let {
            SponsorResetResult(it)
        }
    }

    protected override fun getRequestPath(): String {
        // Only DEEP_CLEAN (0) picks deep-clean; RESET (1) and any other integer fall through to
        // reset.
        return if (cleanMode == DEEP_CLEAN) {
            requestUrl + "/v5/tool/session/deep-clean"
        } else {
            requestUrl + "/v5/tool/session/reset"
        }
    }

    override fun getEncryptionMode(): Int {
        return -1
    }

    override fun getDomainType(): String {
        return "ct"
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        // memberId is sent as its decimal string.
        paramMap["msno"] = memberId.toString()
    }

    override fun getHttpMethod(): Int {
        return 1
    }

    override fun getHost(): String {
        // Only the names "production" and "staging" map to the staging host; every other
        // environment value, including null, maps to the test host.
        return when (ApiRequest.environment) {
            "production",
            "staging" -> "api-sponsor.staging.example"
            else -> "api-sponsor.test.example"
        }
    }

    override fun getScheme(): String {
        return "https"
    }

    data class SponsoredResetMissionEntity(
        @SerializedName("status")
        var status: ApiErrorBody? = null,
        @SerializedName("data")
        var data: List<Any?>? = null
    )

    companion object {
        const val DEEP_CLEAN = 0
        const val RESET = 1
    }
}
