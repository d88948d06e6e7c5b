/*
 * Fetches the signed-in member's description, sending the session id in an Authorization header.
 * The response JSON is read into the nested entity classes. It is then reduced to a
 * MemberDescription holding the display uid and, at most, one service entry. That entry's state
 * string is turned into a MembershipStatus by matching it against each status's code, and an
 * absent due date is replaced by -1.
 */
package com.brivalor.api.implementation.login

import app.api.response.ApiErrorBody
import app.billing.MemberDescription
import app.billing.MemberServiceInfo
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.implementation.login.model.MembershipStatus
import java.util.ArrayList

class GetMemberDescriptionApi : ApiRequest<GetMemberDescriptionApi, MemberDescription>() {

    /**
     * When gson is null or parsing yields null, the new MemberDescription is returned without any
     * of its fields set.
     */
    override fun parseEntity(gson: Gson?, result: String?): MemberDescription {
        val memberDescription = MemberDescription()
        val entity = gson?.fromJson<GetMemberDescriptionEntity>(result, GetMemberDescriptionEntity::class.java)
        if (entity != null) {

            memberDescription.displayUid = entity.data.displayUid


            // Only the entry whose service is exactly "brivalor" is used. If there is none, service
            // is set to null.
            val brivalorService = entity.data
                    .serviceInfoList.firstOrNull { it.service == "brivalor" }

            // A missing due_date becomes -1L, so a service with no due date gets dueDate = -1. The
            // state string goes through toMemberStatus before it is stored.
            memberDescription.service = brivalorService?.let {
                MemberServiceInfo(
                        state = it.state.toMemberStatus(),
                        description = it.description,
                        dueDate = it.dueDate ?: -1L,
                        isMonthFee = it.isMonthFee

                )
            }

        }

        return memberDescription
    }

    /**
     * These classes mirror the response layout: a "data" object holding display_uid and a
     * service_info array, next to a "status" object.
     */
    data class GetMemberDescriptionEntity(
            @SerializedName("data")
            val data: DataEntity,
            @SerializedName("status")
            val status: ApiErrorBody)

    data class DataEntity(@SerializedName("display_uid") val displayUid: String,
                          @SerializedName("service_info") val serviceInfoList: ArrayList<ServiceInfoEntity>)

    /**
     * dueDate is nullable so that an absent due_date can be told apart and replaced with -1 in
     * parseEntity.
     */
    data class ServiceInfoEntity(@SerializedName("service") val service: String,
                                 @SerializedName("state") val state: String,
                                 @SerializedName("description") val description: String,
                                 @SerializedName("due_date") val dueDate: Long?,
                                 @SerializedName("is_month_fee") val isMonthFee: Boolean)

    override fun getRequestPath(): String {
        return requestUrl + "/v1/me"
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getContentType(): String {
        return "application/octet-stream"
    }

    override fun getDomainType(): String {
        return "login"
    }

    override fun getCacheTime(): Int {
        return 0
    }

    override fun getTimeout(): Int {
        return 3000
    }

    override fun getMaxRetries(): Int {
        return 2
    }

    /**
     * Matching is by exact string equality against each status code, so a state that differs in
     * case or spelling from every code maps to UNKNOWN.
     */
    private fun String.toMemberStatus(): MembershipStatus {
        val expired: String = MembershipStatus.EXPIRED.code
        val premuim: String = MembershipStatus.PREMIUM.code
        val trialOver: String = MembershipStatus.TRIAL_OVER.code
        val trialPremium: String = MembershipStatus.TRIAL_PREMIUM.code
        val visitor: String = MembershipStatus.VISITOR.code
        return when (this) {
            expired -> MembershipStatus.EXPIRED
            premuim -> MembershipStatus.PREMIUM
            trialOver -> MembershipStatus.TRIAL_OVER
            trialPremium -> MembershipStatus.TRIAL_PREMIUM
            visitor -> MembershipStatus.VISITOR
            else -> MembershipStatus.UNKNOWN
        }
    }


    override fun addHeaders(map: MutableMap<String, String>?) {
       // The header value is "Sid " followed by sessionIdValue. If the map is null, no header is
       // added.
       map?.put("Authorization", "Sid " + sessionIdValue)
    }
}
