/*
 * Holds one audio quality choice with its enabled flag, offline expiry and device support, and
 * converts it to and from a JSON object with matching keys. Equality and hashing look only at
 * quality and enabled, so options that differ only in expiry or device support count as the same
 * in sets and maps.
 */
package com.brivalor.service.`object`

import app.audio2.AudioQuality
import org.json.JSONException
import org.json.JSONObject

data class AudioQualityOption(
    val audioQuality: AudioQuality = AudioQuality.TYPE_UNKNOWN,
    val enabled: Boolean = false,
    val offlineExpiredAt: Int = 0,
    val deviceSupported: Boolean = true
) {
    /**
     * Every key except device_support must be present or a JSONException is thrown; a missing
     * device_support reads as true.
     */
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this(
        AudioQuality.fromLabel(jsonObject.getString("quality")),
        jsonObject.getBoolean("enabled"),
        jsonObject.getInt("offline_expired_at"),
        if (jsonObject.has("device_support")) jsonObject.getBoolean("device_support") else true
    )

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        put("quality", audioQuality.label)
        put("enabled", enabled)
        put("offline_expired_at", offlineExpiredAt)
        put("device_support", deviceSupported)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as AudioQualityOption
        // Quality is compared by reference identity, not by equals.
        if (audioQuality !== other.audioQuality) {
            return false
        }
        if (enabled != other.enabled) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = audioQuality.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun toString(): String =
        "[" + audioQuality.name + " , " + enabled + " , " + offlineExpiredAt + " , " + deviceSupported + "]"
}
