// Stands in for the app's native jnitools library (not in the tree), which signs request
// parameters and checks the device clock: a plain stand-in that lets the code run. It signs
// nothing; its clock check compares the server time that the data it is given carries with the
// device clock.
package com.brivalor.service.util

import kotlin.math.abs

class JNITools {

    /**
     * Signed common parameters appended to each API request, already URL-encoded. The callers read
     * the last two pairs as secret and timestamp, so the stand-in gives both, unsigned.
     */
    val params: String
        @JvmName("getParams") get() = "secret=unsigned&timestamp=${System.currentTimeMillis() / 1000}"

    fun getPreloginParams(uid: String?, timeSeconds: Long): String = ""

    fun getYTDevParams(): String = ""

    /**
     * True when the device clock agrees with the server time carried by data (a ticket result: the
     * `timestamp` of its signed uris, in seconds), within the hour that LoginApi allows the login
     * reply. Without data (the login's check), or data that carries no server time, there is
     * nothing to disagree with; the login reply's own server time is checked by LoginApi.
     */
    fun checkDeviceTimestamp(data: String?): Boolean {
        val serverTime = data?.let { Regex("timestamp=(\\d+)").find(it) }?.groupValues?.get(1)?.toLongOrNull()
            ?: return true
        return abs(serverTime - System.currentTimeMillis() / 1000) <= 3600
    }
}
