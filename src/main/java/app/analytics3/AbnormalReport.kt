/*
 * Builds one network or streaming abnormality report as a JSON object, tagged with an AbnormalType
 * whose key, kind and source describe it. Each constructor picks the type, then fills json with
 * its own fields plus the connection type, the operator name and the is_foreground flag. If a put
 * throws JSONException, the error is logged and json keeps only the keys added before the failure.
 */
package app.analytics3

import android.util.Log
import com.brivalor.library.network.CellularInfo
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.listener.AppLifecycleChecker
import org.json.JSONException
import org.json.JSONObject

class AbnormalReport {
    /**
     * Separates reports of a failure from reports that the failure has cleared.
     */
    enum class AbnormalKind {
        ABNORMAL, RESTORE
    }

    enum class AbnormalSource {
        LOCAL,
        HOST
    }

    /**
     * Keys repeat across sources, so LOCAL_NETWORK_ERROR and HOST_NETWORK_ERROR both use
     * network_error and only source tells them apart.
     */
    enum class AbnormalType(val key: String, val kind: AbnormalKind, val source: AbnormalSource) {
        LOCAL_NETWORK_ERROR("network_error", AbnormalKind.ABNORMAL, AbnormalSource.LOCAL),
        LOCAL_NETWORK_RESTORE("network_restore", AbnormalKind.RESTORE, AbnormalSource.LOCAL),
        HOST_NETWORK_ERROR("network_error", AbnormalKind.ABNORMAL, AbnormalSource.HOST),
        HOST_NETWORK_RESTORE("network_restore", AbnormalKind.RESTORE, AbnormalSource.HOST),
        AUDIO_END_ABNORMAL("audio_end_abnormal", AbnormalKind.ABNORMAL, AbnormalSource.HOST),
        RTMP_PUBLISH_ERROR("rtmp_publish_error", AbnormalKind.ABNORMAL, AbnormalSource.LOCAL),
        RTMP_PUBLISH_RESTORE("rtmp_publish_restore", AbnormalKind.RESTORE, AbnormalSource.LOCAL),
    }

    data class AbnormalIssue(val abnormalTime: Long, val abnormalTimeText: String, val abnormalReason: String)

    /**
     * Only the single-string constructor sets this; the other two constructors leave it empty.
     */
    var reason = ""
        private set
    var type: AbnormalType
        private set
    var json: JSONObject
        private set

    /**
     * The type is always LOCAL_NETWORK_ERROR, and the reason goes into both this property and the
     * JSON.
     */
    constructor(abnormalReason: String) {
        type = AbnormalType.LOCAL_NETWORK_ERROR
        reason = abnormalReason
        json = JSONObject().apply {
            try {
                put("abnormal_reason", abnormalReason)
                put("network_info", networkInfo())
                put("is_foreground", AppLifecycleChecker.isStartedOrResumed())
            } catch (e: JSONException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * The type is always LOCAL_NETWORK_RESTORE; the time, its text form and the reason go into the
     * JSON only, not into reason.
     */
    constructor(abnormalTime: Long, abnormalTimeText: String, abnormalReason: String) {
        type = AbnormalType.LOCAL_NETWORK_RESTORE
        json = JSONObject().apply {
            try {
                put("abnormal_time", abnormalTime)
                put("abnormal_time_text", abnormalTimeText)
                put("abnormal_reason", abnormalReason)
                put("network_info", networkInfo())
                put("is_foreground", AppLifecycleChecker.isStartedOrResumed())
            } catch (e: JSONException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
    }

    constructor(type: AbnormalType, url: String) {
        this.type = type
        // Prefix of the url key depends on the kind of report.
        val urlPath = when (type) {
            AbnormalType.AUDIO_END_ABNORMAL -> "request_"
            AbnormalType.RTMP_PUBLISH_ERROR -> "broadcast_"
            AbnormalType.RTMP_PUBLISH_RESTORE -> "broadcast_"
            else -> ""
        }
        json = JSONObject().apply {
            try {
                put("${urlPath}url", url)
                put("network_info", networkInfo())
                put("is_foreground", AppLifecycleChecker.isStartedOrResumed())
            } catch (e: JSONException) {
                KKDebug.error(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Produces text of the form "Type: <connection>, Operator: <operator>" from the current
     * connection type and cellular operator.
     */
    private fun networkInfo(): String {
        return "Type: ${NetworkStateManager.connectionTypeName()}, Operator: ${CellularInfo.operatorName()}"
    }
}
