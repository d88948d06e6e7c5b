package com.brivalor.service.util

/**
 * Bridge to the app's native library, which signs request parameters and checks the device
 * time. Each call goes to native code; without the library the first use throws
 * UnsatisfiedLinkError, so no check is skipped.
 */
class JNITools {

    /**
     * Signed common parameters appended to each API request, already URL-encoded.
     */
    val params: String
        @JvmName("getParams") get() = getNativeParams()

    private external fun getNativeParams(): String

    external fun getPreloginParams(uid: String?, timeSeconds: Long): String

    external fun getYTDevParams(): String

    /**
     * True when the device clock agrees with the server time carried by data (a ticket result);
     * null checks against the last time the library knows.
     */
    external fun checkDeviceTimestamp(data: String?): Boolean

    companion object {
        init {
            System.loadLibrary("jnitools")
        }
    }
}
