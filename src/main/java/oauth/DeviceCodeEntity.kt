package oauth

import com.google.gson.annotations.SerializedName

/**
 * The body of an OAuth 2 device authorization request: the codes the device polls with and shows
 * to the user, their lifetime in seconds and the polling interval in seconds.
 */
data class DeviceCodeEntity(
    @SerializedName("device_code") val deviceCode: String? = null,
    @SerializedName("verification_qrcode") val verificationQrcode: String? = null,
    @SerializedName("user_code") val userCode: String? = null,
    @SerializedName("expires_in") val expiresIn: Long = 0L,
    @SerializedName("interval") val interval: Int = 0
)
