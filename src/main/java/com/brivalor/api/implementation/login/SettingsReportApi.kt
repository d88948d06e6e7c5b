package com.brivalor.api.implementation.login

import com.google.gson.annotations.SerializedName

/**
 * The settings report sent after login: the app-config upload of AppConfigRequest, whose report
 * also carries the device and playback details that AppConfigs has no key for.
 */
class SettingsReportApi(report: Report) : AppConfigRequest(report) {

    class Report : AppConfigRequest.AppConfigs() {
        @JvmField
        @SerializedName("gapless")
        var gapless = false

        @JvmField
        @SerializedName("os_version")
        var osVersion: String? = null

        @JvmField
        @SerializedName("device_model")
        var deviceModel: String? = null

        @JvmField
        @SerializedName("track_count")
        var trackCount: String? = null

        @JvmField
        @SerializedName("report_pending")
        var reportPending = false

        @JvmField
        @SerializedName("adjust_volume_normalization")
        var normalize = false

        @JvmField
        @SerializedName("headset_control")
        var headsetControl = false

        @JvmField
        @SerializedName("replay_gain")
        var replayGain = false

        @JvmField
        @SerializedName("data_saver")
        var dataSaver = false

        @JvmField
        @SerializedName("screen_on")
        var screenOn = false
    }
}
