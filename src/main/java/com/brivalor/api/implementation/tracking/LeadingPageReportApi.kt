/*
 * Sends an event id and a button id to a report endpoint and turns the JSON reply into a Boolean
 * or an ApiException. parseEntity reads the reply's status type and subtype. "OK" gives true, each
 * listed error pair throws with a negative code from the companion object, and any other
 * combination returns false. The request path suffix, domain type "ds", encryption mode 0 and API
 * version 0 are fixed.
 */
package com.brivalor.api.implementation.tracking

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest

class LeadingPageReportApi(private val eventId: String, private val buttonId: String) : ApiRequest<LeadingPageReportApi, Boolean>() {
    companion object {
        const val CODE_INVALID_SID = -1
        const val CODE_INVALID_IP = -2
        const val CODE_INVALID_INPUT = -3
        const val CODE_UNKNOWN_ERROR = -4
        const val CODE_EVENT_NOT_FOUND = -5
    }

    @Throws(ApiRequest.ApiException::class)
    override fun parseEntity(gson: Gson?, json: String?): Boolean {
        // If gson is null, or fromJson yields null, the cast throws before any status is checked.
        val resultEntity = gson?.fromJson(json, ResultEntity::class.java) as ResultEntity
        val status = resultEntity.status

        // The when has no else branch. An unlisted type, or a listed type with an unlisted
        // subtype, falls through to return false: for example type "AuthenticationError" with
        // subtype "Expired".
        when (status.type) {
            "AuthenticationError" -> {
                if (status.subtype == "InvalidSid") {
                    throw ApiRequest.ApiException(CODE_INVALID_SID, "Invalid SID!!")
                }
                if (status.subtype == "InvalidIp") {
                    throw ApiRequest.ApiException(CODE_INVALID_IP, "Invalid IP!!")
                }
            }

            "UnknownError" -> {
                throw ApiRequest.ApiException(CODE_UNKNOWN_ERROR, "Unknown Error!!")
            }

            "ValidationError" -> {
                if (status.subtype == "InvalidInputData") {
                    throw ApiRequest.ApiException(CODE_INVALID_INPUT, "Invalid input data!!")
                }
                if (status.subtype == "EventError") {
                    throw ApiRequest.ApiException(CODE_EVENT_NOT_FOUND, "Event does not exist!!")
                }
            }

            "OK" -> {
                return true
            }
        }

        return false
    }

    override fun getRequestPath(): String {
        // The endpoint name is appended to requestUrl, which the base class supplies.
        return requestUrl + "/leading_page_report.php"
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getDomainType(): String {
        return "ds"
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        // Both ids are added to the request's parameter map under these keys.
        paramMap["event_id"] = eventId
        paramMap["button_id"] = buttonId
    }

    override fun getApiVersion(): Int {
        return 0
    }

    private data class ResultEntity(@SerializedName("status") var status: StatusEntity)

    private data class StatusEntity(@SerializedName("type") var type: String,
                                    @SerializedName("subtype") var subtype: String)
}
