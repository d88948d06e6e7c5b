/*
 * Reports a sponsored session by calling the sponsor domain's v5 session path named by the given
 * session id, then turns the Gson-parsed reply into updated ticket counts and the session id
 * echoed back. It sends the same kkid parameter as the mission request, but with API version 1.
 */
package com.brivalor.api.implementation.advertisement.v5

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest

/**
 * Reports a sponsored mission session to the v5 session API.
 */
class SponsoredReportMissionApi(val sponsoredSessionId: String) : ApiRequest<SponsoredReportMissionApi, SponsoredReportMissionApi.SponsoreReportResult>() {

    /**
     * The id is placed in the path as given; for example "abc" gives ".../v5/session/abc".
     */
    override fun getRequestPath(): String = "${getRequestUrl()}/v5/session/${sponsoredSessionId}"

    override fun parseEntity(gson: Gson?, data: String?) : SponsoreReportResult {
        val entity = gson?.fromJson(data, SponsoreEntity::class.java) as SponsoreEntity
        val result = SponsoreReportResult(
            entity.data.bonusTicket,
            entity.data.avalibleTicket,
            entity.data.session_id
        )

        return result
    }

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "sponsor"

    override fun getApiVersion(): Int = 1

    override fun addExtraParams(params: MutableMap<String, String>?) {
        params?.put("kkid", getPrivateKeyValue())
    }

    data class SponsoreEntity (@SerializedName("data") var data: DataEntity)
    /**
     * Mirrors the reply's data block; kkid is read here but not copied into the result.
     */
    data class DataEntity (@SerializedName("kkid") var kkid : String,
                           @SerializedName("session_id") var session_id : String,
                           @SerializedName("bonus_tickets") var bonusTicket : Int,
                           @SerializedName("available_tickets") var avalibleTicket : Int)
    data class SponsoreReportResult (var bonusTicket : Int, var availableTicket : Int, var sessionId : String)
}
