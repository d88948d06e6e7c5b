package app.debuglog

import com.google.gson.annotations.SerializedName

/**
 * @property reportEnabled report 功能 是否啟動
 * @property reportId 上傳的 log 共用代號
 * @property reportLogsBefore 目前這個 report_id 代號在這個時間之前的 debug log 會被收集上傳
 * */
data class UploadDebugLogConfig(
    @SerializedName("report_enabled") val reportEnabled: Boolean,
    @SerializedName("report_id") val reportId: String,
    @SerializedName("report_logs_before") val reportLogsBefore: Long,
)
