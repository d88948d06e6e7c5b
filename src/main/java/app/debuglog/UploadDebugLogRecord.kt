/*
 * Gson record for one uploaded log line, written under the JSON keys ts, label, level, msno and
 * content.
 */
package app.debuglog

import app.media.DebugLogInfo
import com.google.gson.annotations.SerializedName

data class UploadDebugLogRecord(
    @SerializedName("ts") val ts: Long,
    @SerializedName("label") val label: String,
    @SerializedName("level") val level: String,
    @SerializedName("msno") val encryptMsno: String,
    @SerializedName("content") val content: String,
) {
    /**
     * A null label or log becomes an empty string, the level name is lowercased (ERROR gives
     * error), and an empty encryptMsno falls back to defaultEncryptMsno.
     */
    constructor(debugLogInfo: DebugLogInfo, defaultEncryptMsno: String) : this(
        ts = debugLogInfo.timestampMillis,
        label = debugLogInfo.label ?: "",
        level = debugLogInfo.level.name.lowercase(),
        encryptMsno = debugLogInfo.encryptMsno.ifEmpty { defaultEncryptMsno },
        content = debugLogInfo.log ?: ""
    )
}
