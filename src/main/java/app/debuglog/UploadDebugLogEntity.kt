/*
 * Gson request body that groups log records under one report ID and one device ID.
 */
package app.debuglog

import com.google.gson.annotations.SerializedName

data class UploadDebugLogEntity(
    @SerializedName("report_id") val reportID: String,
    @SerializedName("device_id") val deviceID: String,
    @SerializedName("logs") val logs: List<UploadDebugLogRecord>,
)
