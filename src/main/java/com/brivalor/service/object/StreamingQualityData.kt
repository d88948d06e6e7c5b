/*
 * Collects one streaming quality event's fields and serializes them by hand into a JSON string,
 * which toString also returns.
 */
package com.brivalor.service.`object`

class StreamingQualityData {
    var sessionId : String = ""
    var eventType : String = ""
    var contentType : String = ""
    var contentId : Long = 0
    var contentQuality : String = ""
    var networkType : String = ""
    var beginTime : Long = 0
    var duration : Long = 0
    var mobileOperatorCode : Int = 0
    var url : String = ""

    override fun toString(): String {
        return toJsonString()
    }

    /**
     * Built by concatenation: begin_time is beginTime / 1000 in integer division, so 1,700,999
     * becomes 1700, and duration is written unchanged. content_quality and url are added only when
     * non-empty, each carrying its own leading comma, so mobile_operator_code can end the object.
     */
    fun toJsonString(): String {
        var result = "{\"session_id\":\"" + sessionId + "\"," +
        "\"event_type\":\"" + eventType + "\"," +
                "\"content_type\":\"" + contentType + "\"," +
                "\"content_id\":" + contentId + "," +
                "\"network_type\":\"" + networkType + "\"," +
                "\"begin_time\":" + beginTime / 1000 + "," +
                "\"duration\":" + duration + "," +
                "\"mobile_operator_code\":" + mobileOperatorCode +
                if (contentQuality.isNotEmpty()) {
                    ",\"content_quality\":\"$contentQuality\""
                } else {
                    ""
                } +
                if (url.isNotEmpty()) {
                    ",\"url\":\"$url\""
                } else {
                    ""
                } +
                "}"
        return result
    }
}
