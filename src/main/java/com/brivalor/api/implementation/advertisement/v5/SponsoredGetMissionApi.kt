/*
 * Requests the current sponsored mission from the sponsor domain's v5 mission path and turns the
 * Gson-parsed reply into ticket counts plus an AdSlotGroup of advertisements keyed by slot.
 * withDebug and withSpecMode return the same instance for chaining and must run before the
 * request, because parseEntity reads debug and addExtraParams reads specMode. The nested entity
 * classes follow the reply's nesting of data, mission, media and advertisement. createErrorResult
 * turns a -109 status of type NotFound into -1.
 */
package com.brivalor.api.implementation.advertisement.v5

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.base.ServerStatusEntity
import com.brivalor.api.implementation.advertisement.entity.AdvertisementItem
import com.brivalor.service.`object`.AdSlotGroup
import com.brivalor.service.`object`.Advertisement

/**
 * Fetches the current sponsored mission from the v5 mission API.
 */
class SponsoredGetMissionApi : ApiRequest<SponsoredGetMissionApi, SponsoredGetMissionApi.SponsoredMissionData>() {
    private var debug = false
    /**
     * Starts at SPEC_NORMAL; only SPEC_POPUP changes the sent parameters.
     */
    var specMode = 0

    @Suppress("unused")
    fun withDebug(debugMode: Boolean): SponsoredGetMissionApi {
        debug = debugMode
        return this
    }

    @Suppress("unused")
    fun withSpecMode(mode: Int): SponsoredGetMissionApi {
        specMode = mode
        return this
    }

    override fun getRequestPath(): String = "${getRequestUrl()}/v5/mission"

    override fun parseEntity(gson: Gson?, data: String?) : SponsoredMissionData {

        // With debug on, every reply fails here with -101 before any parsing.
        if (debug) throw ApiException(-101, "Debug error")

        val entity = gson?.fromJson(data, SponsoredEntity::class.java) as SponsoredEntity
        val result = SponsoredMissionData(
                entity.data.bonusTicket,
                entity.data.avalibleTicket,
                AdSlotGroup()
        )
        // A reply without a mission gives an empty name and, below, no slots.
        result.mission.name = entity.data.mission?.sessionId ?: ""

        // A missing mission or media block falls back to an empty list, so the loop does nothing.
        val advertisements = entity.data.mission?.mediaArray?.advertisementEntities ?: ArrayList()
        advertisements.forEach {
            val ad = Advertisement(it)
            // the slot key is the part after the "android_sponsor2_" prefix
            ad.slot = it.slot.split("android_sponsor2_").component2()
            // Ads are stored in reply order, so a later ad with an equal slot key is the one left
            // under that key.
            result.mission.adsBySlot[ad.slot] = ad
        }

        return result
    }

    override fun getEncryptionMode(): Int = 0

    override fun getDomainType(): String = "sponsor"

    override fun getApiVersion(): Int = 0

    override fun addExtraParams(params: MutableMap<String, String>?) {
        params?.put("kkid", getPrivateKeyValue())
        // SPEC_NORMAL and SPEC_UNKNOWN add no spec parameter; only SPEC_POPUP sends "popup".
        if (specMode == SPEC_POPUP) params?.put("spec", "popup")
    }

    override fun createErrorResult(code : Int, message : String) : ErrorResult {
        // A -109 whose status type is "NotFound" becomes -1; any other -109 keeps its code.
        when (code) {
            -109 -> {
                // A message that is not valid status JSON becomes null, so the original code is
                // kept.
                val entity = try {
                    parser.fromJson(message, ServerStatusEntity::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                // For example, code -109 with status type "NotFound" yields ErrorResult(-1,
                // message).
                if (entity != null && entity.status.type == "NotFound")
                    return ErrorResult(-1, message)
            }
        }
        return ErrorResult(code, message)
    }

    data class SponsoredEntity (@SerializedName("data") var data: DataEntity)
    data class DataEntity (@SerializedName("bonus_tickets") var bonusTicket : Int,
                           @SerializedName("available_tickets") var avalibleTicket : Int,
                           @SerializedName("mission") var mission: MissionEntity?)
    data class MissionEntity (@SerializedName("session_id") var sessionId : String,
                              @SerializedName("skipped") var skipped : Boolean,
                              @SerializedName("media") var mediaArray : MediaEntity?
    )
    data class MediaEntity (@SerializedName("advertisement") var advertisementEntities : ArrayList<AdvertisementItem>)
    /**
     * The value handed to callers: both ticket counts and the slot group filled in parseEntity.
     */
    data class SponsoredMissionData(
        var bonusTicket : Int,
        var availableTicket : Int,
        var mission: AdSlotGroup
    )

    companion object {
        const val SPEC_UNKNOWN = -1
        const val SPEC_NORMAL = 0
        const val SPEC_POPUP = 1
    }
}
