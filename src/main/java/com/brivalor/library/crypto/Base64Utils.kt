package com.brivalor.library.crypto

import android.util.Base64

/**
 * Base64 text of request parameters, on one line without wrapping.
 */
object Base64Utils {

    @JvmStatic
    fun encodeToString(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @JvmStatic
    fun getBytes(text: String): ByteArray = text.toByteArray()
}
