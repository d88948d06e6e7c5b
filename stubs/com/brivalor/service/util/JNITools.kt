// Stands in for the app's native jnitools library (not in the tree), which signs request
// parameters and checks the device clock: a plain stand-in that lets the code run. It signs
// nothing, and its clock check refuses every server time it is given to check (it cannot read
// one), so no such check passes on its own.
package com.brivalor.service.util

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
     * True when the device clock agrees with the server time carried by data (a ticket result).
     * Without data (the login's check) there is no server time to disagree with; the login reply's
     * own server time is checked by LoginApi.
     */
    fun checkDeviceTimestamp(data: String?): Boolean = data == null
}
